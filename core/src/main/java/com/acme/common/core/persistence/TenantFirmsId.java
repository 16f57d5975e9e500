/*
 * Composite key embedded in TenantFirms: two non-null int columns with value equality over both
 * codes.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of a firm of a tenant: tenant code and the firm's master code (the company code). */
@Embeddable
public class TenantFirmsId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int masterCode;

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	/**
	 * Equal only when both codes match, e.g. tenant 3 with master 7 equals another 3/7 key but not
	 * 3/8; null or any other type gives false.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TenantFirmsId))
			return false;
		TenantFirmsId o = (TenantFirmsId) other;
		return tenantCode == o.tenantCode && masterCode == o.masterCode;
	}

	/**
	 * Hashes the same two codes, so keys that are equal always share a hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(tenantCode, masterCode);
	}
}
