package com.acme.document.data.model;

import java.time.LocalDate;

/**
 * Input of the item-type-wise discount date range check: a discount master and the range to test for overlap.
 */
public class DateRangeValidationInputVM {

	private int masterCode;
	private LocalDate fromDate;
	private LocalDate toDate;

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(LocalDate toDate) {
		this.toDate = toDate;
	}
}
