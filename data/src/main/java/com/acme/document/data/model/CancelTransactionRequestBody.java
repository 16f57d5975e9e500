/*
 * Request payload for cancelling a transaction. Every field uses a wrapper type or String, so a
 * value that was never set stays null rather than becoming 0. Amount is an Integer and cannot hold
 * fractions.
 */
package com.acme.document.data.model;

public class CancelTransactionRequestBody {
	   
	   /**
	    * Field names differ from the setter parameters only in the case of their first letter, so
	    * the setters assign without this.
	    */
	   private Integer  MerchantID ;
	   private String  SecurityToken ;
	   private String  IMEI ;
	   private String MerchantStorePosCode ; 
	   private Integer  PlutusTransactionReferenceID ;
	   private Integer  Amount ;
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
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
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
	public Integer getAmount() {
		return Amount;
	}
	public void setAmount(Integer amount) {
		Amount = amount;
	}
	   
	   
}
