/*
 * Plain bean for one pass-book line, carrying receipt, installment, metal and payment details
 * together with running totals and print controls. It holds values only: the totals, dates and
 * texts are computed or formatted elsewhere and must be set by whoever fills it.
 */
package com.acme.common.data.model;

import java.math.BigDecimal;
import java.time.LocalDate;

/** One printed line of a saving-scheme pass book: an installment (its receipt, amounts and running totals) or an empty line; the fields feed the pass-book report. */
public class PassBookPrintModel {

	/**
	 * masterCode and printHeader are primitive ints and read 0 when unset; lineNo, srNo and the
	 * other counts are boxed and read null.
	 */
	private int masterCode;
	private Long documentOwnCode;
	private Integer lineNo;
	private Integer srNo;
	private int printHeader;
	private String status;
	/**
	 * rDate and receiptDate are held separately; nothing here derives the text from the date, so a
	 * filler that sets one must also set the other if both are printed.
	 */
	private LocalDate rDate;
	private String receiptDate;
	private String receiptNo;
	/**
	 * orderDate is a LocalDate with no time or zone, like rDate.
	 */
	private LocalDate orderDate;
	/**
	 * installementYear keeps this spelling in its getter and setter, so bean-property lookups by
	 * name must use it as spelled.
	 */
	private Integer installementYear;
	private String installmentMonth;
	private Integer noOfInstallment;
	/**
	 * installmentAmount and totalAmount are independent fields; the running total is not summed
	 * here, so a caller building a sequence of lines must carry it forward itself.
	 */
	private BigDecimal installmentAmount;
	private BigDecimal totalAmount;
	private BigDecimal bookedMetal;
	/**
	 * The same holds for bookedMetal and totalBookedMetal: the running metal total is set on each
	 * line, not computed.
	 */
	private BigDecimal totalBookedMetal;
	/**
	 * The two rates and purity are BigDecimal values stored as given, with no scale or rounding
	 * applied here.
	 */
	private BigDecimal metalBookedRate;
	private BigDecimal rate;
	private BigDecimal purity;
	private Integer lateDays;
	/**
	 * paymentMode, cardDetails and chequeDetails are free text; none is cleared when another is
	 * set.
	 */
	private String paymentMode;
	private String cardDetails;
	private String chequeDetails;
	/**
	 * printAs and salesman are plain strings for the report, with no format checked here.
	 */
	private String printAs;
	private String salesman;

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public Integer getLineNo() {
		return lineNo;
	}

	public void setLineNo(Integer lineNo) {
		this.lineNo = lineNo;
	}

	public Integer getSrNo() {
		return srNo;
	}

	public void setSrNo(Integer srNo) {
		this.srNo = srNo;
	}

	public int getPrintHeader() {
		return printHeader;
	}

	public void setPrintHeader(int printHeader) {
		this.printHeader = printHeader;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public LocalDate getrDate() {
		return rDate;
	}

	public void setrDate(LocalDate rDate) {
		this.rDate = rDate;
	}

	public String getReceiptDate() {
		return receiptDate;
	}

	public void setReceiptDate(String receiptDate) {
		this.receiptDate = receiptDate;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public LocalDate getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(LocalDate orderDate) {
		this.orderDate = orderDate;
	}

	public Integer getInstallementYear() {
		return installementYear;
	}

	public void setInstallementYear(Integer installementYear) {
		this.installementYear = installementYear;
	}

	public String getInstallmentMonth() {
		return installmentMonth;
	}

	public void setInstallmentMonth(String installmentMonth) {
		this.installmentMonth = installmentMonth;
	}

	public Integer getNoOfInstallment() {
		return noOfInstallment;
	}

	public void setNoOfInstallment(Integer noOfInstallment) {
		this.noOfInstallment = noOfInstallment;
	}

	public BigDecimal getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(BigDecimal installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public BigDecimal getBookedMetal() {
		return bookedMetal;
	}

	public void setBookedMetal(BigDecimal bookedMetal) {
		this.bookedMetal = bookedMetal;
	}

	public BigDecimal getTotalBookedMetal() {
		return totalBookedMetal;
	}

	public void setTotalBookedMetal(BigDecimal totalBookedMetal) {
		this.totalBookedMetal = totalBookedMetal;
	}

	public BigDecimal getMetalBookedRate() {
		return metalBookedRate;
	}

	public void setMetalBookedRate(BigDecimal metalBookedRate) {
		this.metalBookedRate = metalBookedRate;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public Integer getLateDays() {
		return lateDays;
	}

	public void setLateDays(Integer lateDays) {
		this.lateDays = lateDays;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getCardDetails() {
		return cardDetails;
	}

	public void setCardDetails(String cardDetails) {
		this.cardDetails = cardDetails;
	}

	public String getChequeDetails() {
		return chequeDetails;
	}

	public void setChequeDetails(String chequeDetails) {
		this.chequeDetails = chequeDetails;
	}

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}
}
