/*
 * Maps one row of the master_role table as a Hibernate/JPA entity: a role's tenant, company and
 * description, plus its flags, codes and two passed-by stamps. The @Id sits on a getter, so the
 * mapping uses property access. Each getter/setter pair is a column, and getters without @Column
 * still map under their default property names. @DynamicUpdate limits each UPDATE to the changed
 * columns. @SelectBeforeUpdate makes Hibernate read the row before updating a reattached instance,
 * so an unchanged instance issues no UPDATE.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * MasterRole entity.
 */
@SuppressWarnings("serial")
@Entity
@Table(name = "master_role", uniqueConstraints = @UniqueConstraint(columnNames = {
		"TenantCode", "CompCode", "Description" }))
@DynamicUpdate
@SelectBeforeUpdate
public class MasterRole implements Serializable, BaseEntityForDocument {

	// Fields

	private Integer roleCode;
	// Tenant and company codes scope the role, and together with description they form the table's
	// unique key. Saving a second role with the same three values fails at the database.
	private int tenantCode;
	private int compCode;
	private String description;
	// Primitive int and boolean fields default to 0 and false, and those defaults are what gets
	// written to their non-null columns when a caller never sets them.
	private boolean allowBatchModeEntry;
	private boolean isallbranchrole;
	private int roletype;
	private int passwordpolicycode;
	private boolean cancelFlag;
	private boolean isActive;
	// Nothing in this class fills this in. The column is non-null, so it must be set before the
	// first insert or the insert fails.
	private LocalDateTime creationDateTime;
	private int createdBy;
	private boolean addedByAcme;
	private int idleSessionExpirytime;
	private int branchCode; 
	private int locationCode;
	private int roleIdentity;
	
	// Two passed-by stages, each a log code and a timestamp. The timestamps are nullable but the
	// codes are primitive, so an unrecorded stage reads as code 0 with a null time.
	private boolean isPassed;
	private int passedByLogCode1;
	private LocalDateTime dateTimeOfPassed1;
	private int passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;
    private boolean allowPrevYear;
    // Nullable, so a role with no lock date is stored as NULL rather than a placeholder date.
    private LocalDate lockDate;
	
	// Boxed Integers, so unlike the primitive codes above these two can be stored as NULL when
	// unset.
	private Integer sendOtpTo; // for otp of user
	private Integer roleCodeForOtp; // for otp of user
	
	

	@Column(name = "sendOtpTo")
	public Integer getSendOtpTo() {
		return sendOtpTo;
	}

	public void setSendOtpTo(Integer sendOtpTo) {
		this.sendOtpTo = sendOtpTo;
	}

	@Column(name = "roleCodeForOtp")
	public Integer getRoleCodeForOtp() {
		return roleCodeForOtp;
	}

	public void setRoleCodeForOtp(Integer roleCodeForOtp) {
		this.roleCodeForOtp = roleCodeForOtp;
	}

	// Both sets start empty, so a new role never returns null from its getters, and LinkedHashSet
	// keeps insertion order. The setters replace the whole set rather than merging into it.
	private Set<DesignationRole> designationRoles = new LinkedHashSet<DesignationRole>(
			0);
	private Set<MasterUserRole> masterUserRoles = new LinkedHashSet<MasterUserRole>(
			0);

	// Constructors

	/** default constructor */
	public MasterRole() {
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RoleCode", unique = true, nullable = false)
	public Integer getRoleCode() {
		// Null on a new instance until it is inserted, because the database assigns the key
		// through an identity column and Hibernate reads it back afterwards.
		return this.roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	// No @Column here, so compCode maps under its default property-based column name. It is still
	// part of the table's unique key.
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	// Column length caps the description at 25 characters.
	@Column(name = "Description", length = 25)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "AllowBatchModeEntry", nullable = false)
	public boolean isAllowBatchModeEntry() {
		return this.allowBatchModeEntry;
	}

	public void setAllowBatchModeEntry(boolean allowBatchModeEntry) {
		this.allowBatchModeEntry = allowBatchModeEntry;
	}

	@Column(name = "IsAllBranchRole", nullable = false)
	public boolean isIsallbranchrole() {
		return this.isallbranchrole;
	}

	public void setIsallbranchrole(boolean isallbranchrole) {
		this.isallbranchrole = isallbranchrole;
	}

	@Column(name = "RoleType", nullable = false)
	public int getRoletype() {
		return this.roletype;
	}

	public void setRoletype(int roletype) {
		this.roletype = roletype;
	}

	@Column(name = "PasswordPolicyCode", nullable = false)
	public int getPasswordpolicycode() {
		return this.passwordpolicycode;
	}

	public void setPasswordpolicycode(int passwordpolicycode) {
		this.passwordpolicycode = passwordpolicycode;
	}

	@Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	@Column(name = "IsActive", nullable = false)
	public boolean isIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "CreationDateTime", nullable = false, length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getCreationDateTime() {
		return this.creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	@Column(name = "CreatedBy", nullable = false)
	public int getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	@Column(name = "LocationCode", nullable = false)
	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	@Column(name = "RoleIdentity", nullable = false)
	public int getRoleIdentity() {
		return roleIdentity;
	}

	public void setRoleIdentity(int roleIdentity) {
		this.roleIdentity = roleIdentity;
	}

	@Column(name = "IsPassed", nullable = false)
	public boolean isIsPassed() {
		return isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	@Column(name = "PassedByLogCode1", nullable = false)
	public int getPassedByLogCode1() {
		return passedByLogCode1;
	}

	public void setPassedByLogCode1(int passedByLogCode1) {
		this.passedByLogCode1 = passedByLogCode1;
	}

	@Column(name = "DateTimeOfPassed1", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed1() {
		return dateTimeOfPassed1;
	}

	public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
		this.dateTimeOfPassed1 = dateTimeOfPassed1;
	}

	@Column(name="AddedByAcme",nullable = false)
	public boolean isAddedByAcme() {
		return addedByAcme;
	}

	public void setAddedByAcme(boolean addedByAcme) {
		this.addedByAcme = addedByAcme;
	}

	@OneToMany(fetch = FetchType.LAZY,mappedBy="masterRole")
	public Set<MasterUserRole> getMasterUserRoles() {
		return masterUserRoles;
	}

	public void setMasterUserRoles(Set<MasterUserRole> masterUserRoles) {
		this.masterUserRoles = masterUserRoles;
	}
	@Column(name = "IdleSessionExpirytime", nullable = false)
	public int getIdleSessionExpirytime() {
		return idleSessionExpirytime;
	}

	public void setIdleSessionExpirytime(int idleSessionExpirytime) {
		this.idleSessionExpirytime = idleSessionExpirytime;
	}


	@OneToMany(fetch = FetchType.LAZY,mappedBy="masterRole")
	public Set<DesignationRole> getDesignationRoles() {
		return this.designationRoles;
	}

	public void setDesignationRoles(Set<DesignationRole> designationRoles) {
		this.designationRoles = designationRoles;
	}
	// No @Column, so this maps under its default property name. Unlike its first-stage pair it
	// carries no nullable or name settings.
	public int getPassedByLogCode2() {
		return passedByLogCode2;
	}
	public void setPassedByLogCode2(int passedByLogCode2) {
		this.passedByLogCode2 = passedByLogCode2;
	}

	@Column(name = "DateTimeOfPassed2", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed2() {
		return dateTimeOfPassed2;
	}

	public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
		this.dateTimeOfPassed2 = dateTimeOfPassed2;
	}

	@Column(name = "AllowPrevYear", nullable = false)
	public boolean isAllowPrevYear() {
		return allowPrevYear;
	}

	public void setAllowPrevYear(boolean allowPrevYear) {
		this.allowPrevYear = allowPrevYear;
	}

	@Column(name = "LockDate", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getLockDate() {
		return lockDate;
	}

	public void setLockDate(LocalDate lockDate) {
		this.lockDate = lockDate;
	}
}
