/*
 * Holds a role's code, name and cancel flag as a short list entry; until set these read 0, null
 * and false.
 */
package com.acme.document.service.model.user;

/**
 * A role in a designation's role list.
 */
public class RoleShortViewModel {

	private int roleCode;
	private String role;
	private boolean cancelFlag;

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
