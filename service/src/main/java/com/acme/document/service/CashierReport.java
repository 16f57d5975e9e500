/*
 * Declares the cashier report operations: a summary report built from search criteria and a list
 * of extra field names, and lists of CashierReportModel rows filtered by date range, document
 * master codes, user and counter. It also declares balance lookups, a picklist query and a JV
 * entry query by date, counter and branch. Several methods return void and take a caller's list or
 * report model, so their results can reach the caller only through those arguments.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestData;
import com.acme.document.service.model.document.CashierReportModel;
import com.acme.document.service.model.document.CashierSummeryReportModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface CashierReport {

	CashierSummeryReportModel cashierSummeryReport(Map<String, Object> searchCriteria, List<String> additionalFields);

	List<CashierReportModel> getDocMasterDetails(LocalDate fromDate, LocalDate toDate, List<Integer> docMasterOwnCodes,
			int userCode, int counterCode, String selectAll, boolean includeNewDoc);

	void getRemainingBalance(LocalDate fromDate, LocalDate toDate, List<Integer> docMasterOwnCodes,
			List<CashierReportModel> finalList, int userCode, boolean includeNewDoc, int tenantId, String selectall);

	void getOpeningClosingbalance(CashierSummeryReportModel cashierReport, LocalDate fromDate, LocalDate toDate,
			int userCode, List<String> cardChequeCodes);

	void getRemainingBalanceForReport(LocalDate fromDate, LocalDate toDate, List<Integer> docMasterOwnCodes,
			List<CashierReportModel> finalList, int userCode, int tenantId, String selectall,
			boolean isIncludeNewDocument);

	void getCustomerNameForOtherTemplates(List<CashierReportModel> finalList);

	List<Map<String, Object>> getDataForCashierPicklist(RequestData request);

	List<Map<String, Object>> getJVEntry(LocalDate fromDate, LocalDate toDate, List<Integer> docMasterOwnCodes,
			String counterCode, int branchCode);

}
