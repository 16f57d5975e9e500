/*
 * Describes one user row for a selection list as a mutable bean, pairing scalar user fields with a
 * map of roles keyed by Integer.
 */
package com.acme.common.service.model.user;

import java.util.Map;

public class UserSelectionListViewModel {

	private int userCode;
	private String userName;
	private String loginName;
	private int holdersCode;
	/**
	 * roleList is kept and returned as the same map reference, so later changes to that map show
	 * through the getter; it is null until set.
	 */
	private Map<Integer, String> roleList;

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public int getHoldersCode() {
		return holdersCode;
	}

	public void setHoldersCode(int holdersCode) {
		this.holdersCode = holdersCode;
	}

	public Map<Integer, String> getRoleList() {
		return roleList;
	}

	public void setRoleList(Map<Integer, String> roleList) {
		this.roleList = roleList;
	}
}
