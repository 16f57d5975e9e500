/*
 * Declares a report query that returns string-keyed map rows for a date range, branch code and
 * template code.
 */
package com.acme.document.service;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface MissingDocumentReportService{


	List<Map<String, Object>> getMissingDocumetListReport(LocalDate fromDate,LocalDate toDate,int branchCode,int docTempCode);

	
}
