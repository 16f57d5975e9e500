/*
 * Pairs a tenant code with a related tenant code as the embedded key of TenantClientShort. equals
 * and hashCode both use the two ints, and both values must match for equality.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TenantClientShortId implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int relatedTenantCode;

	public TenantClientShortId() {
	}

	public TenantClientShortId(int tenantCode, int relatedTenantCode) {
		this.tenantCode = tenantCode;
		this.relatedTenantCode = relatedTenantCode;
	}

	@Column(name = "tenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "relatedTenantCode", nullable = false)
	public int getRelatedTenantCode() {
		return this.relatedTenantCode;
	}

	public void setRelatedTenantCode(int relatedTenantCode) {
		this.relatedTenantCode = relatedTenantCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TenantClientShortId))
			return false;
		TenantClientShortId castOther = (TenantClientShortId) other;

		return (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getRelatedTenantCode() == castOther.getRelatedTenantCode());
	}

	/**
	 * The order of the two codes matters. For (1,2) the hash is 17*37+1=630, then 630*37+2=23312.
	 * For (2,1) it is 631, then 23348, so swapped codes give different keys and different hashes.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getRelatedTenantCode();
		return result;
	}

}
