/*
 * Holds a card number with an account type, code and name as a plain bean; setters store values
 * unchanged.
 */
package com.acme.document.data.nativeclient.model;

public class OnlinePaymentVm {

	/**
	 * Text, so leading zeros and any spacing or masking the caller uses are kept as sent.
	 */
	private String cardNo;
	private int accountType;
	private int accountCode;
	private String accountName;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
