/*
 * Carries one flat designation-and-role row as settable fields, plus equals and hashCode so rows
 * can be grouped or deduplicated.
 */
package com.acme.document.service.model.user;

/**
 * A designation-and-role query row; rows are equal when their designation is, so distinct() gives one per designation.
 */
public class TempDesgiResultHolder {

	private int designationCode;
	private String designation;
	private int roleCode;
	private String role;
	private boolean cancelFlag;

	public int getDesignationCode() {
		return designationCode;
	}

	public void setDesignationCode(int designationCode) {
		this.designationCode = designationCode;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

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

	@Override
	public boolean equals(Object obj) {
		// Role code, role name, cancel flag and designation name all play no part in equality: two
		// rows with designation 5 but roles 2 and 7 are equal, and Stream.distinct on an ordered
		// stream keeps the first one met.
		return obj instanceof TempDesgiResultHolder && ((TempDesgiResultHolder) obj).designationCode == designationCode;
	}

	@Override
	public int hashCode() {
		// Returning the code itself keeps hashCode consistent with equals, since equal rows always
		// share a designation code.
		return designationCode;
	}
}
