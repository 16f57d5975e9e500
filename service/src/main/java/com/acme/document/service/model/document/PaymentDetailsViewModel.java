/*
 * Holds the details of one payment entry: its type codes, its amount, and the data for each kind
 * of tender, such as credit account, card, cheque, gift voucher and other currency. Every member
 * is a plain field with a getter and a setter. Nothing validates the fields or relates them to one
 * another. A caller fills only the fields its payment kind uses, and the rest keep the Java
 * defaults of 0 or null.
 */
package com.acme.document.service.model.document;

import java.util.Date;

public class PaymentDetailsViewModel {
	/**
	 * Type, subtype and the other byte flags keep their codes as raw bytes. Their values run from
	 * -128 to 127, and no range is checked here.
	 */
	private byte paymentType;
	private byte paymentSubType;
	/**
	 * Money values are double, which is binary floating point, so an amount such as 0.1 is not
	 * stored exactly. PendingChequeList uses BigDecimal for its amount instead.
	 */
	private double amount;
	private int creditAccountCode;
	/**
	 * Due days and the code fields are ints that default to 0, so a 0 cannot be told apart from a
	 * value that was never set.
	 */
	private int dueDays;
	private int referencePersonCode;
	private int creditCardCode;
	private int cardSubTypeCode;
	/**
	 * Card and authorization numbers are strings, so leading zeros and non-digit characters are
	 * kept as given.
	 */
	private String cardNo;
	private String authorizationNo;
	/**
	 * Commission percentage and commission amount are stored separately, and neither one is
	 * computed here from the other or from the amount.
	 */
	private double commisionPercentage;
	private double commisionAmount;
	private double taxOnCharges;
	private int partyBankCode;
	private int partyBankBranchCode;
	/**
	 * The cheque number is a long, so any leading zeros in it are lost.
	 */
	private long chequeNo;
	/**
	 * Dates are mutable java.util.Date objects, stored and returned by reference, so changing one
	 * that a caller holds also changes this model.
	 */
	private Date chequeDate;
	private int ourBankCode;
	private int ourChequeMasterCode;
	private Date reconciliationDate;
	private int giftVoucherCurrencyCode;   
	/**
	 * The gift voucher starting number, quantity and rate are independent values, and no total is
	 * derived from them here.
	 */
	private int giftVoucherStartingNo;
	private int giftVoucherQty;
	private double giftVoucherRate;
	private int otherCurrencyMasterCode;
	/**
	 * Other-currency rate and quantity are both double, and any converted value is left to
	 * callers.
	 */
	private double otherCurrencyRate;
	private double otherCurrencyQty;
	/**
	 * isProcessed is a byte, not a boolean. Its getter is getIsProcessed, so bean tools see a
	 * property named isProcessed.
	 */
	private byte isProcessed; 
	private int referenceOwnCode;
	private byte referenceType;
	private byte cancelFlag;
	private byte receiptOrPayment;
	
	public byte getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(byte paymentType) {
		this.paymentType = paymentType;
	}
	public byte getPaymentSubType() {
		return paymentSubType;
	}
	public void setPaymentSubType(byte paymentSubType) {
		this.paymentSubType = paymentSubType;
	}
	public int getCreditAccountCode() {
		return creditAccountCode;
	}
	public void setCreditAccountCode(int creditAccountCode) {
		this.creditAccountCode = creditAccountCode;
	}
	public int getDueDays() {
		return dueDays;
	}
	public void setDueDays(int dueDays) {
		this.dueDays = dueDays;
	}
	public int getReferencePersonCode() {
		return referencePersonCode;
	}
	public void setReferencePersonCode(int referencePersonCode) {
		this.referencePersonCode = referencePersonCode;
	}
	public int getCreditCardCode() {
		return creditCardCode;
	}
	public void setCreditCardCode(int creditCardCode) {
		this.creditCardCode = creditCardCode;
	}
	public int getCardSubTypeCode() {
		return cardSubTypeCode;
	}
	public void setCardSubTypeCode(int cardSubTypeCode) {
		this.cardSubTypeCode = cardSubTypeCode;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getAuthorizationNo() {
		return authorizationNo;
	}
	public void setAuthorizationNo(String authorizationNo) {
		this.authorizationNo = authorizationNo;
	}
	public double getCommisionPercentage() {
		return commisionPercentage;
	}
	public void setCommisionPercentage(double commisionPercentage) {
		this.commisionPercentage = commisionPercentage;
	}
	public double getCommisionAmount() {
		return commisionAmount;
	}
	public void setCommisionAmount(double commisionAmount) {
		this.commisionAmount = commisionAmount;
	}
	public double getTaxOnCharges() {
		return taxOnCharges;
	}
	public void setTaxOnCharges(double taxOnCharges) {
		this.taxOnCharges = taxOnCharges;
	}
	public int getPartyBankCode() {
		return partyBankCode;
	}
	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}
	public int getPartyBankBranchCode() {
		return partyBankBranchCode;
	}
	public void setPartyBankBranchCode(int partyBankBranchCode) {
		this.partyBankBranchCode = partyBankBranchCode;
	}
	public long getChequeNo() {
		return chequeNo;
	}
	public void setChequeNo(long chequeNo) {
		this.chequeNo = chequeNo;
	}
	public Date getChequeDate() {
		return chequeDate;
	}
	public void setChequeDate(Date chequeDate) {
		this.chequeDate = chequeDate;
	}
	public int getOurBankCode() {
		return ourBankCode;
	}
	public void setOurBankCode(int ourBankCode) {
		this.ourBankCode = ourBankCode;
	}
	public int getOurChequeMasterCode() {
		return ourChequeMasterCode;
	}
	public void setOurChequeMasterCode(int ourChequeMasterCode) {
		this.ourChequeMasterCode = ourChequeMasterCode;
	}
	public Date getReconciliationDate() {
		return reconciliationDate;
	}
	public void setReconciliationDate(Date reconciliationDate) {
		this.reconciliationDate = reconciliationDate;
	}
	public int getGiftVoucherCurrencyCode() {
		return giftVoucherCurrencyCode;
	}
	public void setGiftVoucherCurrencyCode(int giftVoucherCurrencyCode) {
		this.giftVoucherCurrencyCode = giftVoucherCurrencyCode;
	}
	public int getGiftVoucherStartingNo() {
		return giftVoucherStartingNo;
	}
	public void setGiftVoucherStartingNo(int giftVoucherStartingNo) {
		this.giftVoucherStartingNo = giftVoucherStartingNo;
	}
	public int getGiftVoucherQty() {
		return giftVoucherQty;
	}
	public void setGiftVoucherQty(int giftVoucherQty) {
		this.giftVoucherQty = giftVoucherQty;
	}
	public double getGiftVoucherRate() {
		return giftVoucherRate;
	}
	public void setGiftVoucherRate(double giftVoucherRate) {
		this.giftVoucherRate = giftVoucherRate;
	}
	public int getOtherCurrencyMasterCode() {
		return otherCurrencyMasterCode;
	}
	public void setOtherCurrencyMasterCode(int otherCurrencyMasterCode) {
		this.otherCurrencyMasterCode = otherCurrencyMasterCode;
	}
	public double getOtherCurrencyRate() {
		return otherCurrencyRate;
	}
	public void setOtherCurrencyRate(double otherCurrencyRate) {
		this.otherCurrencyRate = otherCurrencyRate;
	}
	public double getOtherCurrencyQty() {
		return otherCurrencyQty;
	}
	public void setOtherCurrencyQty(double otherCurrencyQty) {
		this.otherCurrencyQty = otherCurrencyQty;
	}
	public byte getIsProcessed() {
		return isProcessed;
	}
	public void setIsProcessed(byte isProcessed) {
		this.isProcessed = isProcessed;
	}
	public int getReferenceOwnCode() {
		return referenceOwnCode;
	}
	public void setReferenceOwnCode(int referenceOwnCode) {
		this.referenceOwnCode = referenceOwnCode;
	}
	public byte getCancelFlag() {
		return cancelFlag;
	}
	public void setCancelFlag(byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	public byte getReceiptOrPayment() {
		return receiptOrPayment;
	}
	public void setReceiptOrPayment(byte receiptOrPayment) {
		this.receiptOrPayment = receiptOrPayment;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public byte getReferenceType() {
		return referenceType;
	}
	public void setReferenceType(byte referenceType) {
		this.referenceType = referenceType;
	}
}
