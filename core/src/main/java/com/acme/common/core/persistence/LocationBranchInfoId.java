/*
 * Composite key embedded in LocationBranchInfo: three non-null int columns, compared by value. An
 * instance comes from the implicit no-argument constructor and is then filled through the setters.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a location's branch row: tenant, company and location code.
 */
@Embeddable
public class LocationBranchInfoId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int locationCode;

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

	@Column(name = "LocationCode", nullable = false)
	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LocationBranchInfoId)) {
			return false;
		}
		LocationBranchInfoId o = (LocationBranchInfoId) other;
		// Equal only when all three codes match; the identity check before this returns true at
		// once for the same instance.
		return tenantCode == o.tenantCode && compCode == o.compCode && locationCode == o.locationCode;
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so equal keys share a hash, as hash-based
		// collections and the persistence context need; (1, 2, 3) hashes to 30817.
		return Objects.hash(tenantCode, compCode, locationCode);
	}
}
