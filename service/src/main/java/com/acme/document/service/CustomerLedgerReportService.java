/*
 * Declares customer ledger reporting: ledger rows for a date range and branch, conversion between
 * customer codes and account numbers, and an unadjusted balance as of a date.
 */
package com.acme.document.service;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface CustomerLedgerReportService {

	List<Map<String, Object>> getCustomerLedger(LocalDate fromDate, LocalDate toDate, int branchCode, int accountCode,
			int customerCode, BigDecimal openingBalance, LocalDate asOnDate);

	public int getCustomerAccNo(int masterCode);

	public int getCustCodeFromAcc(int accountNo);
	
	public BigDecimal getUnAdjustedBal(int branchCode, int customerCode, LocalDate asOnDate);
	
}
