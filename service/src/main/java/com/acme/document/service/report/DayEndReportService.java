/*
 * Declares two report queries, each taking a request map and returning rows as maps.
 */
package com.acme.document.service.report;

import java.util.List;
import java.util.Map;

public interface DayEndReportService {
	List<Map<String, Object>> getCashierPickList(Map<String, Object> requestData);

	List<Map<String, Object>> getDailyTransactionResultList(Map<String, Object> requestData);

}
