package com.acme.accounting.service;

import com.acme.commons.core.accountmasters.GodlSmithRegisterAmountModel;

import java.util.List;
import java.util.Map;

/**
 * Account amounts for the goldsmith register report.
 */
public interface GoldsmithRegisterReportAmount {

	/**
	 * For "accountCode" (or all goldsmith accounts) between "fromDate" and "toDate": per account (summary) or per document,
	 * the opening, issue (debit), receipt (credit) and closing amounts.
	 */
	List<GodlSmithRegisterAmountModel> getGoldSmithWiseAmount(Map<String, Object> requestMap, boolean summaryReport,
			boolean retailerReport, List<String> errorMessages);
}
