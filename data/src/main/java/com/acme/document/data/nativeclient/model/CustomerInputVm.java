/*
 * Carries one customer's master, identity, GST and bank fields as a flat mutable bean for the
 * native client; each field has one getter and setter, nothing is validated or derived, strings
 * default to null, numbers to 0 and flags to false.
 */
package com.acme.document.data.nativeclient.model;

/**
 * A customer as the native client sends and receives it (customer master fields, bank and GST details, KYC flags).
 */
public class CustomerInputVm {

	/**
	 * An int code while ownCode below is a long; they are separate values that are never converted
	 * into each other here, and both read 0 until set.
	 */
	private int customerCode;
	private long ownCode;
	private String prefix;
	/**
	 * Stored independently of firstName, middleName and surName; this class never joins or splits
	 * them, so callers keep the full name and its parts in step.
	 */
	private String name;
	private String firstName;
	private String middleName;
	private String surName;
	/**
	 * A separate print name; nothing here falls back to name when it is null.
	 */
	private String printAs;
	private String address1;
	private String address2;
	private String area;
	private String city;
	private String state;
	/**
	 * Text, so a code with a leading zero, such as "011001", keeps it, which an int field would
	 * drop.
	 */
	private String pinCode;
	/**
	 * Phone numbers are text too, so a leading + or 0 survives, and no format is checked.
	 */
	private String mobileNo;
	private String phoneNo;
	private String emailId;
	/**
	 * Dates are plain strings with no parsing, so any format the sender uses is stored unchanged
	 * and a bad date is not rejected here.
	 */
	private String birthDate;
	private String weddingAnniversary;
	/**
	 * Identity numbers are stored as given, with no length or pattern check.
	 */
	private String panNo;
	private String adharNo;
	private String licenseNo;
	/**
	 * The GST fields are independent strings; nothing here checks that gstnState or gstSeries
	 * agree with the number.
	 */
	private String gstnNo;
	private String gstnState;
	private String gstStatus;
	private String gstSeries;
	/**
	 * The bank fields are strings, so an account number keeps any leading zeros.
	 */
	private String bankName;
	private String branchName;
	private String accountNo;
	private String ifsc;
	/**
	 * Primitive flags default to false, so a missing value reads as not done; the getters use the
	 * get prefix, which bean introspection still maps to kycDone and photoSubmitted.
	 */
	private boolean kycDone;
	private boolean photoSubmitted;

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getWeddingAnniversary() {
		return weddingAnniversary;
	}

	public void setWeddingAnniversary(String weddingAnniversary) {
		this.weddingAnniversary = weddingAnniversary;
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

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getGstnNo() {
		return gstnNo;
	}

	public void setGstnNo(String gstnNo) {
		this.gstnNo = gstnNo;
	}

	public String getGstnState() {
		return gstnState;
	}

	public void setGstnState(String gstnState) {
		this.gstnState = gstnState;
	}

	public String getGstStatus() {
		return gstStatus;
	}

	public void setGstStatus(String gstStatus) {
		this.gstStatus = gstStatus;
	}

	public String getGstSeries() {
		return gstSeries;
	}

	public void setGstSeries(String gstSeries) {
		this.gstSeries = gstSeries;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getIfsc() {
		return ifsc;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}

	public boolean getKycDone() {
		return kycDone;
	}

	public void setKycDone(boolean kycDone) {
		this.kycDone = kycDone;
	}

	public boolean getPhotoSubmitted() {
		return photoSubmitted;
	}

	public void setPhotoSubmitted(boolean photoSubmitted) {
		this.photoSubmitted = photoSubmitted;
	}
}
