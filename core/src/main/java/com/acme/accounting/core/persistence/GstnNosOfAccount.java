/*
 * JPA entity for gstn_nos_of_account: one GST number of an account, keyed by tenant, company and
 * master code, with its state, city, two address lines, pin code, and default and cancel flags.
 * The key does not include the account code, so an account can hold several rows, and isDefault is
 * a plain column set on each row separately.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A GST number (with address) of an account, replicated into the accounting engine.
 */
@Entity
@Table(name = "gstn_nos_of_account")
public class GstnNosOfAccount implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private GstnNosOfAccountId id;
	private String gstNo;
	private int accountCode;
	private boolean cancelFlag;
	/**
	 * State and city are held as int codes, not names.
	 */
	private int state;
	private boolean isDefault;
	private int city;
	private String address1;
	private String address2;
	/**
	 * Pin code is an int, so it reads 0 when unset and cannot keep leading zeros.
	 */
	private int pinCode;

	@EmbeddedId
	public GstnNosOfAccountId getId() {
		return id;
	}

	public void setId(GstnNosOfAccountId id) {
		this.id = id;
	}

	public String getGstNo() {
		return gstNo;
	}

	public void setGstNo(String gstNo) {
		this.gstNo = gstNo;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * The getter is named getIsDefault, so under property access the mapped property is isDefault.
	 */
	public boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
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

	public int getPinCode() {
		return pinCode;
	}

	public void setPinCode(int pinCode) {
		this.pinCode = pinCode;
	}
}
