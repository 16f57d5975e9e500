/*
 * Holds the four SMS server settings that getSmsServerConfiguration reads from a secondary master
 * record: the send URL, the message text key, the mobile number key and the response type, each
 * set through plain accessors.
 */
package com.acme.document.service.sms;

public class SmsConfigVm {
	
	private String smsUrl;
	private String messageTextKey;
	private String mobileNoKey;
	private String smsResponseType;
    
	public SmsConfigVm() {
		
	}

	public String getSmsUrl() {
		return smsUrl;
	}

	public void setSmsUrl(String smsUrl) {
		this.smsUrl = smsUrl;
	}

	public String getMessageTextKey() {
		return messageTextKey;
	}

	public void setMessageTextKey(String messageTextKey) {
		this.messageTextKey = messageTextKey;
	}

	public String getMobileNoKey() {
		return mobileNoKey;
	}

	public void setMobileNoKey(String mobileNoKey) {
		this.mobileNoKey = mobileNoKey;
	}

	public String getSmsResponseType() {
		return smsResponseType;
	}

	public void setSmsResponseType(String smsResponseType) {
		this.smsResponseType = smsResponseType;
	}

}
