/*
 * Maps one row of the customer table in the CRM engine, keyed by tenant, company and master code,
 * holding name, address, contact numbers, email, PAN, birth and wedding dates and a cancel flag.
 * JPQL must use the entity name Customer from @Entity. Access goes through the annotated getters,
 * and no method validates or converts what it stores.
 */
package com.acme.commons.core.crmmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A customer replicated into the CRM engine.
 */
@Entity(name = "Customer")
@Table(name = "customer")
public class CustomerMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	private String address1;
	private String address2;
	private String area;
	private String city;
	/**
	 * A String here, unlike the int pin codes in the account masters, so leading zeros survive and
	 * an unset value is null rather than 0.
	 */
	private String pinCode;
	private String phoneNo;
	/**
	 * A long keeps only the digits, so a leading zero or a plus sign cannot be stored, and an
	 * unset number reads as 0.
	 */
	private long mobileNo;
	private String emailId;
	private String panNo;
	/**
	 * Birth and wedding dates are kept as text and never parsed here, so their format and any date
	 * arithmetic are up to the caller.
	 */
	private String birthDate;
	private String weddingDate;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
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

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public long getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(long mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getWeddingDate() {
		return weddingDate;
	}

	public void setWeddingDate(String weddingDate) {
		this.weddingDate = weddingDate;
	}
}
