/*
 * Declares one stock report query that takes named parameters and returns rows as maps.
 */
package com.acme.document.service.report;

import java.util.List;
import java.util.Map;

public interface BranchwiseProductwiseStockService {
	List<Map<String, Object>> getBranchwiseProductwiseStockReportResult(Map<String, Object> reportParameters);

}
