/*
 * Flat mutable bean holding one export row: amounts and rates as BigDecimal, dates as LocalDate,
 * codes and counts as primitives, and the remaining values as strings. Setters store what they are
 * given and getters return it unchanged. No field is derived from another, so a consistent row
 * depends entirely on the code that fills it.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * A saving scheme installment with its customer and payment, for the scheme CSV export.
 */
public class SavingSchemeExportDataModel {

	/**
	 * amount, benefitValue, metal and rate are null until set, so any code that formats them needs
	 * a null case. custID, documentOwnCode, duration and inventoryCount are primitives and read 0
	 * when never set, which cannot be told apart from a real 0.
	 */
	private BigDecimal amount;
	private String authorizationNo;
	private BigDecimal benefitValue;
	/**
	 * Free text stored as given, with no check against any fixed set of values.
	 */
	private String crOrDr;
	private int custID;
	private String customerName;
	/**
	 * documentDate and maturityDate are independent: nothing here checks that one falls before the
	 * other, or that duration matches the gap between them.
	 */
	private LocalDate documentDate;
	private String documentNo;
	private long documentOwnCode;
	private int duration;
	private int inventoryCount;
	private LocalDate maturityDate;
	private BigDecimal metal;
	/**
	 * orderNo, documentNo, authorizationNo and pinNo are separate strings, and none of them is
	 * parsed or checked for format here.
	 */
	private String orderNo;
	private String paymentMode;
	private String pinNo;
	private BigDecimal rate;
	private String shortName;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getAuthorizationNo() {
		return authorizationNo;
	}

	public void setAuthorizationNo(String authorizationNo) {
		this.authorizationNo = authorizationNo;
	}

	public BigDecimal getBenefitValue() {
		return benefitValue;
	}

	public void setBenefitValue(BigDecimal benefitValue) {
		this.benefitValue = benefitValue;
	}

	public String getCrOrDr() {
		return crOrDr;
	}

	public void setCrOrDr(String crOrDr) {
		this.crOrDr = crOrDr;
	}

	public int getCustID() {
		return custID;
	}

	public void setCustID(int custID) {
		this.custID = custID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getInventoryCount() {
		return inventoryCount;
	}

	public void setInventoryCount(int inventoryCount) {
		this.inventoryCount = inventoryCount;
	}

	public LocalDate getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(LocalDate maturityDate) {
		this.maturityDate = maturityDate;
	}

	public BigDecimal getMetal() {
		return metal;
	}

	public void setMetal(BigDecimal metal) {
		this.metal = metal;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getPinNo() {
		return pinNo;
	}

	public void setPinNo(String pinNo) {
		this.pinNo = pinNo;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
