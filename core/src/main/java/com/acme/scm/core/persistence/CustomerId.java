/*
 * Composite key of Customer, embedded through @EmbeddedId. equals and hashCode cover the same
 * three codes, which keeps equal keys in the same hash bucket.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a customer: tenant, company and customer (master) code.
 */
@Embeddable
public class CustomerId implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;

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

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also returns false for null, so no separate null check is needed. An
		// identical reference passes through the field comparison and gives true.
		if (!(other instanceof CustomerId)) {
			return false;
		}
		CustomerId o = (CustomerId) other;
		return tenantCode == o.tenantCode && compCode == o.compCode && masterCode == o.masterCode;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(tenantCode, compCode, masterCode);
	}
}
