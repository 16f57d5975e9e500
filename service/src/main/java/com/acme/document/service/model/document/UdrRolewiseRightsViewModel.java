/*
 * Describes what one role may do with one report group, holding the tenant, company and role codes
 * alongside one flag per action, such as add, change, remove, print or export. A separate group of
 * fields records whether the entry was passed, by which log code and when. It is a plain mutable
 * bean, and nothing here makes the passing details agree with the passed flag.
 */
package com.acme.document.service.model.document;

import java.time.LocalDateTime;

public class UdrRolewiseRightsViewModel{
	/**
	 * ownCode and passedByLogCode are boxed Integers, so unlike the int codes they can be null,
	 * and unboxing a null one into an int throws a NullPointerException.
	 */
	private Integer ownCode;
	private int tenantCode;
	private int compCode;
	private int roleCode;
	private String roleName;
	private int reportType;
	private int reportGroupCode;
	private String reportGroupName;
	/**
	 * Each allow flag is a primitive boolean defaulting to false, so a rights row built without
	 * calling its setters reads as false for every action.
	 */
	private boolean allowToAdd;
	private boolean allowToChange;
	private boolean allowToRemove;
	private boolean allowToCancel;
	private boolean allowToPrint;
	private boolean allowToExport;
	private boolean allowToEmail;
	private boolean allowToCopy;
	private boolean isPassed;
	private Integer passedByLogCode;
	/**
	 * Null until set; LocalDateTime holds no zone, so the moment it names depends on the zone the
	 * writer assumed.
	 */
	private LocalDateTime dateTimeOfPassed;
	private boolean allowAllDocs;
	public Integer getOwnCode() {
		return ownCode;
	}
	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public int getCompCode() {
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	public int getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}
	public int getReportType() {
		return reportType;
	}
	/**
	 * The parameter is named rightsOnReport, but it fills reportType, which is what the getter
	 * exposes.
	 */
	public void setReportType(int rightsOnReport) {
		this.reportType = rightsOnReport;
	}
	public int getReportGroupCode() {
		return reportGroupCode;
	}
	public void setReportGroupCode(int reportGroupCode) {
		this.reportGroupCode = reportGroupCode;
	}
	public boolean isAllowToAdd() {
		return allowToAdd;
	}
	public void setAllowToAdd(boolean allowToAdd) {
		this.allowToAdd = allowToAdd;
	}
	public boolean isAllowToChange() {
		return allowToChange;
	}
	public void setAllowToChange(boolean allowToChange) {
		this.allowToChange = allowToChange;
	}
	public boolean isAllowToRemove() {
		return allowToRemove;
	}
	public void setAllowToRemove(boolean allowToRemove) {
		this.allowToRemove = allowToRemove;
	}
	public boolean isAllowToCancel() {
		return allowToCancel;
	}
	public void setAllowToCancel(boolean allowToCancel) {
		this.allowToCancel = allowToCancel;
	}
	public boolean isAllowToPrint() {
		return allowToPrint;
	}
	public void setAllowToPrint(boolean allowToPrint) {
		this.allowToPrint = allowToPrint;
	}
	public boolean isAllowToExport() {
		return allowToExport;
	}
	public void setAllowToExport(boolean allowToExport) {
		this.allowToExport = allowToExport;
	}
	public boolean isAllowToEmail() {
		return allowToEmail;
	}
	public void setAllowToEmail(boolean allowToEmail) {
		this.allowToEmail = allowToEmail;
	}
	public boolean isAllowToCopy() {
		return allowToCopy;
	}
	public void setAllowToCopy(boolean allowToCopy) {
		this.allowToCopy = allowToCopy;
	}
	public boolean isIsPassed() {
		return isPassed;
	}
	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}
	public Integer getPassedByLogCode() {
		return passedByLogCode;
	}
	public void setPassedByLogCode(Integer passedByLogCode) {
		this.passedByLogCode = passedByLogCode;
	}
	public LocalDateTime getDateTimeOfPassed() {
		return dateTimeOfPassed;
	}
	public void setDateTimeOfPassed(LocalDateTime dateTimeOfPassed) {
		this.dateTimeOfPassed = dateTimeOfPassed;
	}
	public String getReportGroupName() {
		return reportGroupName;
	}
	public void setReportGroupName(String reportGroupName) {
		this.reportGroupName = reportGroupName;
	}
	public String getRoleName() {
		return roleName;
	}
	/**
	 * The value passed as roleDescription is stored and returned as roleName; there is no separate
	 * description field.
	 */
	public void setRoleName(String roleDescription) {
		this.roleName = roleDescription;
	}
	public boolean isAllowAllDocs() {
		return allowAllDocs;
	}
	public void setAllowAllDocs(boolean allowAllDocs) {
		this.allowAllDocs = allowAllDocs;
	}
	
}
