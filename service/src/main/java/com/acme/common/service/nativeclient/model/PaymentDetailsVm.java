/*
 * Carries one payment's details as a mutable bean: money values as BigDecimal, codes as ints, and
 * names beside most codes as Strings. Each getter returns the stored value and each setter
 * overwrites it; nothing computes charges from the percentage, checks that a name matches its
 * code, or relates amount to originalAmt. BigDecimal fields start null and int codes at 0.
 */
package com.acme.common.service.nativeclient.model;

import java.math.BigDecimal;

public class PaymentDetailsVm {

	/**
	 * amount, cardChargesAmount, cardChargesPercentage and originalAmt are BigDecimal, unlike the
	 * doubles in PaymentViewModel, so moving values between the two needs an explicit conversion
	 * such as BigDecimal.valueOf(double) or doubleValue().
	 */
	private BigDecimal amount;
	private String authorizationNo;
	private BigDecimal cardChargesAmount;
	/**
	 * The percentage and the charge amount are stored separately; a percentage of 2 on 500 would
	 * give 10, but this class keeps whatever both setters were given, even if they disagree.
	 */
	private BigDecimal cardChargesPercentage;
	/**
	 * cardNo and authorizationNo start null, unlike creditCardNo in PaymentViewModel, which starts
	 * as "0".
	 */
	private String cardNo;
	/**
	 * Each code has its own name field; setting creditAccountCode leaves creditAccountName as it
	 * was, so callers must update the pair together.
	 */
	private int creditAccountCode;
	private String creditAccountName;
	private int creditCardCode;
	private String creditCardName;
	private int creditCardSubTypeCode;
	private String creditCardSubTypeName;
	private String narration;
	private BigDecimal originalAmt;
	/**
	 * paymentSubType is the only int code here without a matching name field.
	 */
	private int paymentSubType;
	private int paymentType;
	private String paymentTypeName;
	private int referencePersonCode;
	private String referencePersonName;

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

	public BigDecimal getCardChargesAmount() {
		return cardChargesAmount;
	}

	public void setCardChargesAmount(BigDecimal cardChargesAmount) {
		this.cardChargesAmount = cardChargesAmount;
	}

	public BigDecimal getCardChargesPercentage() {
		return cardChargesPercentage;
	}

	public void setCardChargesPercentage(BigDecimal cardChargesPercentage) {
		this.cardChargesPercentage = cardChargesPercentage;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getCreditAccountCode() {
		return creditAccountCode;
	}

	public void setCreditAccountCode(int creditAccountCode) {
		this.creditAccountCode = creditAccountCode;
	}

	public String getCreditAccountName() {
		return creditAccountName;
	}

	public void setCreditAccountName(String creditAccountName) {
		this.creditAccountName = creditAccountName;
	}

	public int getCreditCardCode() {
		return creditCardCode;
	}

	public void setCreditCardCode(int creditCardCode) {
		this.creditCardCode = creditCardCode;
	}

	public String getCreditCardName() {
		return creditCardName;
	}

	public void setCreditCardName(String creditCardName) {
		this.creditCardName = creditCardName;
	}

	public int getCreditCardSubTypeCode() {
		return creditCardSubTypeCode;
	}

	public void setCreditCardSubTypeCode(int creditCardSubTypeCode) {
		this.creditCardSubTypeCode = creditCardSubTypeCode;
	}

	public String getCreditCardSubTypeName() {
		return creditCardSubTypeName;
	}

	public void setCreditCardSubTypeName(String creditCardSubTypeName) {
		this.creditCardSubTypeName = creditCardSubTypeName;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public BigDecimal getOriginalAmt() {
		return originalAmt;
	}

	public void setOriginalAmt(BigDecimal originalAmt) {
		this.originalAmt = originalAmt;
	}

	public int getPaymentSubType() {
		return paymentSubType;
	}

	public void setPaymentSubType(int paymentSubType) {
		this.paymentSubType = paymentSubType;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaymentTypeName() {
		return paymentTypeName;
	}

	public void setPaymentTypeName(String paymentTypeName) {
		this.paymentTypeName = paymentTypeName;
	}

	public int getReferencePersonCode() {
		return referencePersonCode;
	}

	public void setReferencePersonCode(int referencePersonCode) {
		this.referencePersonCode = referencePersonCode;
	}

	public String getReferencePersonName() {
		return referencePersonName;
	}

	public void setReferencePersonName(String referencePersonName) {
		this.referencePersonName = referencePersonName;
	}
}
