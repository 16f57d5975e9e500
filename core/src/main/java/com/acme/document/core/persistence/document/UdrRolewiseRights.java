/*
 * Maps one row of udr_rolewise_rights: the action flags (add, change, remove, cancel, print,
 * export, email, copy and allowAllDocs) held by one role for one report group of one report type,
 * scoped by tenant and company. The mapping annotations sit on the getters, so Hibernate uses
 * property access and reads and writes each column through the getter and setter pairs, not the
 * fields. The unique constraint allows at most one row per tenant, company, report type, report
 * group and role. Two display names are carried alongside but never stored.
 */
package com.acme.document.core.persistence.document;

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

import org.hibernate.annotations.Type;

/**
 * Inserting a second row with the same five codes fails in the database, so a role's rights for a
 * report group are changed by updating the existing row rather than adding another.
 */
@Entity
@Table(name = "udr_rolewise_rights", uniqueConstraints = @UniqueConstraint(columnNames = { "TenantCode", "CompCode", "ReportType", "ReportGroupCode", "RoleCode" }))
public class UdrRolewiseRights implements Serializable,BaseEntityForDocument {

	// Boxed so it can stay null until the identity column supplies a value on insert; neither
	// constructor sets it.
	private Integer ownCode;
	private int tenantCode;
	private int compCode;
	private int roleCode;
	private int reportType;
	private int reportGroupCode;
	// Each flag maps to a not-null column; as primitives they start false on a new object unless a
	// constructor or setter sets them.
	private boolean allowToAdd;
	private boolean allowToChange;
	private boolean allowToRemove;
	private boolean allowToCancel;
	private boolean allowToPrint;
	private boolean allowToExport;
	private boolean allowToEmail;
	private boolean allowToCopy;
	private boolean isPassed;
	// Boxed and mapped to a nullable column, like dateTimeOfPassed below; the shorter constructor
	// leaves both null.
	private Integer passedByLogCode;
	// Neither constructor takes this flag, so objects built through them hold false until
	// setAllowAllDocs is called.
	private boolean allowAllDocs;
	
	private LocalDateTime dateTimeOfPassed;
	private String reportGroupName;//Used for display report group name
	private String roleDescription;//Used for display role description.
	
	public UdrRolewiseRights() {
	}

	// Leaves ownCode, passedByLogCode and dateTimeOfPassed null and allowAllDocs false; the two
	// display names are copied in but are not persisted.
	public UdrRolewiseRights(int tenantCode, int compCode, int roleCode,
			int reportType, int reportGroupCode, boolean allowToAdd,
			boolean allowToChange, boolean allowToRemove,
			boolean allowToCancel, boolean allowToPrint,
			boolean allowToExport, boolean allowToEmail,
			boolean allowToCopy, boolean isPassed, String reportGroupName, String roleDescription) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.roleCode = roleCode;
		this.reportType = reportType;
		this.reportGroupCode = reportGroupCode;
		this.allowToAdd = allowToAdd;
		this.allowToChange = allowToChange;
		this.allowToRemove = allowToRemove;
		this.allowToCancel = allowToCancel;
		this.allowToPrint = allowToPrint;
		this.allowToExport = allowToExport;
		this.allowToEmail = allowToEmail;
		this.allowToCopy = allowToCopy;
		this.isPassed = isPassed;
		this.reportGroupName = reportGroupName;
		this.roleDescription = roleDescription;
	}
	
	// Same as the shorter constructor plus passedByLogCode and dateTimeOfPassed; allowAllDocs
	// still starts false and ownCode null.
	public UdrRolewiseRights(int tenantCode, int compCode, int roleCode,
			int reportType, int reportGroupCode, boolean allowToAdd,
			boolean allowToChange, boolean allowToRemove,
			boolean allowToCancel, boolean allowToPrint,
			boolean allowToExport, boolean allowToEmail,
			boolean allowToCopy, boolean isPassed, Integer passedByLogCode,
			LocalDateTime dateTimeOfPassed, String reportGroupName, String roleDescription) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.roleCode = roleCode;
		this.reportType = reportType;
		this.reportGroupCode = reportGroupCode;
		this.allowToAdd = allowToAdd;
		this.allowToChange = allowToChange;
		this.allowToRemove = allowToRemove;
		this.allowToCancel = allowToCancel;
		this.allowToPrint = allowToPrint;
		this.allowToExport = allowToExport;
		this.allowToEmail = allowToEmail;
		this.allowToCopy = allowToCopy;
		this.isPassed = isPassed;
		this.passedByLogCode = passedByLogCode;
		this.dateTimeOfPassed = dateTimeOfPassed;
		this.reportGroupName = reportGroupName;
		this.roleDescription = roleDescription;
	}

	// IDENTITY generation takes the key from the database at insert time, so getOwnCode returns
	// null for an object that has not been inserted yet.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "RoleCode", nullable = false)
	public int getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "ReportType", nullable = false)
	public int getReportType() {
		return this.reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	@Column(name = "ReportGroupCode", nullable = false)
	public int getReportGroupCode() {
		return this.reportGroupCode;
	}

	public void setReportGroupCode(int reportGroupCode) {
		this.reportGroupCode = reportGroupCode;
	}

	@Column(name = "AllowToAdd", nullable = false)
	public boolean isAllowToAdd() {
		return this.allowToAdd;
	}

	public void setAllowToAdd(boolean allowToAdd) {
		this.allowToAdd = allowToAdd;
	}

	@Column(name = "AllowToChange", nullable = false)
	public boolean isAllowToChange() {
		return this.allowToChange;
	}

	public void setAllowToChange(boolean allowToChange) {
		this.allowToChange = allowToChange;
	}

	@Column(name = "AllowToRemove", nullable = false)
	public boolean isAllowToRemove() {
		return this.allowToRemove;
	}

	public void setAllowToRemove(boolean allowToRemove) {
		this.allowToRemove = allowToRemove;
	}

	@Column(name = "AllowToCancel", nullable = false)
	public boolean isAllowToCancel() {
		return this.allowToCancel;
	}

	public void setAllowToCancel(boolean allowToCancel) {
		this.allowToCancel = allowToCancel;
	}

	@Column(name = "AllowToPrint", nullable = false)
	public boolean isAllowToPrint() {
		return this.allowToPrint;
	}

	public void setAllowToPrint(boolean allowToPrint) {
		this.allowToPrint = allowToPrint;
	}

	@Column(name = "AllowToExport", nullable = false)
	public boolean isAllowToExport() {
		return this.allowToExport;
	}

	public void setAllowToExport(boolean allowToExport) {
		this.allowToExport = allowToExport;
	}

	@Column(name = "AllowToEmail", nullable = false)
	public boolean isAllowToEmail() {
		return this.allowToEmail;
	}

	public void setAllowToEmail(boolean allowToEmail) {
		this.allowToEmail = allowToEmail;
	}

	@Column(name = "AllowToCopy", nullable = false)
	public boolean isAllowToCopy() {
		return this.allowToCopy;
	}

	public void setAllowToCopy(boolean allowToCopy) {
		this.allowToCopy = allowToCopy;
	}

	// The getter name isIsPassed yields the property name isPassed, which pairs with setIsPassed;
	// renaming only one of them breaks the pairing that property access needs.
	@Column(name = "IsPassed", nullable = false)
	public boolean isIsPassed() {
		return this.isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	@Column(name = "PassedByLogCode")
	public Integer getPassedByLogCode() {
		return this.passedByLogCode;
	}

	public void setPassedByLogCode(Integer passedByLogCode) {
		this.passedByLogCode = passedByLogCode;
	}

	// Stored in a DATETIME column through Hibernate's LocalDateTimeType; null is allowed, and the
	// shorter constructor leaves it null.
	@Column(name = "DateTimeOfPassed", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed() {
		return this.dateTimeOfPassed;
	}

	public void setDateTimeOfPassed(LocalDateTime dateTimeOfPassed) {
		this.dateTimeOfPassed = dateTimeOfPassed;
	}

	// Transient, so Hibernate neither writes nor loads it; on a row read from the database it is
	// null until a caller fills it.
	@Transient
	public String getReportGroupName() {
		return reportGroupName;
	}

	public void setReportGroupName(String reportGroupName) {
		this.reportGroupName = reportGroupName;
	}
	
	// Also transient; loaded rows carry null here until a caller sets it.
	@Transient
	public String getRoleDescription() {
		return roleDescription;
	}

	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

	// Builds one line of name : value pairs that also covers the two transient names and
	// allowAllDocs; null values print as the text null.
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();

		sb.append(" allowToAdd  : ").append(allowToAdd);
		sb.append(", allowToCancel  : ").append(allowToCancel);
		sb.append(", allowToChange  : ").append(allowToChange);
		sb.append(", allowToPrint  : ").append(allowToPrint);
		sb.append(", allowToRemove  : ").append(allowToRemove);
		sb.append(", allowToExport  : ").append(allowToExport);
		sb.append(", allowToEmail  : ").append(allowToEmail);
		sb.append(", allowToCopy  : ").append(allowToCopy);
		sb.append(", allowAllDocs  : ").append(allowAllDocs);
		sb.append(", reportGroupCode  : ").append(reportGroupCode);
		sb.append(", reportGroupName : ").append(reportGroupName);
		sb.append(", ownCode  : ").append(ownCode);
		sb.append(", roleCode  : ").append(roleCode);
		sb.append(", roleDescription  : ").append(roleDescription);
		sb.append(", isPassed : ").append(isPassed);
		sb.append(", reportType : ").append(reportType);
		sb.append(", passedByLogCode : ").append(passedByLogCode);
		sb.append(", dateTimeOfPassed : ").append(dateTimeOfPassed);
		
		return sb.toString();
	}

	// This column name is written allowAllDocs, in contrast to the capitalised names of the other
	// columns, and the flag is not part of the unique constraint.
	@Column(name = "allowAllDocs", nullable = false)
	public boolean isAllowAllDocs() {
		return allowAllDocs;
	}

	public void setAllowAllDocs(boolean allowAllDocs) {
		this.allowAllDocs = allowAllDocs;
	}
	
	
}
