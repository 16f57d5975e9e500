/*
 * Declares three lookups that return rows as maps: one by an int time value and comp code, and two
 * from RequestData with a message list, one of which also takes a master type.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestData;

import java.util.List;
import java.util.Map;

public interface RNGRelabelingService {

	public List<Map<String, Object>> getLastRNGDocLocationDetails(int rngTime, int compCode);

	public List<Map<String, Object>> getpendNoteStatus(RequestData requestData, List<String> message);

	public List<Map<String, Object>> getZeroInProcessCancelledDocument(RequestData requestData, List<String> message, String masterType);

}
