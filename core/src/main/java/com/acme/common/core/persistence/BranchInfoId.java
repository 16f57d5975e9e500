/*
 * Composite key embedded in BranchInfo: three int columns, none nullable, compared by value. The
 * no-argument constructor serves the JPA provider, which fills the parts through the setters. The
 * three-argument constructor builds a complete key in one call.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a branch: tenant, company and branch code.
 */
@Embeddable
public class BranchInfoId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int branchCode;

	public BranchInfoId() {
	}

	public BranchInfoId(int tenantCode, int compCode, int branchCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.branchCode = branchCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BranchInfoId)) {
			return false;
		}
		BranchInfoId o = (BranchInfoId) other;
		// Equal only when all three codes match. A part that was never set compares as 0, since
		// the fields are int.
		return tenantCode == o.tenantCode && compCode == o.compCode && branchCode == o.branchCode;
	}

	@Override
	public int hashCode() {
		// Hashes the same three codes that equals compares, in the same order, so equal keys hash
		// alike; for (1, 2, 3), Objects.hash gives 30817.
		return Objects.hash(tenantCode, compCode, branchCode);
	}
}
