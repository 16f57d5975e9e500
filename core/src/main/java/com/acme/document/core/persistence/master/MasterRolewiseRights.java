/*
 * A Hibernate entity for one row of master_rolewise_rights: six allow flags that one role has on
 * one master type within a tenant and company, plus an IsPassed flag and two pairs of passer log
 * code and timestamp. The mapping annotations sit on the getters, so Hibernate uses property
 * access and loads and stores every column through the getter and setter pairs. The copy
 * constructor clones a row's persisted state. The transient description, role name and role
 * identity fields are never persisted and are only filled in by callers.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**Assuming that duplicate entries are avoided*/

@Entity
@Table(name = "master_rolewise_rights", uniqueConstraints = @UniqueConstraint(columnNames = {
        "TenantCode", "CompCode", "MasterType", "RoleCode" }))
@SelectBeforeUpdate
@DynamicUpdate
public class MasterRolewiseRights implements Serializable, BaseEntityForDocument {
    // The unique key (TenantCode, CompCode, MasterType, RoleCode) allows one rights row per role
    // per master type within a tenant and company; a second insert with the same four values
    // fails. Select-before-update and dynamic update work as in MasterRole: an unchanged detached
    // row is not updated, and only changed columns are written.
    private static final long serialVersionUID = 1L;
    // Boxed, so null marks a row that has not been inserted yet and has no database key.
    private Integer ownCode;
    // The primitive codes default to 0 when no setter is called, so an unset tenant, company or
    // role is stored as 0 and passes the not-null constraints.
    private int tenantCode;
    private int compCode;
    // Boxed, but the column is not null, so a null masterType fails at insert.
    private Integer masterType;
    private int roleCode;
    // The flags default to false, so a newly built row grants none of the six rights until the
    // setters are called.
    private boolean allowToAdd;
    private boolean allowToChange;
    private boolean allowToRemove;
    private boolean allowToCancel;
    private boolean allowToRestore;
    private boolean allowToAccessibility;
    // masterDescription, roleName and roleIdentity are @Transient: never loaded or stored, only
    // whatever callers put in them.
    private String masterDescription;
    
	// The getter is named isIsPassed, which gives the property the name isPassed; the copy
	// constructor reads the flag through that getter.
	private boolean isPassed;
	private int passedByLogCode1;
	// Stays null until set. The matching columns are nullable, so a null value is stored as NULL.
	private LocalDateTime dateTimeOfPassed1;
	private String roleName;
	private int roleIdentity;
	private int passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;
	
    // JPA needs a no-argument constructor to create instances when it loads rows.
    public MasterRolewiseRights( )
    {
    }
	
	
	// Copies every persisted field, ownCode included, so the copy carries the source's identity.
	// masterDescription is copied as well. roleName and roleIdentity are not, and stay null and 0.
	public MasterRolewiseRights(MasterRolewiseRights sourcePermission) {
		//When you want to transfer the permission for the one person to another
		this.allowToAdd = sourcePermission.isAllowToAdd();
		this.allowToCancel = sourcePermission.isAllowToCancel();
		this.allowToChange = sourcePermission.isAllowToChange();
		this.allowToRemove = sourcePermission.isAllowToRemove();
		this.allowToRestore = sourcePermission.isAllowToRestore();
		this.allowToAccessibility = sourcePermission.isAllowToAccessibility();
		this.compCode = sourcePermission.getCompCode();
		this.masterDescription = sourcePermission.getMasterDescription();
		this.masterType = sourcePermission.getMasterType();
		// The copy shares the source's key, so saving it refers to the source's row; clear ownCode
		// first if a separate row is wanted.
		this.ownCode = sourcePermission.getOwnCode();
		this.roleCode = sourcePermission.getRoleCode();
		this.tenantCode = sourcePermission.getTenantCode();
		this.isPassed = sourcePermission.isIsPassed();
		this.passedByLogCode1 = sourcePermission.getPassedByLogCode1();
		this.dateTimeOfPassed1 = sourcePermission.getDateTimeOfPassed1();
		this.passedByLogCode2=sourcePermission.getPassedByLogCode2();
		this.dateTimeOfPassed2=sourcePermission.getDateTimeOfPassed2();
	}
	// IDENTITY generation: the database assigns OwnCode on insert; it is null until then.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}
	
	// The int value can never be null, so this not-null constraint is met even when the value is
	// left at 0.
	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	
	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	
	// Part of the unique key together with TenantCode, CompCode and RoleCode; changing it on a
	// saved row can collide with another row's key.
	@Column(name = "MasterType", nullable = false)
	public Integer getMasterType() {
		return masterType;
	}
	public void setMasterType(Integer masterType) {
		this.masterType = masterType;
	}
	
	@Column(name = "RoleCode", nullable = false)
	public int getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}
	
	@Column(name = "AllowToAdd", nullable = false)
	public boolean isAllowToAdd() {
		return allowToAdd;
	}
	public void setAllowToAdd(boolean allowToAdd) {
		this.allowToAdd = allowToAdd;
	}
	
	@Column(name = "AllowToChange", nullable = false)
	public boolean isAllowToChange() {
		return allowToChange;
	}
	public void setAllowToChange(boolean allowToChange) {
		this.allowToChange = allowToChange;
	}
	
	@Column(name = "AllowToRemove", nullable = false)
	public boolean isAllowToRemove() {
		return allowToRemove;
	}
	public void setAllowToRemove(boolean allowToRemove) {
		this.allowToRemove = allowToRemove;
	}
	
	@Column(name = "AllowToCancel", nullable = false)
	public boolean isAllowToCancel() {
		return allowToCancel;
	}
	public void setAllowToCancel(boolean allowToCancel) {
		this.allowToCancel = allowToCancel;
	}
	
	@Column(name = "AllowToRestore", nullable = false)
	public boolean isAllowToRestore() {
		return allowToRestore;
	}
	public void setAllowToRestore(boolean allowToRestore) {
		this.allowToRestore = allowToRestore;
	}
	@Column(name = "AllowToAccessibility", nullable = false)
	public boolean isAllowToAccessibility() {
		return allowToAccessibility;
	}
	
	public void setAllowToAccessibility(boolean allowToAccessibility) {
		this.allowToAccessibility = allowToAccessibility;
	}
	
	
	// Mapped as not null, and the primitive boolean always supplies a value (false by default).
	@Column(name = "IsPassed", nullable = false)
	public boolean isIsPassed() {
		return isPassed;
	}
	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	// NULL in this nullable column is read through coalesce, so it loads as 0 rather than failing
	// on the primitive int. No write transformer is set, so an entity saved back stores 0 in place
	// of NULL.
	@Column(name = "PassedByLogCode1", nullable = true)
	@ColumnTransformer(read = "coalesce(PassedByLogCode1, 0)")
	public int getPassedByLogCode1() {
		return passedByLogCode1;
	}
	public void setPassedByLogCode1(int passedByLogCode1) {
		this.passedByLogCode1 = passedByLogCode1;
	}
	// Same coalesce handling as PassedByLogCode1: a stored NULL loads as 0, and a save writes 0.
	@Column(name = "PassedByLogCode2", nullable = true)
	@ColumnTransformer(read = "coalesce(PassedByLogCode2, 0)")
	public int getPassedByLogCode2() {
		return passedByLogCode2;
	}
	public void setPassedByLogCode2(int passedByLogCode2) {
		this.passedByLogCode2 = passedByLogCode2;
	}
	

	// The columnDefinition only matters when Hibernate generates the schema. LocalDateTimeType
	// stores the value without a zone or offset.
	@Column(name = "DateTimeOfPassed1", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed1() {
		return dateTimeOfPassed1;
	}

	public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
		this.dateTimeOfPassed1 = dateTimeOfPassed1;
	}
	
	
	// Mapped the same way as DateTimeOfPassed1; null when no second pass has been recorded.
	@Column(name = "DateTimeOfPassed2", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed2() {
		return dateTimeOfPassed2;
	}
	public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
		this.dateTimeOfPassed2 = dateTimeOfPassed2;
	}
	// With property access, dropping @Transient here would make Hibernate map a RoleName column.
	@Transient
	public String getRoleName() {
	    return roleName;
	}

	public void setRoleName(String roleName) {
	    this.roleName = roleName;
	}
	
	// Transient like roleName; the copy constructor does not carry it over, so a copy starts at 0.
	@Transient
	public int getRoleIdentity() {
	    return roleIdentity;
	}

	public void setRoleIdentity(int roleIdentity) {
	    this.roleIdentity = roleIdentity;
	}

	  	// Without @Transient, property access would map a MasterDescription column, and the entity
	  	// would fail if no such column exists.
	  	@Transient
   public String getMasterDescription() {
       return masterDescription;
   }


   public void setMasterDescription(String masterDescription) {
       this.masterDescription = masterDescription;
   }


// Leaves out ownCode, masterType, roleName and roleIdentity.
@Override
	public String toString() {
		
		// StringBuilder prints unset reference fields as the text "null", for example
		// masterDescription or dateTimeOfPassed1 on a row that has never been passed.
		StringBuilder sb = new StringBuilder();
		sb.append( " allowToAdd : ").append( allowToAdd);
		sb.append( " allowToCancel  : ").append( allowToCancel);
		sb.append( " allowToChange  : ").append( allowToChange);
		sb.append( " allowToRemove  : ").append( allowToRemove);
		sb.append( " allowToRestore  : ").append( allowToRestore);
		sb.append( " allowToAccessibility  :").append( allowToAccessibility);
		sb.append( " compCode  : ").append( compCode);
		sb.append( " masterDescription  : ").append( masterDescription);
		sb.append( " roleCode  : ").append( roleCode);
		sb.append( " tenantCode  : ").append( tenantCode);
		// isPassed is appended straight after the tenantCode value, for example "tenantCode  :
		// 5isPassed : false".
		sb.append("isPassed : ").append(isPassed);
		sb.append(" passedByLogCode1 : ").append(passedByLogCode1);
		sb.append(" dateTimeOfPassed1 : ").append(dateTimeOfPassed1);
		sb.append(" passedByLogCode2 : ").append(passedByLogCode2);
		sb.append(" dateTimeOfPassed2 : ").append(dateTimeOfPassed2);
		return sb.toString();
	}
	
	
	
}
