/*
 * Flattens one user-to-role assignment entity into a plain bean of codes, the role's description
 * and flags for the service layer. The entity constructor copies the composite id's user, role and
 * location codes and the entry-date settings, then the linked role's description and all-branch
 * flag. The default-role flags are set afterwards by UserViewModel, and the location name only
 * through its setter.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUserRole;

import java.time.LocalDate;

public class UserRoleViewModel {
	
	private int roleCode;
	
	private int locationCode;
	
	private String role;
	
	private String location;
	
	private int userCode;
	
	private boolean isallbranchrole;
	
	/**
	 * Set to true only by UserViewModel, when this roleCode equals the user's default role code.
	 * More than one entry can be flagged if several locations share that code.
	 */
	private boolean defaultRole;
	
	private boolean defaultMobileRole;

	private boolean allowNextDatedEntry;

	private LocalDate lockedUpToDate;
	
	public UserRoleViewModel()
	{
		
	}
	
	/**
	 * A null entity yields the same state as the no-argument constructor: zero codes, false flags
	 * and null strings. The two inner checks are independent. With a null id the codes stay 0, and
	 * allowNextDatedEntry and lockedUpToDate are skipped too, even when a role is present. With a
	 * null role, role stays null and isallbranchrole stays false.
	 */
	public UserRoleViewModel(MasterUserRole muEntity)
	{
		if(muEntity != null)
		{
			if(muEntity.getId()!=null)
			{
				this.locationCode=muEntity.getId().getLocationCode();
				this.roleCode=muEntity.getId().getRoleCode();
				this.userCode=muEntity.getId().getUserCode();
				this.allowNextDatedEntry = muEntity.isAllowNextDatedEntry();
				this.lockedUpToDate = muEntity.getLockedUpToDate();
			}
			if(muEntity.getMasterRole()!=null)
			{
				MasterRole mr_E=muEntity.getMasterRole();
				this.role= mr_E.getDescription();
				this.isallbranchrole= mr_E.isIsallbranchrole();
			}
		}
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public boolean isIsallbranchrole() {
		return isallbranchrole;
	}

	public void setIsallbranchrole(boolean isallbranchrole) {
		this.isallbranchrole = isallbranchrole;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isDefaultRole() {
		return defaultRole;
	}

	public void setDefaultRole(boolean defaultRole) {
		this.defaultRole = defaultRole;
	}

	public boolean isDefaultMobileRole() {
		return defaultMobileRole;
	}

	public void setDefaultMobileRole(boolean defaultMobileRole) {
		this.defaultMobileRole = defaultMobileRole;
	}

	public boolean isAllowNextDatedEntry() {
		return allowNextDatedEntry;
	}

	public void setAllowNextDatedEntry(boolean allowNextDatedEntry) {
		this.allowNextDatedEntry = allowNextDatedEntry;
	}

	public LocalDate getLockedUpToDate() {
		return lockedUpToDate;
	}

	public void setLockedUpToDate(LocalDate lockedUpToDate) {
		this.lockedUpToDate = lockedUpToDate;
	}
	
	
}
