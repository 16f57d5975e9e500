/*
 * Declares three cashier cash reports over a date range and branch code: cashier-wise rows,
 * branch-wise rows, and template 67 cashier passing totals as raw maps.
 */
package com.acme.document.service.cashierReport;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface CashierReportService {
	
	public List<CashierReportViewModel> getOneDayCashierWiseReport(LocalDate fromDate,LocalDate toDate,int branchCode);

	public List<CashierReportViewModel> getBranchWiseCashReport(LocalDate fromDate, LocalDate toDate, int branchCode);

	public List<Map<String, Object>> getBalancdOfCashierForTemplate67(LocalDate fromDate, LocalDate toDate,int branchCode,int flag);
}
