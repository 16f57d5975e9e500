/*
 * Carries one line of a cashier report. It holds the document master code, name and series, the
 * document's own code, number and date, and customer and account names. It also holds a set of
 * money amounts: sales, deductions, net, cash in and out, card, cheque, gift voucher, credit,
 * adjustment and debit. Every member is a plain accessor, so no amount is derived from another and
 * whoever builds the object must keep the figures consistent.
 */
package com.acme.document.service.model.document;

import java.math.BigDecimal;
import java.time.LocalDate;

public class CashierReportModel {

	/**
	 * docMasterCode and docOwnCode are primitive longs that read 0 when unset. Every other field
	 * defaults to null.
	 */
	private long docMasterCode;
	private String docMasterName;
	private BigDecimal salesAmount;
	/**
	 * lessAdvance, lessUrd and lessOthersAmt are kept as three separate deductions, and no method
	 * combines them or subtracts them from salesAmount.
	 */
	private BigDecimal lessAdvance;
	private BigDecimal lessUrd;
	/**
	 * netAmount is stored as given, never computed. With salesAmount 1000 and lessAdvance 200 set,
	 * getNetAmount still returns null until setNetAmount is called.
	 */
	private BigDecimal netAmount;
	private BigDecimal cashReceipt;
	private BigDecimal cashPayment;
	private BigDecimal cardAmount;
	private BigDecimal chqAmount;
	private BigDecimal giftVoucher;
	private BigDecimal creditAmount;
	private BigDecimal adjAmount;
	private long docOwnCode;
	private String docMasterSeries;
	private String customerName;
	private BigDecimal lessOthersAmt;
	/**
	 * LocalDate has no time of day or zone, so two documents on the same day compare equal by
	 * date.
	 */
	private LocalDate docDate;
	/**
	 * debitAmount and bsGroup are typed Object, so any value can be stored. Readers must cast what
	 * they get back, and a wrong cast fails at the reader, not in the setter.
	 */
	private Object debitAmount;
	private String accName;
	private String docNo;
	private Object bsGroup;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public BigDecimal getLessOthersAmt() {
		return lessOthersAmt;
	}

	public void setLessOthersAmt(BigDecimal lessOthersAmt) {
		this.lessOthersAmt = lessOthersAmt;
	}

	public long getDocMasterCode() {
		return docMasterCode;
	}

	public void setDocMasterCode(long docMasterCode) {
		this.docMasterCode = docMasterCode;
	}

	public String getDocMasterName() {
		return docMasterName;
	}

	public void setDocMasterName(String docMasterName) {
		this.docMasterName = docMasterName;
	}

	public BigDecimal getSalesAmount() {
		return salesAmount;
	}

	public void setSalesAmount(BigDecimal salesAmount) {
		this.salesAmount = salesAmount;
	}

	public BigDecimal getLessAdvance() {
		return lessAdvance;
	}

	public void setLessAdvance(BigDecimal lessAdvance) {
		this.lessAdvance = lessAdvance;
	}

	public BigDecimal getLessUrd() {
		return lessUrd;
	}

	public void setLessUrd(BigDecimal lessUrd) {
		this.lessUrd = lessUrd;
	}

	public BigDecimal getNetAmount() {
		return netAmount;
	}

	public void setNetAmount(BigDecimal netAmount) {
		this.netAmount = netAmount;
	}

	public BigDecimal getCashReceipt() {
		return cashReceipt;
	}

	public void setCashReceipt(BigDecimal cashReceipt) {
		this.cashReceipt = cashReceipt;
	}

	public BigDecimal getCashPayment() {
		return cashPayment;
	}

	public void setCashPayment(BigDecimal cashPayment) {
		this.cashPayment = cashPayment;
	}

	public BigDecimal getCardAmount() {
		return cardAmount;
	}

	public void setCardAmount(BigDecimal cardAmount) {
		this.cardAmount = cardAmount;
	}

	public BigDecimal getChqAmount() {
		return chqAmount;
	}

	public void setChqAmount(BigDecimal chqAmount) {
		this.chqAmount = chqAmount;
	}

	public BigDecimal getGiftVoucher() {
		return giftVoucher;
	}

	public void setGiftVoucher(BigDecimal giftVoucher) {
		this.giftVoucher = giftVoucher;
	}

	public BigDecimal getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}

	public BigDecimal getAdjAmount() {
		return adjAmount;
	}

	public void setAdjAmount(BigDecimal adjAmount) {
		this.adjAmount = adjAmount;
	}

	public long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public String getDocMasterSeries() {
		return docMasterSeries;
	}

	public void setDocMasterSeries(String docMasterSeries) {
		this.docMasterSeries = docMasterSeries;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	/**
	 * Returns the stored object unchanged, with no conversion to BigDecimal, unlike the other
	 * amount getters.
	 */
	public Object getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(Object debitAmount) {
		this.debitAmount = debitAmount;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public Object getBsGroup() {
		return bsGroup;
	}

	public void setBsGroup(Object bsGroup) {
		this.bsGroup = bsGroup;
	}

}
