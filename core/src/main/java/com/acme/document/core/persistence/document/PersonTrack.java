/*
 * Maps person_track by property access, one row per person, with contact data stored as free text.
 * personCode comes from an identity column on insert. compCode, tenantCode and kycDone are
 * primitive non-null columns that hold 0 or false unless set. Nothing here validates or formats
 * mobileNo, phoneNo, pinCode, panNo or emailId.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One person (customer, account, employee or reference) with contact details. The masters that
 * stand for the person are linked through PersonTrackRecord.
 */
@Entity
@Table(name = "person_track")
public class PersonTrack implements Serializable, BaseEntityForDocument {

	/**
	 * Integer, so it stays null until the IDENTITY insert assigns it.
	 */
	private Integer personCode;
	private int compCode;
	private int tenantCode;
	/**
	 * name, address1 and address2 have no length, so generated DDL gives them JPA's default of
	 * 255. The other text columns are capped at 20, 50 or 100.
	 */
	private String name;
	private String mobileNo;
	private String phoneNo;
	private String address1;
	private String address2;
	private String city;
	private String area;
	private String pinCode;
	/**
	 * panNo and pinCode are strings of up to 20 characters, so leading zeros and letters survive.
	 * mobileNo and phoneNo likewise allow up to 50.
	 */
	private String panNo;
	private String emailId;
	/**
	 * kycDone maps to a non-null column and, as a primitive boolean, is always written; a new
	 * person is false until set.
	 */
	private boolean kycDone;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PersonCode", unique = true, nullable = false)
	public Integer getPersonCode() {
		return this.personCode;
	}

	public void setPersonCode(Integer personCode) {
		this.personCode = personCode;
	}

	/**
	 * nullable=false on compCode and tenantCode matters only for generated DDL and Hibernate's
	 * null checks. As primitives they are never null in Java, so an unset value is saved as 0.
	 */
	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "Name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "MobileNo", length = 50)
	public String getMobileNo() {
		return this.mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@Column(name = "PhoneNo", length = 50)
	public String getPhoneNo() {
		return this.phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	@Column(name = "Address1")
	public String getAddress1() {
		return this.address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	@Column(name = "Address2")
	public String getAddress2() {
		return this.address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	@Column(name = "City", length = 100)
	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Column(name = "Area", length = 100)
	public String getArea() {
		return this.area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@Column(name = "PinCode", length = 20)
	public String getPinCode() {
		return this.pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	@Column(name = "PanNo", length = 20)
	public String getPanNo() {
		return this.panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	@Column(name = "EmailId", length = 100)
	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	@Column(name = "kycDone", nullable = false)
	public boolean isKycDone() {
		return this.kycDone;
	}

	public void setKycDone(boolean kycDone) {
		this.kycDone = kycDone;
	}

}
