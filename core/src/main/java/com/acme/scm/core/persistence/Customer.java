/*
 * Maps one row of the customer table under the CustomerId key, with JPA property access taken from
 * @EmbeddedId on getId, so getter names give the column names. The contact fields are all Strings,
 * including the pin code and mobile number. This lets them keep leading zeros that a number type
 * would drop.
 */
package com.acme.scm.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A customer as the scm engine keeps it (replicated from the customer masters).
 */
@Entity
@Table(name = "customer")
public class Customer implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private CustomerId id;
	private String name;
	private String address1;
	private String address2;
	private String area;
	private String city;
	private String pinCode;
	private String emailId;
	private String mobileNo;
	private String panNo;
	/**
	 * cancelFlag is primitive, so a new instance reads false and a null column cannot load into
	 * it. The String fields, by contrast, may be null.
	 */
	private boolean cancelFlag;

	@EmbeddedId
	public CustomerId getId() {
		return id;
	}

	public void setId(CustomerId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
