/*
 * JPA entity for rows of master_user, the user accounts. Each account is keyed by a UserCode that
 * the database generates, and the pair of TenantCode and Login is declared unique. The account's
 * role assignments form a lazy collection of MasterUserRole rows. That collection is the inverse
 * side, so MasterUserRole decides what is stored for the link. toString prints a fixed subset of
 * fields and always masks the password. Hibernate selects before updating and writes only changed
 * columns.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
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

@Entity
@Table(name="master_user"
    ,uniqueConstraints = @UniqueConstraint(columnNames={"TenantCode","Login"})
)
@DynamicUpdate
@SelectBeforeUpdate
public class MasterUser implements Serializable,BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	// Integer rather than int so it stays null until the insert. With IDENTITY the database
	// assigns the value, which forces Hibernate to run the INSERT as soon as persist is called.
	private Integer userCode;
     private  int  tenantCode;
	private int compCode;
	private int holdersCode;
	private String login;
	// Length 100 bounds whatever string is stored here; no transformation of the value happens in
	// this class.
	private String password;
	private boolean cancelFlag;
	private boolean isActive;
	private LocalDateTime passwordSetOn;
	private LocalDateTime passwordExpiresOn;
	private int passwordChangedBy;
	private LocalDateTime creationDateTime;
	private int createdBy;
	private boolean addedByAcme;
	private int defaultRoleCode;
	private int defaultMobileRoleCode;
	private int passwordPolicyCode;
	private boolean isPassed;
	private int passedByLogCode1;
	private LocalDateTime dateTimeOfPassed1;
	private int passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;
	
	// Starts as an empty LinkedHashSet so a new user can take roles in insertion order. Hibernate
	// replaces it with its own collection when the user is loaded.
	private Set<MasterUserRole> masterUserRoles = new LinkedHashSet<MasterUserRole>(0);

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="UserCode",  unique=true, nullable=false)
	public Integer getUserCode() {
		return this.userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}
	
	@Column(name="TenantCode",  nullable=false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	

	@Column(name="CompCode", nullable=false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name="HoldersCode", nullable=false)
	public int getHoldersCode() {
		return this.holdersCode;
	}

	public void setHoldersCode(int holdersCode) {
		this.holdersCode = holdersCode;
	}

	@Column(name="Login", length=15)
	public String getLogin() {
		return this.login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	@Column(name="Password", length=100)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name="CancelFlag", nullable=false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	@Column(name="IsActive", nullable=false)
	public boolean isIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	@Column(name="IsPassed",  nullable=false)
	public boolean isIsPassed() {
		return this.isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	
	// Nullable, so a user with no password date has null here. The LocalDateTimeType mapping
	// stores the value without a zone.
	@Column(name="PasswordSetOn", length=19, nullable=true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getPasswordSetOn() {
		return this.passwordSetOn;
	}

	public void setPasswordSetOn(LocalDateTime passwordSetOn) {
		this.passwordSetOn = passwordSetOn;
	}
	@Column(name="PasswordExpiresOn", length=19, nullable=true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getPasswordExpiresOn() {
		return this.passwordExpiresOn;
	}

	public void setPasswordExpiresOn(LocalDateTime passwordExpiresOn) {
		this.passwordExpiresOn = passwordExpiresOn;
	}

	@Column(name="PasswordChangedBy", nullable=false)
	public int getPasswordChangedBy() {
		return this.passwordChangedBy;
	}

	public void setPasswordChangedBy(int passwordChangedBy) {
		this.passwordChangedBy = passwordChangedBy;
	}


	@Column(name="CreationDateTime", length=19, nullable=true)
	@Type(type="org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getCreationDateTime() {
		return this.creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	
	@Column(name="CreatedBy", nullable=false)
	public int getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name="AddedByAcme", nullable=false)
	public boolean isAddedByAcme() {
		return this.addedByAcme;
	}

	public void setAddedByAcme(boolean addedByAcme) {
		this.addedByAcme = addedByAcme;
	}
	


	@Column(name="PasswordPolicyCode", nullable=false)
	public int getPasswordPolicyCode() {
		return this.passwordPolicyCode;
	}

	public void setPasswordPolicyCode(int passwordPolicyCode) {
		this.passwordPolicyCode = passwordPolicyCode;
	}

	@Column(name="DefaultRoleCode", nullable=false)
	public int getDefaultRoleCode() {
		return this.defaultRoleCode;
	}

	public void setDefaultRoleCode(int defaultRoleCode) {
		this.defaultRoleCode = defaultRoleCode;
	}

	
	@Column(name="DefaultMobileRoleCode", nullable=false)
	public int getDefaultMobileRoleCode() {
		return this.defaultMobileRoleCode;
	}

	public void setDefaultMobileRoleCode(int defaultMobileRoleCode) {
		this.defaultMobileRoleCode = defaultMobileRoleCode;
	}




	// mappedBy makes MasterUserRole.masterUser the owner of the link. Adding to or removing from
	// this set alone writes nothing to the database. The stored link comes from the UserCode field
	// of each MasterUserRole key.
	@OneToMany(fetch=FetchType.LAZY, mappedBy="masterUser")
	public Set<MasterUserRole> getMasterUserRoles() {
		return this.masterUserRoles;
	}
	public void setMasterUserRoles(Set<MasterUserRole> masterUserRoles) {
		this.masterUserRoles = masterUserRoles;
	}

	@Column(name="PassedByLogCode1", nullable=false)
	public int getPassedByLogCode1() {
		return passedByLogCode1;
	}
	
	public void setPassedByLogCode1(int passedByLogCode1) {
		this.passedByLogCode1 = passedByLogCode1;
	}

	@Column(name="DateTimeOfPassed1", columnDefinition="DateTime", nullable=true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")	
	public LocalDateTime getDateTimeOfPassed1() {
		return dateTimeOfPassed1;
	}

	public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
		this.dateTimeOfPassed1 = dateTimeOfPassed1;
	}

	// There is no @Column here, but under property access this pair is still persisted. Its column
	// name comes from the naming strategy applied to passedByLogCode2, not from an explicit name.
	public int getPassedByLogCode2() {
		return passedByLogCode2;
	}

	public void setPassedByLogCode2(int passedByLogCode2) {
		this.passedByLogCode2 = passedByLogCode2;
	}

	// columnDefinition fixes the DDL type as DateTime when Hibernate generates the schema,
	// overriding the type it would otherwise choose.
	@Column(name="DateTimeOfPassed2", columnDefinition="DateTime", nullable=true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed2() {
		return dateTimeOfPassed2;
	}

	public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
		this.dateTimeOfPassed2 = dateTimeOfPassed2;
	}

	

	// Prints eleven fields as name:value pairs joined by commas, with no trailing comma, for
	// example "addedByAcme:false,...,tenantCode:5". It never touches masterUserRoles, so it does
	// not trigger lazy loading. The key, the dates, isPassed, the passed-by codes and the mobile
	// role code are left out.
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("addedByAcme").append(":").append(addedByAcme).append(",");
		sb.append("cancelFlag").append(":").append(cancelFlag).append(",");
		sb.append("compCode").append(":").append(compCode).append(",");
		sb.append("createdBy").append(":").append(createdBy).append(",");

		sb.append("defaultRoleCode").append(":").append(defaultRoleCode)
				.append(",");
		sb.append("holdersCode").append(":").append(holdersCode).append(",");
		sb.append("isActive").append(":").append(isActive).append(",");
	    sb.append("login").append(":").append(login).append(",");
		// The mask is written whatever the field holds, including null, so the stored password
		// never appears in the output.
		sb.append("password").append(":")
				.append("***SECURED***").append(",");

		sb.append("passwordChangedBy").append(":").append(passwordChangedBy)
				.append(",");

		sb.append("passwordPolicyCode").append(":").append(passwordPolicyCode)
				.append(",");
		sb.append("tenantCode").append(":").append(tenantCode);
	
		
		return sb.toString();
	}


}
