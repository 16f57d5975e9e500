/*
 * Composite identity for the master entities that name it in @IdClass, made of tenant, company and
 * master code and compared by value.
 */
package com.acme.common.core.scm;

import javax.persistence.Embeddable;

/**
 * Key of an scm master record: tenant, company and master code.
 */
@Embeddable
public class ScmMasterKey implements java.io.Serializable {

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
	public boolean equals(Object other) {
		// A null or non-ScmMasterKey argument fails the instanceof test and returns false;
		// otherwise all three codes must match.
		if (!(other instanceof ScmMasterKey)) {
			return false;
		}
		ScmMasterKey o = (ScmMasterKey) other;
		return tenantCode == o.tenantCode && compCode == o.compCode && masterCode == o.masterCode;
	}

	@Override
	public int hashCode() {
		// Objects.hash over the same three codes gives equal keys equal hashes; the key (1, 2, 3)
		// hashes to 30817.
		return java.util.Objects.hash(tenantCode, compCode, masterCode);
	}
}
