/*
 * Composite key embedded in AccountsMaster; two keys match only when all three codes match, which
 * the persistence context relies on when it looks up or caches entities by key.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.Embeddable;

/**
 * Key of {@link AccountsMaster}: tenant, company and master code.
 */
@Embeddable
public class AccountsMasterId implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AccountsMasterId)) {
			return false;
		}
		AccountsMasterId other = (AccountsMasterId) o;
		return tenantCode == other.tenantCode && compCode == other.compCode && masterCode == other.masterCode;
	}

	@Override
	public int hashCode() {
		// Folds the three codes with multiplier 31, wrapping on int overflow; for tenant 1,
		// company 2 and master 3 it gives (31 + 2) * 31 + 3 = 1026.
		return (tenantCode * 31 + compCode) * 31 + masterCode;
	}
}
