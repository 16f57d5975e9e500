/*
 * Carries one cheque payment of a document for printing or authorization. It holds the document
 * and payment detail codes, dates, document type and number, account, payee and bank, and the
 * cheque number and date. It also holds whether the cheque is printable, its amount and reason,
 * the print count, the printing file, the bank's current balance and the voucher's account
 * details. It has no logic; every value passes through plain accessors.
 */
package com.acme.document.service.chequePrinting;

import com.acme.accounting.service.printing.VoucherChequeDetails;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * A cheque payment of a document to print or authorize, with the bank's current balance and the voucher's accounts.
 */
public class ChequePrintingDetails {

	/**
	 * The document and payment detail codes are primitive longs, so unset ones read as 0 and can
	 * never be null.
	 */
	private long documentOwnCode;
	private long paymentDetailOwnCode;
	/**
	 * date and chequeDate are independent LocalDate values without time or zone.
	 */
	private LocalDate date;
	private String documentType;
	private String documentNo;
	private String accountName;
	private String payeeName;
	private String bankName;
	/**
	 * A primitive int, so an unset bank code reads as 0.
	 */
	private int ourBankCode;
	/**
	 * Stored as a long, so a cheque number with leading zeros loses them.
	 */
	private long chequeNo;
	private LocalDate chequeDate;
	/**
	 * The accessors getIsPrintable and setIsPrintable make the bean property isPrintable, not
	 * printable.
	 */
	private boolean isPrintable;
	/**
	 * amount and currentBankBalance are BigDecimal. Compare them with compareTo, because equals
	 * also compares scale, so 100.0 and 100.00 are not equal.
	 */
	private BigDecimal amount;
	private String reason;
	/**
	 * Defaults to 0 and changes only through setPrintCount; nothing here increments it.
	 */
	private int printCount;
	private String chequePrintingFile;
	private BigDecimal currentBankBalance;
	private List<VoucherChequeDetails> voucherDetails;

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public long getPaymentDetailOwnCode() {
		return paymentDetailOwnCode;
	}

	public void setPaymentDetailOwnCode(long paymentDetailOwnCode) {
		this.paymentDetailOwnCode = paymentDetailOwnCode;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public int getOurBankCode() {
		return ourBankCode;
	}

	public void setOurBankCode(int ourBankCode) {
		this.ourBankCode = ourBankCode;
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

	public boolean getIsPrintable() {
		return isPrintable;
	}

	public void setIsPrintable(boolean isPrintable) {
		this.isPrintable = isPrintable;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}

	public String getChequePrintingFile() {
		return chequePrintingFile;
	}

	public void setChequePrintingFile(String chequePrintingFile) {
		this.chequePrintingFile = chequePrintingFile;
	}

	public BigDecimal getCurrentBankBalance() {
		return currentBankBalance;
	}

	public void setCurrentBankBalance(BigDecimal currentBankBalance) {
		this.currentBankBalance = currentBankBalance;
	}

	/**
	 * Returns the held list, not a copy.
	 */
	public List<VoucherChequeDetails> getVoucherDetails() {
		return voucherDetails;
	}

	public void setVoucherDetails(List<VoucherChequeDetails> voucherDetails) {
		this.voucherDetails = voucherDetails;
	}
}
