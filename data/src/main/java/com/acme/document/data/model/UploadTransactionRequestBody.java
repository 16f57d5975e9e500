/*
 * Mutable request bean whose fields start with capitals; the getters and setters use the usual
 * bean names, so the serialized property names depend on whether a mapper reads the fields or the
 * accessors.
 */
package com.acme.document.data.model;

/**
 * Request body of the card terminal provider's upload billed transaction call; amounts in hundredths.
 */
public class UploadTransactionRequestBody {

	private String TransactionNumber;
	private Integer SequenceNumber;
	private String AllowedPaymentMode;
	/**
	 * A boxed Integer, so an unset total stays null instead of 0; in hundredths, 123.45 is set as
	 * 12345.
	 */
	private Integer TotalInvoiceAmount;
	private String MerchantStorePosCode;
	/**
	 * Kept as text while the invoice total is an Integer, so the caller formats this value itself.
	 */
	private String Amount;
	private String UserID;
	/**
	 * Boxed like SequenceNumber, so leaving it unset sends null rather than 0.
	 */
	private Integer MerchantID;
	private String SecurityToken;
	private String IMEI;

	public String getTransactionNumber() {
		return TransactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		TransactionNumber = transactionNumber;
	}

	public Integer getSequenceNumber() {
		return SequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		SequenceNumber = sequenceNumber;
	}

	public String getAllowedPaymentMode() {
		return AllowedPaymentMode;
	}

	public void setAllowedPaymentMode(String allowedPaymentMode) {
		AllowedPaymentMode = allowedPaymentMode;
	}

	public Integer getTotalInvoiceAmount() {
		return TotalInvoiceAmount;
	}

	public void setTotalInvoiceAmount(Integer totalInvoiceAmount) {
		TotalInvoiceAmount = totalInvoiceAmount;
	}

	public String getMerchantStorePosCode() {
		return MerchantStorePosCode;
	}

	public void setMerchantStorePosCode(String merchantStorePosCode) {
		MerchantStorePosCode = merchantStorePosCode;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public Integer getMerchantID() {
		return MerchantID;
	}

	public void setMerchantID(Integer merchantID) {
		MerchantID = merchantID;
	}

	public String getSecurityToken() {
		return SecurityToken;
	}

	public void setSecurityToken(String securityToken) {
		SecurityToken = securityToken;
	}

	public String getIMEI() {
		return IMEI;
	}

	/**
	 * With getIMEI and setIMEI, both leading letters are capitals, so bean introspection keeps the
	 * property name as IMEI rather than lower-casing it.
	 */
	public void setIMEI(String imei) {
		IMEI = imei;
	}
}
