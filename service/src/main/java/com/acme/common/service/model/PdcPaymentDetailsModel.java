/*
 * Holds one cheque's amount, number and date, and the drawing bank and branch as both codes and
 * names, in mutable fields with plain accessors and no checks.
 */
package com.acme.common.service.model;

import java.time.LocalDate;

/**
 * Post-dated cheque payment details of a scheme installment.
 */
public class PdcPaymentDetailsModel {

	/**
	 * A binary double. BigDecimal.valueOf(amount) gives the short decimal form, such as 0.1,
	 * whereas new BigDecimal(amount) exposes the exact binary expansion of that double.
	 */
	private double amount;
	/**
	 * Held as a number, so leading zeros are not kept: a cheque printed as 000123 is stored as
	 * 123.
	 */
	private long chequeNo;
	private LocalDate chequeDate;
	private int partyBankCode;
	private String partyBankName;
	private int partyBankBranchCode;
	private String partyBankBranchName;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public long getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(long chequeNo) {
		this.chequeNo = chequeNo;
	}

	public LocalDate getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(LocalDate chequeDate) {
		this.chequeDate = chequeDate;
	}

	public int getPartyBankCode() {
		return partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	public String getPartyBankName() {
		return partyBankName;
	}

	public void setPartyBankName(String partyBankName) {
		this.partyBankName = partyBankName;
	}

	public int getPartyBankBranchCode() {
		return partyBankBranchCode;
	}

	public void setPartyBankBranchCode(int partyBankBranchCode) {
		this.partyBankBranchCode = partyBankBranchCode;
	}

	public String getPartyBankBranchName() {
		return partyBankBranchName;
	}

	public void setPartyBankBranchName(String partyBankBranchName) {
		this.partyBankBranchName = partyBankBranchName;
	}
}
