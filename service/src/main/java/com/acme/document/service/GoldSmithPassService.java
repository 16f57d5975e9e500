/*
 * Contract for listing subcontractor documents awaiting or having approval, and for marking them
 * approved.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestData;

import java.util.List;
import java.util.Map;

public interface GoldSmithPassService {
    List<Map<String, Object>> getUnpassedDoc(RequestData requestData, List<String> errMsg);
    void updateIsApproved(RequestData requestData);
}
