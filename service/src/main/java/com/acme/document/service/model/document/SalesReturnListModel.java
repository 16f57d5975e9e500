/*
 * Holds one row of a sales return listing: a date, voucher and document own codes, a customer code
 * and name, an amount, a cancel flag and finYearCode. It is a plain bean with only the default
 * constructor, so every field starts at 0, false or null.
 */
package com.acme.document.service.model.document;

import java.time.LocalDate;

public class SalesReturnListModel {
	/**
	 * A LocalDate carries a calendar day with no time or zone, and this one stays null until
	 * setDate is called.
	 */
	private LocalDate date;
	private long voucherOwnCode;
	private int customerCode;
	private String customerName; 
	/**
	 * Because it is a boolean, it is exposed through isCancelFlag rather than a get-prefixed
	 * accessor.
	 */
	private boolean cancelFlag;
	private double amount;
	private long documentOwnCode;
	private int finYearCode;

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
