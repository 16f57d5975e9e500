/*
 * Carries the details of a single payment instrument as a plain mutable bean. Every field is
 * private with a matching getter and setter, and there is no constructor, validation or derived
 * value. Until a setter runs, numbers read as 0 or 0.0, cancelFlag reads as false, and the String
 * and LocalDate fields are null, so readers must treat those defaults as not supplied.
 */
package com.acme.document.service.model.document;

import java.time.LocalDate;

public class InstrumentDetailsViewModel {

	/**
	 * Several codes are kept as byte, which holds -128 to 127. An int passed in needs a cast, and
	 * the cast wraps silently, so (byte) 200 is stored as -56.
	 */
	private byte paymentType;
	private byte paymentSubType;
	private int creditAccountCode;
	private int dueDays;
	private int referencePersonCode;
	private int creditCardCode;
	private int cardSubTypeCode;
	private String cardNo;
	private String authorizationNo;
	/**
	 * The commission percentage and amount are stored independently. Nothing here computes one
	 * from the other, so a caller that changes one has to set the other itself.
	 */
	private double commisionPercentage;
	private double commisionAmount;
	private double taxOnCharges;
	private int partyBankCode;
	private int partyBankBranchCode;
	/**
	 * Held as a long, so any leading zeros of a written cheque number are lost: 000123 is stored
	 * and returned as 123.
	 */
	private long chequeNo;
	/**
	 * Null until set. LocalDate is immutable, so handing the same reference out through the getter
	 * lets no caller change the stored date.
	 */
	private LocalDate chequeDate;
	private int ourBankCode;
	private int ourChequeMasterCode;
	private LocalDate reconciliationDate;
	private int giftVoucherCurrencyCode;
	/**
	 * Only a starting number and a quantity are stored. No end number is kept, so anything that
	 * needs one must compute it from these two.
	 */
	private int giftVoucherStartingNo;
	private int giftVoucherQty;
	/**
	 * Rates and quantities here are double, so values such as 0.1 are held as binary
	 * approximations, and sums of them may differ slightly from exact decimal arithmetic.
	 */
	private double giftVoucherRate;
	private int otherCurrencyMasterCode;
	private double otherCurrencyRate;
	private double otherCurrencyQty;
	/**
	 * isProcessed is a byte rather than a boolean, so it can carry more than two states, and its
	 * accessors are getIsProcessed and setIsProcessed.
	 */
	private byte isProcessed;
	private int referenceOwnCode;
	/**
	 * A primitive boolean, so it can never be null and reads false unless set to true. Its getter
	 * is named getCancelFlag.
	 */
	private boolean cancelFlag;
	/**
	 * Another byte code, with the same -128 to 127 range and the same wrapping on a cast as the
	 * fields above.
	 */
	private byte receiptOrPayment;
	private byte request;
	/**
	 * Free text, with no length limit or trimming applied here; null until set.
	 */
	private String narration;

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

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

	public LocalDate getReconciliationDate() {
		return reconciliationDate;
	}

	public void setReconciliationDate(LocalDate reconciliationDate) {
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

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public byte getReceiptOrPayment() {
		return receiptOrPayment;
	}

	public void setReceiptOrPayment(byte receiptOrPayment) {
		this.receiptOrPayment = receiptOrPayment;
	}

	public byte getRequest() {
		return request;
	}

	public void setRequest(byte request) {
		this.request = request;
	}

	public LocalDate getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(LocalDate chequeDate) {
		this.chequeDate = chequeDate;
	}

}
