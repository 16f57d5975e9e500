package com.acme.accounting.service;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Runs the accounting sum queries of user definable reports for a day.
 */
public interface UdrAccountingSumService {

	/** Runs the report's HQL (parameters compCode, tenantCode, documentDate, docOwnCodeList, finYearCode) and returns its rows as maps. */
	List<Map<String, Object>> getAccountsSumFieldsResultForDay(String query, LocalDate date, List<Long> documentOwnCodes);

	List<Map<String, Object>> getAccountsVoucherFieldsResultForDay(String query, LocalDate date, List<Long> documentOwnCodes);
}
