/*
 * Holds one document's cashier figures: an owning code, a document number and name, inward and
 * outward piece counts with gross and net weights, and cash receipt, cash issue and credit
 * amounts. Callers fill it one field at a time through the setters. No method checks, totals or
 * relates the values.
 */
package com.acme.document.service.model.document;

import java.math.BigDecimal;

public class CashierDetails {

	/**
	 * A primitive long, so an instance that was never set reads 0, while every BigDecimal and
	 * String field stays null until its setter runs.
	 */
	private long documentOwnCode;
	/**
	 * The six quantity fields use BigDecimal, so fractional piece counts and weights are kept
	 * exactly. Any of them can be null, so code that adds them up, for example inward net weight
	 * minus outward net weight, must handle null first.
	 */
	private BigDecimal inwardPcs;
	private BigDecimal inwardGrossWt;
	private BigDecimal inwardNetWt;
	private BigDecimal outwardPcs;
	private BigDecimal outwardGrossWt;
	private BigDecimal outwardNetWt;
	private String docNo;
	private String documentName;
	/**
	 * These three money fields are stored independently. Setting cashReceipt to 500 and cashIssue
	 * to 200 does not produce any net figure here, so a balance must be worked out by the caller.
	 */
	private BigDecimal cashReceipt;
	private BigDecimal cashIssue;
	private BigDecimal credit;

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public BigDecimal getInwardPcs() {
		return inwardPcs;
	}

	public void setInwardPcs(BigDecimal inwardPcs) {
		this.inwardPcs = inwardPcs;
	}

	public BigDecimal getInwardGrossWt() {
		return inwardGrossWt;
	}

	public void setInwardGrossWt(BigDecimal inwardGrossWt) {
		this.inwardGrossWt = inwardGrossWt;
	}

	public BigDecimal getInwardNetWt() {
		return inwardNetWt;
	}

	public void setInwardNetWt(BigDecimal inwardNetWt) {
		this.inwardNetWt = inwardNetWt;
	}

	public BigDecimal getOutwardPcs() {
		return outwardPcs;
	}

	public void setOutwardPcs(BigDecimal outwardPcs) {
		this.outwardPcs = outwardPcs;
	}

	public BigDecimal getOutwardGrossWt() {
		return outwardGrossWt;
	}

	public void setOutwardGrossWt(BigDecimal outwardGrossWt) {
		this.outwardGrossWt = outwardGrossWt;
	}

	public BigDecimal getOutwardNetWt() {
		return outwardNetWt;
	}

	public void setOutwardNetWt(BigDecimal outwardNetWt) {
		this.outwardNetWt = outwardNetWt;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public BigDecimal getCashReceipt() {
		return cashReceipt;
	}

	public void setCashReceipt(BigDecimal cashReceipt) {
		this.cashReceipt = cashReceipt;
	}

	public BigDecimal getCashIssue() {
		return cashIssue;
	}

	public void setCashIssue(BigDecimal cashIssue) {
		this.cashIssue = cashIssue;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

}
