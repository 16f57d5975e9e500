/*
 * Describes one pending cheque row. It pairs bank and branch codes with their display names and
 * carries the cheque's number, date and amount, through plain accessors with no logic.
 */
package com.acme.document.service.model.document;

import java.math.BigDecimal;
import java.time.LocalDate;

public class PendingChequeList {

	/**
	 * The document number is held as text, apart from the numeric documentOwnCode.
	 */
	private String docNo;
	private long documentOwnCode;
	private String customerName;
	private long ownCode;
	private long chequeNo;
	/**
	 * LocalDate is immutable, so sharing it through the getter cannot change this model.
	 */
	private LocalDate chequeDate;
	/**
	 * Bank and branch each appear twice, as an int code and as a name, and nothing here keeps the
	 * two in step.
	 */
	private int partyBankCode;
	private String partyBankName;
	private int partyBankBranchCode;
	private String partyBankBranchName;
	/**
	 * The amount is a BigDecimal and stays null until it is set, so callers must check for null
	 * before doing arithmetic with it.
	 */
	private BigDecimal amount;
	/**
	 * This code is 0 when it has never been set.
	 */
	private int chqInHandCode;
	
	public String getDocNo() {
		return docNo;
	}
	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public long getOwnCode() {
		return ownCode;
	}
	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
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
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public int getChqInHandCode() {
		return chqInHandCode;
	}
	public void setChqInHandCode(int chqInHandCode) {
		this.chqInHandCode = chqInHandCode;
	}
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	

}
