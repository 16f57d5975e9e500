/*
 * Composite key of BranchInfo made of tenant, company and branch codes. It is filled through the
 * full constructor or one setter per part, and it has value equality and hashing over all three.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class BranchInfoId implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compcode;
	private int branchCode;

	// Constructors

	/** default constructor */
	public BranchInfoId() {
	}

	/** full constructor */
	public BranchInfoId(int tenantCode, int compcode, int branchCode) {
		// Arguments go in tenant, company, branch order, the same order that equals and hashCode
		// use.
		this.tenantCode = tenantCode;
		this.compcode = compcode;
		this.branchCode = branchCode;
	}

	// Property accessors
	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "Compcode", nullable = false)
	public int getCompcode() {
		return this.compcode;
	}

	public void setCompcode(int compcode) {
		this.compcode = compcode;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof BranchInfoId))
			return false;
		BranchInfoId castOther = (BranchInfoId) other;

		// Equal only when all three codes match; a null argument or one that is not a BranchInfoId
		// gives false.
		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompcode() == castOther.getCompcode())
				&& (this.getBranchCode() == castOther.getBranchCode());
	}

	public int hashCode() {
		// Same 17/37 fold as the other key classes, in tenant, company, branch order. Codes (1, 1,
		// 5) give 630, 23311, then 862512, and int overflow wraps silently.
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompcode();
		result = 37 * result + this.getBranchCode();
		return result;
	}

}
