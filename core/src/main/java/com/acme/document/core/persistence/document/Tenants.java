/*
 * Maps one row of the tenants table to a Hibernate entity through property access. The mapping
 * annotations sit on the getters, so Hibernate reads and writes each column through its getter and
 * setter pair rather than through the field. The database assigns the key when the row is
 * inserted. The all-values constructor fills every other mapped property, so a new tenant has a
 * null key until it is persisted.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * When a detached tenant is updated, Hibernate first selects the current row and skips the UPDATE
 * if nothing differs. With dynamic update, the UPDATE then sets only the changed columns, so
 * columns this instance did not change are left as they are in the row.
 */
@SuppressWarnings("all")
@Entity
@Table(name="tenants")
@SelectBeforeUpdate
@DynamicUpdate
public class Tenants implements Serializable, BaseEntityForDocument{

	/**
	 * The fixed version number keeps serialized tenants readable across recompiles while the field
	 * layout stays compatible. Change it when a change to the fields breaks that compatibility.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Holds the database-assigned key. It is null on a new instance until the insert returns the
     * identity value.
     */
    private Integer masterCode;
    
    private String tenantName;
    
    private String addressLine1;
    
    private String addressLine2;
    
    /**
     * The limits are primitives, so an unset limit defaults to 0 and is written as 0 in its
     * non-nullable column.
     */
    private int noOfFirmsLimit;
    
    private int noofUsersLimit;
    
    // Not mapped: there is no accessor, so property access skips it
    private String identity;
    
    private String enterpriseId;
    
    private Integer applicationCode;
    
    private String phoneNo;
    
    private String emailId;
    
    private String owner1name;
    
    private String owner1mobileNo;
    
    private String owner1emailId;
    
    private String owner2name;
    
    private String owner2mobileNo;
    
    private String owner2emailId;
    
    private String applicationName;
    
    private Integer sectorCode;
    
    /**
     * Read through isIsActive and written through setIsActive.
     */
    private boolean isActive;
    
    private boolean cancelFlag;
    
    private boolean locked;
    
    /**
     * The only nullable date in the class; a null value is stored as SQL NULL.
     */
    private LocalDate lockedUptoDate;
    
    private int applicationDeveloperId;
    
    private String applicationDeveloperName;
    
    private String hostedUrl;
    
    private boolean isPassed;
    
    /**
     * Boxed, unlike the flag beside it, so it can hold and store NULL.
     */
    private Integer passedSessionCode;
    
    /**
     * The location codes are primitives: an unset code is persisted as 0 rather than NULL.
     */
    private int cityCode;
    
    private int talukaCode;
    
    private int districtCode;
    
    private int stateCode;
    
    private int countryCode;
    
    
	/**
	 * Hibernate needs this no-argument constructor to instantiate loaded rows before filling them
	 * through the setters.
	 */
	public Tenants() {
		
	}

	/**
	 * Builds a new, unsaved tenant from every mapped value except the key, which the database
	 * assigns on insert. Arguments are stored as passed, with no null, length or range checks.
	 */
	public Tenants(String tenantName, String addressLine1, String addressLine2,
			int noOfFirmsLimit, int noofUsersLimit, String enterpriseId,
			Integer applicationCode, String phoneNo, String emailId,
			String owner1name, String owner1mobileNo, String owner1emailId,
			String owner2name, String owner2mobileNo, String owner2emailId,
			String applicationName, Integer sectorCode, boolean isActive,
			boolean cancelFlag, boolean locked, LocalDate lockedUptoDate,
			int applicationDeveloperId, String applicationDeveloperName,
			String hostedUrl, boolean isPassed, Integer passedSessionCode,
			int cityCode, int talukaCode, int districtCode, int stateCode,
			int countryCode) {
		super();
		this.tenantName = tenantName;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.noOfFirmsLimit = noOfFirmsLimit;
		this.noofUsersLimit = noofUsersLimit;
		this.enterpriseId = enterpriseId;
		this.applicationCode = applicationCode;
		this.phoneNo = phoneNo;
		this.emailId = emailId;
		this.owner1name = owner1name;
		this.owner1mobileNo = owner1mobileNo;
		this.owner1emailId = owner1emailId;
		this.owner2name = owner2name;
		this.owner2mobileNo = owner2mobileNo;
		this.owner2emailId = owner2emailId;
		this.applicationName = applicationName;
		this.sectorCode = sectorCode;
		this.isActive = isActive;
		this.cancelFlag = cancelFlag;
		this.locked = locked;
		this.lockedUptoDate = lockedUptoDate;
		this.applicationDeveloperId = applicationDeveloperId;
		this.applicationDeveloperName = applicationDeveloperName;
		this.hostedUrl = hostedUrl;
		this.isPassed = isPassed;
		this.passedSessionCode = passedSessionCode;
		this.cityCode = cityCode;
		this.talukaCode = talukaCode;
		this.districtCode = districtCode;
		this.stateCode = stateCode;
		this.countryCode = countryCode;
	}


	/**
	 * With identity generation, Hibernate must run the INSERT as soon as the tenant is persisted
	 * to learn its key, instead of holding the insert for a batched flush.
	 */
	@Id 
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="MasterCode", unique=true, nullable=false)
	public Integer getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(Integer masterCode) {
		this.masterCode = masterCode;
	}

	/**
	 * Column lengths only shape the generated DDL. The setters do not trim, so whether a longer
	 * value is accepted is left to the database.
	 */
	@Column(name="TenantName", length=50)
	public String getTenantName() {
		return this.tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	@Column(name="AddressLine1", length=100)
	public String getAddressLine1() {
		return this.addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	@Column(name="AddressLine2", length=100)
	public String getAddressLine2() {
		return this.addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	@Column(name="NoOfFirmsLimit", nullable=false)
	public int getNoOfFirmsLimit() {
		return this.noOfFirmsLimit;
	}

	public void setNoOfFirmsLimit(int noOfFirmsLimit) {
		this.noOfFirmsLimit = noOfFirmsLimit;
	}

	@Column(name="NoofUsersLimit", nullable=false)
	public int getNoofUsersLimit() {
		return this.noofUsersLimit;
	}

	public void setNoofUsersLimit(int noofUsersLimit) {
		this.noofUsersLimit = noofUsersLimit;
	}

	@Column(name="EnterpriseId", length=50)
	public String getEnterpriseId() {
		return this.enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	@Column(name="ApplicationCode")
	public Integer getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(Integer applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name="PhoneNo", length=20)
	public String getPhoneNo() {
		return this.phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	@Column(name="EmailId", length=100)
	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	/**
	 * All six owner columns, including the three for the second owner, are declared non-nullable,
	 * yet the constructor and setters accept null. Callers need to supply every owner value before
	 * the tenant is saved.
	 */
	@Column(name="Owner1Name", nullable=false, length=100)
	public String getOwner1name() {
		return this.owner1name;
	}

	public void setOwner1name(String owner1name) {
		this.owner1name = owner1name;
	}

	@Column(name="Owner1MobileNo", nullable=false, length=20)
	public String getOwner1mobileNo() {
		return this.owner1mobileNo;
	}

	public void setOwner1mobileNo(String owner1mobileNo) {
		this.owner1mobileNo = owner1mobileNo;
	}

	@Column(name="Owner1EmailId", nullable=false, length=100)
	public String getOwner1emailId() {
		return this.owner1emailId;
	}

	public void setOwner1emailId(String owner1emailId) {
		this.owner1emailId = owner1emailId;
	}

	@Column(name="Owner2Name", nullable=false, length=100)
	public String getOwner2name() {
		return this.owner2name;
	}

	public void setOwner2name(String owner2name) {
		this.owner2name = owner2name;
	}

	@Column(name="Owner2MobileNo", nullable=false, length=20)
	public String getOwner2mobileNo() {
		return this.owner2mobileNo;
	}

	public void setOwner2mobileNo(String owner2mobileNo) {
		this.owner2mobileNo = owner2mobileNo;
	}

	@Column(name="owner2EmailId", nullable=false, length=100)
	public String getOwner2emailId() {
		return this.owner2emailId;
	}

	public void setOwner2emailId(String owner2emailId) {
		this.owner2emailId = owner2emailId;
	}

	@Column(name="ApplicationName", length=100)
	public String getApplicationName() {
		return this.applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	@Column(name="SectorCode")
	public Integer getSectorCode() {
		return this.sectorCode;
	}

	public void setSectorCode(Integer sectorCode) {
		this.sectorCode = sectorCode;
	}

	/**
	 * The getter has a doubled prefix, but JavaBeans naming strips "is" from isIsActive and "set"
	 * from setIsActive, giving the same property name, isActive, so the two still pair as one
	 * mapped property.
	 */
	@Column(name="IsActive", nullable=false)
	public boolean isIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name="CancelFlag", nullable=false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	@Column(name="Locked", nullable=false)
	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * LocalDateType maps the value to an SQL DATE with no time part. nullable=true is the default
	 * here and only restates it.
	 */
	@Column(name="LockedUptoDate",nullable=true)
	@Type(type="org.hibernate.type.LocalDateType")
	public LocalDate getLockedUptoDate() {
		return this.lockedUptoDate;
	}

	public void setLockedUptoDate(LocalDate lockedUptoDate) {
		this.lockedUptoDate = lockedUptoDate;
	}

	@Column(name="ApplicationDeveloperId", nullable=false)
	public int getApplicationDeveloperId() {
		return this.applicationDeveloperId;
	}

	public void setApplicationDeveloperId(int applicationDeveloperId) {
		this.applicationDeveloperId = applicationDeveloperId;
	}

	@Column(name="ApplicationDeveloperName", length=100)
	public String getApplicationDeveloperName() {
		return this.applicationDeveloperName;
	}

	public void setApplicationDeveloperName(String applicationDeveloperName) {
		this.applicationDeveloperName = applicationDeveloperName;
	}

	/**
	 * Allows up to 400 characters in the generated DDL, the widest column in this table.
	 */
	@Column(name="HostedUrl", length=400)
	public String getHostedUrl() {
		return this.hostedUrl;
	}

	public void setHostedUrl(String hostedUrl) {
		this.hostedUrl = hostedUrl;
	}

	/**
	 * Same doubled prefix as isIsActive; JavaBeans resolves this pair to the property isPassed.
	 */
	@Column(name="IsPassed", nullable=false)
	public boolean isIsPassed() {
		return isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	/**
	 * Boxed, so a tenant without a value stores NULL here, unlike the primitive columns, which
	 * always store a number.
	 */
	@Column(name="PassedSessionCode")
	public Integer getPassedSessionCode() {
		return passedSessionCode;
	}

	public void setPassedSessionCode(Integer passedSessionCode) {
		this.passedSessionCode = passedSessionCode;
	}

	/**
	 * The location columns are non-nullable and the properties are ints, so a NULL in the database
	 * could not be loaded into them.
	 */
	@Column(name="CityCode", nullable=false)
	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	@Column(name="TalukaCode", nullable=false)
	public int getTalukaCode() {
		return talukaCode;
	}

	public void setTalukaCode(int talukaCode) {
		this.talukaCode = talukaCode;
	}

	@Column(name="DistrictCode", nullable=false)
	public int getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(int districtCode) {
		this.districtCode = districtCode;
	}

	@Column(name="StateCode", nullable=false)
	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	@Column(name="CountryCode", nullable=false)
	public int getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(int countryCode) {
		this.countryCode = countryCode;
	}
	
	
}
