/*
 * Plain bean with six values for one matched entry: a numeric old order number, a scheme key, a
 * person key, a name and two identity-document numbers.
 */
package com.acme.common.data.model;

/** A saving-scheme entry matched in a KYC conversion: its old order number, scheme, customer and the customer's PAN and Aadhaar numbers. */
public class KycConversionViewModel {

	/**
	 * tmpOrderNo is an int, while the other beans here hold order numbers as strings.
	 */
	private int tmpOrderNo;
	private long schemeOwnCode;
	private int personCode;
	private String customerName;
	/**
	 * PAN and Aadhaar numbers are kept as strings, so letters and leading zeros pass through
	 * unchanged; nothing here checks their format.
	 */
	private String panNo;
	private String adharNo;

	public int getTmpOrderNo() {
		return tmpOrderNo;
	}

	public void setTmpOrderNo(int tmpOrderNo) {
		this.tmpOrderNo = tmpOrderNo;
	}

	public long getSchemeOwnCode() {
		return schemeOwnCode;
	}

	public void setSchemeOwnCode(long schemeOwnCode) {
		this.schemeOwnCode = schemeOwnCode;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public String getAdharNo() {
		return adharNo;
	}

	public void setAdharNo(String adharNo) {
		this.adharNo = adharNo;
	}
}
