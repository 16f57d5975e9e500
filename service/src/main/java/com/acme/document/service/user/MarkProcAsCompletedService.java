/*
 * Contract for listing process status rows and deleting the ones chosen in a request.
 */
package com.acme.document.service.user;

import com.acme.common.data.model.RequestData;

import java.util.List;
import java.util.Map;

public interface MarkProcAsCompletedService {
    List<Map<String, Object>> getProcessDetails();

    boolean deleteProcesses(RequestData requestData);
}
