/*
 * Holds the payment part of one printed document: five numbered method and amount pairs plus
 * detail text fields, each with a plain getter and setter.
 * PaymentDataServiceImpl.fillPaymentMethod fills the pairs by slot number, so slot 1 may hold an
 * adjusted bill sum or a negated amount. Slots that are never set stay null.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;

public class PaymentDetailModel {
	
	/**
	 * Each method shares its number with an amount. Both are written together, so a label always
	 * comes with its amount.
	 */
	private String paymentMethod1;
	private BigDecimal paymentAmount1;
	private String paymentMethod2;
	private BigDecimal paymentAmount2;
	private String paymentMethod3;
	private BigDecimal paymentAmount3;
	private String paymentMethod4;
	private BigDecimal paymentAmount4;
	private String paymentMethod5;
	private BigDecimal paymentAmount5;
	
	/**
	 * The detail text fields stand apart from the numbered slots, and no slot logic reads or
	 * writes them.
	 */
	private String chequeDetails;
	private String cardDetails;
	private String creditDetails;
	private String giftvoucherDetails;
	private String voucherReferenceDetails;
	
	/**
	 * The accessors store and return references as given, with no copy, check or default, so every
	 * field is null until set.
	 */
	public String getPaymentMethod1() {
		return paymentMethod1;
	}
	public void setPaymentMethod1(String paymentMethod1) {
		this.paymentMethod1 = paymentMethod1;
	}
	public BigDecimal getPaymentAmount1() {
		return paymentAmount1;
	}
	public void setPaymentAmount1(BigDecimal paymentAmount1) {
		this.paymentAmount1 = paymentAmount1;
	}
	public String getPaymentMethod2() {
		return paymentMethod2;
	}
	public void setPaymentMethod2(String paymentMethod2) {
		this.paymentMethod2 = paymentMethod2;
	}
	public BigDecimal getPaymentAmount2() {
		return paymentAmount2;
	}
	public void setPaymentAmount2(BigDecimal paymentAmount2) {
		this.paymentAmount2 = paymentAmount2;
	}
	public String getPaymentMethod3() {
		return paymentMethod3;
	}
	public void setPaymentMethod3(String paymentMethod3) {
		this.paymentMethod3 = paymentMethod3;
	}
	public BigDecimal getPaymentAmount3() {
		return paymentAmount3;
	}
	public void setPaymentAmount3(BigDecimal paymentAmount3) {
		this.paymentAmount3 = paymentAmount3;
	}
	public String getPaymentMethod4() {
		return paymentMethod4;
	}
	public void setPaymentMethod4(String paymentMethod4) {
		this.paymentMethod4 = paymentMethod4;
	}
	public BigDecimal getPaymentAmount4() {
		return paymentAmount4;
	}
	public void setPaymentAmount4(BigDecimal paymentAmount4) {
		this.paymentAmount4 = paymentAmount4;
	}
	public String getPaymentMethod5() {
		return paymentMethod5;
	}
	public void setPaymentMethod5(String paymentMethod5) {
		this.paymentMethod5 = paymentMethod5;
	}
	public BigDecimal getPaymentAmount5() {
		return paymentAmount5;
	}
	public void setPaymentAmount5(BigDecimal paymentAmount5) {
		this.paymentAmount5 = paymentAmount5;
	}
	public String getChequeDetails() {
		return chequeDetails;
	}
	public void setChequeDetails(String chequeDetails) {
		this.chequeDetails = chequeDetails;
	}
	public String getCardDetails() {
		return cardDetails;
	}
	public void setCardDetails(String cardDetails) {
		this.cardDetails = cardDetails;
	}
	public String getCreditDetails() {
		return creditDetails;
	}
	public void setCreditDetails(String creditDetails) {
		this.creditDetails = creditDetails;
	}
	public String getGiftvoucherDetails() {
		return giftvoucherDetails;
	}
	public void setGiftvoucherDetails(String giftvoucherDetails) {
		this.giftvoucherDetails = giftvoucherDetails;
	}
	public String getVoucherReferenceDetails() {
		return voucherReferenceDetails;
	}
	public void setVoucherReferenceDetails(String voucherReferenceDetails) {
		this.voucherReferenceDetails = voucherReferenceDetails;
	}
	
	
}
