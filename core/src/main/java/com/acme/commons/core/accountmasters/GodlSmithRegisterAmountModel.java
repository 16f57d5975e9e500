/*
 * Carries one line of a goldsmith register: who the goldsmith is, the document and date it comes
 * from, and its opening, issue, receipt and closing amounts. It is a plain holder with no JPA
 * mapping, so nothing loads or saves it by itself; callers fill it and read it back. No method
 * computes anything, and closingBalance holds only what a caller sets.
 */
package com.acme.commons.core.accountmasters;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * The amounts of a goldsmith's account in a goldsmith register: opening, issue, receipt and closing, per goldsmith or per document.
 */
public class GodlSmithRegisterAmountModel {

	private int goldSmithCode;
	private String accountName;
	/**
	 * A long, wider than the int master codes elsewhere, so it can hold document codes beyond the
	 * int range.
	 */
	private long documentOwnCode;
	/**
	 * A LocalDate carries no time or zone, so lines are placed by calendar day only.
	 */
	private LocalDate date;
	private String docNo;
	private String particular;
	/**
	 * All four amounts start as null, not zero, so code that adds them must handle a line whose
	 * amounts were never set.
	 */
	private BigDecimal openingAmount;
	private BigDecimal issueAmount;
	private BigDecimal receiptAmount;
	private BigDecimal closingBalance;

	public int getGoldSmithCode() {
		return goldSmithCode;
	}

	public void setGoldSmithCode(int goldSmithCode) {
		this.goldSmithCode = goldSmithCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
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

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getParticular() {
		return particular;
	}

	public void setParticular(String particular) {
		this.particular = particular;
	}

	public BigDecimal getOpeningAmount() {
		return openingAmount;
	}

	public void setOpeningAmount(BigDecimal openingAmount) {
		this.openingAmount = openingAmount;
	}

	public BigDecimal getIssueAmount() {
		return issueAmount;
	}

	public void setIssueAmount(BigDecimal issueAmount) {
		this.issueAmount = issueAmount;
	}

	public BigDecimal getReceiptAmount() {
		return receiptAmount;
	}

	public void setReceiptAmount(BigDecimal receiptAmount) {
		this.receiptAmount = receiptAmount;
	}

	public BigDecimal getClosingBalance() {
		return closingBalance;
	}

	public void setClosingBalance(BigDecimal closingBalance) {
		this.closingBalance = closingBalance;
	}
}
