/*
 * Declares one report query that maps query parameters to row maps.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface ReportService {

	List<Map<String, Object>> getDetailedReportOfMelting(Map<String, Object> queryParam);

}
