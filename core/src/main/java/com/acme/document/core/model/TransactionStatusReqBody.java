/*
 * Carries the merchant, credentials, device and reference id for one status query. The fields
 * start with capitals and are set by plain assignments, which compile without this. because each
 * parameter differs from its field in case. The Integer fields are boxed, so an unset merchant or
 * reference id stays null rather than 0.
 */
package com.acme.document.core.model;

/**
 * Request body of the card terminal provider's transaction status call.
 */
public class TransactionStatusReqBody {

	private Integer MerchantID;
	private String SecurityToken;
	private String IMEI;
	private String MerchantStorePosCode;
	/**
	 * Integer, like pineLabTransactionRefId in UploadBilledTransactionDetails, so that value
	 * passes over without conversion.
	 */
	private Integer PlutusTransactionReferenceID;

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

	public void setIMEI(String imei) {
		IMEI = imei;
	}

	public String getMerchantStorePosCode() {
		return MerchantStorePosCode;
	}

	public void setMerchantStorePosCode(String merchantStorePosCode) {
		MerchantStorePosCode = merchantStorePosCode;
	}

	public Integer getPlutusTransactionReferenceID() {
		return PlutusTransactionReferenceID;
	}

	public void setPlutusTransactionReferenceID(Integer plutusTransactionReferenceID) {
		PlutusTransactionReferenceID = plutusTransactionReferenceID;
	}
}
