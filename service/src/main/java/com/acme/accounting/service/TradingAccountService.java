package com.acme.accounting.service;

import java.util.List;
import java.util.Map;

/**
 * The trading account of a group of accounts ("mainGrpCode" of the combined settings) by period.
 */
public interface TradingAccountService {

	/**
	 * Rows of "year", "month" (and "date" when date-wise, within the month) with "debit", "credit" and "amount"; the trading
	 * columns "exp0" (debits) and "income0" (credits), "monthYr" (MM-yyyy) and "docOwnCode" as the trading account reads them.
	 */
	List<Map<String, Object>> getMonthDatewiseTrading(Map<String, Object> combined, boolean dateWise, String month, String year);

	/** The vouchers of the date, or (detail) of the month and year given in the last two arguments. */
	List<Map<String, Object>> getDaywiseTrading(Map<String, Object> combined, String date, boolean detail, String month, String year);
}
