/*
 * Composite key for DocMasterRightsUserChange, pairing a role allocation code with a user code.
 * Instances compare and hash by both ints.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * No constructor is declared, so Java's implicit no-arg constructor serves JPA. Adding a
 * constructor with arguments would mean adding an explicit no-arg one as well.
 */
@Embeddable
public class DocMasterRightsUserChangeId  implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;

	private int roleAllocationOwnCode;

	private int userCode;

	// Property accessors

	@Column(name = "RoleAllocationOwnCode", nullable = false)
	public int getRoleAllocationOwnCode() {
		return this.roleAllocationOwnCode;
	}

	public void setRoleAllocationOwnCode(int roleAllocationOwnCode) {
		this.roleAllocationOwnCode = roleAllocationOwnCode;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocMasterRightsUserChangeId))
			return false;
		DocMasterRightsUserChangeId castOther = (DocMasterRightsUserChangeId) other;

		return (this.getRoleAllocationOwnCode() == castOther
				.getRoleAllocationOwnCode())
				&& (this.getUserCode() == castOther.getUserCode());

	}

	/**
	 * Same 37-based fold as the other keys. For role 5 and user 9: 17*37+5=634, then
	 * 634*37+9=23467.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getRoleAllocationOwnCode();
		result = 37 * result + this.getUserCode();
		return result;
	}

	@Override
    public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" roleAllocationOwnCode  : ").append(roleAllocationOwnCode);
		sb.append(" userCode  : ").append(userCode);
		return sb.toString();

	}

}
