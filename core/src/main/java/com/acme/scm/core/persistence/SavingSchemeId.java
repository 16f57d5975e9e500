/*
 * Composite key of a saving scheme, embedded in an owning entity and made of three int codes that
 * together pick out one scheme. equals and hashCode both use exactly these three fields, so two
 * keys built separately with the same codes count as the same scheme in JPA and in hash-based
 * collections.
 */
package com.acme.scm.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a saving scheme: tenant, company and scheme (master) code.
 */
@Embeddable
public class SavingSchemeId implements Serializable {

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

	/**
	 * Equal only to another SavingSchemeId, or a subclass, whose three codes all match. A null
	 * argument fails the instanceof test, so it gives false.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SavingSchemeId)) {
			return false;
		}
		SavingSchemeId o = (SavingSchemeId) other;
		return tenantCode == o.tenantCode && compCode == o.compCode && masterCode == o.masterCode;
	}

	/**
	 * Hashes the same three fields that equals compares, so equal keys always share a hash. For
	 * example, two keys each set to (1, 2, 3) land in the same bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(tenantCode, compCode, masterCode);
	}
}
