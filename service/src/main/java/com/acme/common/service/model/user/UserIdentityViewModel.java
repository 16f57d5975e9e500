/*
 * Bundles a user's code and login with a holder code and name and a role code and name, as a
 * mutable bean whose setters store values unchecked; ints start at 0 and Strings at null.
 */
package com.acme.common.service.model.user;

public class UserIdentityViewModel {

	private int userCode;
	private String login;
	private int holderCode;
	/**
	 * The property is spelt hodlerName in both field and accessors, so name-based mapping must use
	 * that spelling.
	 */
	private String hodlerName;
	private int roleCode;
	private String roleName;

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public int getHolderCode() {
		return holderCode;
	}

	public void setHolderCode(int holderCode) {
		this.holderCode = holderCode;
	}

	public String getHodlerName() {
		return hodlerName;
	}

	public void setHodlerName(String hodlerName) {
		this.hodlerName = hodlerName;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
