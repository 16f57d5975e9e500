/*
 * Composite key of DesignationRole made of tenant, company, designation master code and role code.
 * It has value equality, hashing and a readable toString over all four parts.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DesignationRoleId implements Serializable, BaseEntityForDocument {

	// Fields

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int designationMasterCode;
	private int roleCode;

	// Constructors

	/** default constructor */
	public DesignationRoleId() {
	}

	/** full constructor */
	public DesignationRoleId(int tenantCode, int compCode, int designationMasterCode, int roleCode) {
		// Parameters follow key order: tenant, company, designation master code, role code. The
		// role code also backs the lazy MasterRole join in DesignationRole.
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.designationMasterCode = designationMasterCode;
		this.roleCode = roleCode;
	}

	// Property accessors
	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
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

	@Column(name = "DesignationMasterCode", nullable = false)
	public int getDesignationMasterCode() {
		return this.designationMasterCode;
	}

	public void setDesignationMasterCode(int designationMasterCode) {
		this.designationMasterCode = designationMasterCode;
	}

	@Column(name = "RoleCode", nullable = false)
	public int getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DesignationRoleId))
			return false;
		DesignationRoleId castOther = (DesignationRoleId) other;

		// Equal only when all four codes match; a null argument or one that is not a
		// DesignationRoleId gives false.
		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getDesignationMasterCode() == castOther.getDesignationMasterCode())
				&& (this.getRoleCode() == castOther.getRoleCode());
	}

	public int hashCode() {
		// A four-step 17/37 fold. Codes (1, 1, 2, 3) give 630, 23311, 862509, then 31912836, and
		// larger codes wrap on int overflow.
		int result = 17;

		result = 37 * result + getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getDesignationMasterCode();
		result = 37 * result + this.getRoleCode();
		return result;
	}

	@Override
	public String toString() {
		// Prints roleCode before designationMasterCode, which is not key order, and starts with a
		// space. DesignationRole.toString appends its cancel flag after this text.
		return " tenantCode : " + tenantCode + " , compCode : " + compCode + " , roleCode : " + roleCode
				+ " , designationMasterCode : " + designationMasterCode;
	}

}
