/*
 * Carries filter values for a user selection list: role type and code, three int status filters
 * and two search strings, all stored as given with no checks.
 */
package com.acme.common.service.model.user;

public class userSelectionListInputViewModel {

	private int roleType;
	private int roleCode;
	/**
	 * isActive, isPassed and isCancelled are ints with getters named getIsActive and so on, so
	 * JavaBeans sees properties isActive, isPassed and isCancelled, and any int is accepted, not
	 * only 0 or 1.
	 */
	private int isActive;
	private int isPassed;
	private int isCancelled;
	private String searchOnUser;
	private String searchOnLogin;

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public int getIsActive() {
		return isActive;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public int getIsPassed() {
		return isPassed;
	}

	public void setIsPassed(int isPassed) {
		this.isPassed = isPassed;
	}

	public int getIsCancelled() {
		return isCancelled;
	}

	public void setIsCancelled(int isCancelled) {
		this.isCancelled = isCancelled;
	}

	public String getSearchOnUser() {
		return searchOnUser;
	}

	public void setSearchOnUser(String searchOnUser) {
		this.searchOnUser = searchOnUser;
	}

	public String getSearchOnLogin() {
		return searchOnLogin;
	}

	public void setSearchOnLogin(String searchOnLogin) {
		this.searchOnLogin = searchOnLogin;
	}
}
