/*
 * Mutable holder with no logic: each getter returns its field and each setter replaces it. Amounts
 * appear in two types, as text in amount and totalInvoiceAmount and as BigDecimal in totalAmount
 * and invoiceAmount, and nothing here keeps the pairs equal.
 */
package com.acme.document.core.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * A card transaction uploaded to (or read back from) the card terminal provider, and the row shape of the
 * pending card transactions list (aliases of CardPaymentServicImpl.getAllTransactionDetails).
 */
public class UploadBilledTransactionDetails {

	private String transactionNumber;
	/**
	 * Text, so turning it into a number, as in new BigDecimal("150.00"), throws
	 * NumberFormatException on blank or non-numeric text.
	 */
	private String amount;
	private String totalInvoiceAmount;
	private String referenceId;
	private String sequenceNo;
	private String employeeId;
	/**
	 * Boxed codes stay null when unset, which tells an absent customer, device or card apart from
	 * code 0.
	 */
	private Integer customerCode;
	private Integer deviceCode;
	private String status;
	/**
	 * The only primitive id: an unset value reads as 0, never null, and cannot be told apart from
	 * a real code 0.
	 */
	private long documentOwnCode;
	private Integer cardCode;
	private Integer cardTypeCode;
	private String cardNo;
	private String cardType;
	private String approvalCode;
	private String batchNumber;
	private String mid;
	private String tid;
	private String rrn;
	/**
	 * Boxed, so a transaction without a reference id holds null, and unboxing that into an int
	 * throws NullPointerException.
	 */
	private Integer pineLabTransactionRefId;
	/**
	 * BigDecimal keeps scale: equals sees 10.0 and 10.00 as different, while compareTo returns 0.
	 */
	private BigDecimal totalAmount;
	private BigDecimal invoiceAmount;
	private String cardName;
	/**
	 * LocalDateTime has no zone or offset, so the time is held exactly as given and never
	 * converted between zones.
	 */
	private LocalDateTime approvalDateTime;
	/**
	 * Display names that sit next to employeeId and deviceCode; nothing here derives them, so they
	 * stay null unless set.
	 */
	private String employeeName;
	private String deviceName;

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTotalInvoiceAmount() {
		return totalInvoiceAmount;
	}

	public void setTotalInvoiceAmount(String totalInvoiceAmount) {
		this.totalInvoiceAmount = totalInvoiceAmount;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public Integer getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(Integer customerCode) {
		this.customerCode = customerCode;
	}

	public Integer getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(Integer deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public Integer getCardCode() {
		return cardCode;
	}

	public void setCardCode(Integer cardCode) {
		this.cardCode = cardCode;
	}

	public Integer getCardTypeCode() {
		return cardTypeCode;
	}

	public void setCardTypeCode(Integer cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getApprovalCode() {
		return approvalCode;
	}

	public void setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public Integer getPineLabTransactionRefId() {
		return pineLabTransactionRefId;
	}

	public void setPineLabTransactionRefId(Integer pineLabTransactionRefId) {
		this.pineLabTransactionRefId = pineLabTransactionRefId;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Stores the reference as is; BigDecimal is immutable, so the amount cannot change under this
	 * object.
	 */
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public BigDecimal getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(BigDecimal invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public LocalDateTime getApprovalDateTime() {
		return approvalDateTime;
	}

	/**
	 * LocalDateTime is immutable as well, so keeping the caller's instance is enough.
	 */
	public void setApprovalDateTime(LocalDateTime approvalDateTime) {
		this.approvalDateTime = approvalDateTime;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

}
