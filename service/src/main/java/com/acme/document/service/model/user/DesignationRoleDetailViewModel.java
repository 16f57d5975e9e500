/*
 * Groups a designation code and name with a list of short role views, and defines equality by the
 * designation code alone.
 */
package com.acme.document.service.model.user;

import java.util.List;

public class DesignationRoleDetailViewModel {

	private int designationCode;
	private String designation;
	private List<RoleShortViewModel> roles;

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

	public List<RoleShortViewModel> getRoles() {
		return roles;
	}

	public void setRoles(List<RoleShortViewModel> roles) {
		this.roles = roles;
	}

	/**
	 * Only designationCode is compared, so two instances with code 7 but different names or roles
	 * are equal, and a HashSet keeps just one of them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DesignationRoleDetailViewModel) {
			return ((DesignationRoleDetailViewModel) obj).getDesignationCode() == this.designationCode;
		} else
			return false;
	}

	/**
	 * An Integer's hash is its int value, so code 7 hashes to 7, which stays consistent with
	 * equals.
	 */
	@Override
	public int hashCode() {
		return new Integer(this.designationCode).hashCode();
	}

}
