/*
 * Bundles the cashier summary report for one response: typed rows, journal voucher rows as loosely
 * keyed maps, a totals map and two balances. Lists and maps are stored and returned by reference,
 * so a caller changing a returned collection changes the report.
 */
package com.acme.document.service.model.document;

import java.util.List;
import java.util.Map;

/**
 * The cashier summary report: per document master rows, journal voucher entries, totals and the opening and closing cash balance.
 */
public class CashierSummeryReportModel {

	private List<CashierReportModel> cashierReportModels;
	/**
	 * Each journal voucher entry is a Map keyed by name, so its keys and value types are fixed by
	 * whoever fills it, not by this class.
	 */
	private List<Map<String, Object>> journalVoucher;
	private Map<String, Object> total;
	/**
	 * Both balances are doubles set independently, and closingBalance is not computed from
	 * openingBalance here.
	 */
	private double openingBalance;
	private double closingBalance;

	public List<CashierReportModel> getCashierReportModels() {
		return cashierReportModels;
	}

	public void setCashierReportModels(List<CashierReportModel> cashierReportModels) {
		this.cashierReportModels = cashierReportModels;
	}

	public List<Map<String, Object>> getJournalVoucher() {
		return journalVoucher;
	}

	public void setJournalVoucher(List<Map<String, Object>> journalVoucher) {
		this.journalVoucher = journalVoucher;
	}

	public Map<String, Object> getTotal() {
		return total;
	}

	public void setTotal(Map<String, Object> total) {
		this.total = total;
	}

	public double getOpeningBalance() {
		return openingBalance;
	}

	public void setOpeningBalance(double openingBalance) {
		this.openingBalance = openingBalance;
	}

	public double getClosingBalance() {
		return closingBalance;
	}

	public void setClosingBalance(double closingBalance) {
		this.closingBalance = closingBalance;
	}
}
