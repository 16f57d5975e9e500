/*
 * Declares two stock report queries that return rows as string-keyed maps; the branch-wise one
 * also takes a date range.
 */
package com.acme.document.service.report;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface AttributeWiseCurrentStockRptService {

	List<Map<String, Object>> getAttributeWiseRptData(int itemCode, int categoryCode);

	List<Map<String, Object>> getBranchWiseRptData(int itemCode, int categoryCode, LocalDate fromDate,
			LocalDate toDate);

}
