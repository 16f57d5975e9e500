/*
 * Names one daily metal rate instance by branch code and history date; the date stays null until
 * set.
 */
package com.acme.document.service.model.inventory;

import java.time.LocalDate;

public class DailyMetalRateInstanceViewModel {

	private int branchCode;
	/**
	 * LocalDate carries no time of day and no zone.
	 */
	private LocalDate historyDate;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public LocalDate getHistoryDate() {
		return historyDate;
	}

	public void setHistoryDate(LocalDate historyDate) {
		this.historyDate = historyDate;
	}

}
