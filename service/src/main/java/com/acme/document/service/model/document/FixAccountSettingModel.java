/*
 * Holds one fixed account mapping: a payment type, sub type and entity, each as a code with its
 * description, plus a tag and the code and name of the account the combination maps to. Codes and
 * descriptions are separate fields and are not kept in step here.
 */
package com.acme.document.service.model.document;

/**
 * A fixed account setting row: payment type, sub type and entity with the account it posts to.
 */
public class FixAccountSettingModel {

	private int paymentTypeCode;
	private String paymentTypeDesc;
	private int paymentSubTypeCode;
	private String paymentSubTypeDesc;
	private int paymentEntityCode;
	private String paymentEntityDesc;
	/**
	 * tag is free text, and this class enforces no format or uniqueness on it.
	 */
	private String tag;
	/**
	 * accountCode is an int that defaults to 0, so an unset account reads as 0, the same as an
	 * explicit code 0.
	 */
	private int accountCode;
	private String accountName;

	public int getPaymentTypeCode() {
		return paymentTypeCode;
	}

	public void setPaymentTypeCode(int paymentTypeCode) {
		this.paymentTypeCode = paymentTypeCode;
	}

	public String getPaymentTypeDesc() {
		return paymentTypeDesc;
	}

	public void setPaymentTypeDesc(String paymentTypeDesc) {
		this.paymentTypeDesc = paymentTypeDesc;
	}

	public int getPaymentSubTypeCode() {
		return paymentSubTypeCode;
	}

	public void setPaymentSubTypeCode(int paymentSubTypeCode) {
		this.paymentSubTypeCode = paymentSubTypeCode;
	}

	public String getPaymentSubTypeDesc() {
		return paymentSubTypeDesc;
	}

	public void setPaymentSubTypeDesc(String paymentSubTypeDesc) {
		this.paymentSubTypeDesc = paymentSubTypeDesc;
	}

	public int getPaymentEntityCode() {
		return paymentEntityCode;
	}

	public void setPaymentEntityCode(int paymentEntityCode) {
		this.paymentEntityCode = paymentEntityCode;
	}

	public String getPaymentEntityDesc() {
		return paymentEntityDesc;
	}

	public void setPaymentEntityDesc(String paymentEntityDesc) {
		this.paymentEntityDesc = paymentEntityDesc;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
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
