/*
 * Maps one row of reference_person_master, keyed by tenant, company and master code, with name,
 * mobile number, address, pin code and a cancel flag. JPQL must refer to it by the entity name
 * AccountReferencePersonMaster set in @Entity, not by the class name. Annotations sit on the
 * getters, so JPA uses property access, and no method does more than store or return its field.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A reference person of accounts replicated into the accounting engine.
 */
@Entity(name = "AccountReferencePersonMaster")
@Table(name = "reference_person_master")
public class AccountsReferencePersonMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String mobileNo;
	private String addressLine1;
	private String addressLine2;
	private String cityName;
	/**
	 * An int pin code cannot keep a leading zero, and an unset one reads as 0 rather than null.
	 */
	private int pinCode;
	private boolean cancelFlag;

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

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getPinCode() {
		return pinCode;
	}

	public void setPinCode(int pinCode) {
		this.pinCode = pinCode;
	}

	/**
	 * The get prefix on a primitive boolean is also accepted as a property getter, so this still
	 * maps the cancel flag column.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
