/*
 * Holds one bill reference for a voucher print: its own code, number, date, the bill amount and
 * the amount adjusted against it, read and written through plain accessors with no checks or
 * derived values.
 */
package com.acme.accounting.service.printing;

import java.time.LocalDate;

/**
 * A bill reference adjusted by a voucher line, as printed on the voucher.
 */
public class BillToBillRefDetailsModel {

	private long referenceOwnCode;
	private String referenceNo;
	private LocalDate referenceDate;
	/**
	 * Amounts here are doubles, so totals built from them can carry binary rounding, unlike the
	 * BigDecimal amounts of the cheque details.
	 */
	private double billAmount;
	private double adjustedAmount;

	public long getReferenceOwnCode() {
		return referenceOwnCode;
	}

	public void setReferenceOwnCode(long referenceOwnCode) {
		this.referenceOwnCode = referenceOwnCode;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public LocalDate getReferenceDate() {
		return referenceDate;
	}

	public void setReferenceDate(LocalDate referenceDate) {
		this.referenceDate = referenceDate;
	}

	public double getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(double billAmount) {
		this.billAmount = billAmount;
	}

	public double getAdjustedAmount() {
		return adjustedAmount;
	}

	public void setAdjustedAmount(double adjustedAmount) {
		this.adjustedAmount = adjustedAmount;
	}
}
