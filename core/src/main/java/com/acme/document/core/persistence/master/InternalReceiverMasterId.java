/*
 * Composite primary key embedded in InternalReceiverMaster, made of three int codes for the
 * master, tenant and company. Equality and hashing both use all three codes, and Hibernate relies
 * on them when matching identifiers in its persistence context, so both methods must be changed
 * together if a component is added.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InternalReceiverMasterId implements Serializable, BaseEntityForDocument {

	private int masterCode;
	private int tenantCode;
	private int compCode;

	/**
	 * JPA needs this no-argument constructor to instantiate the embeddable, and every code then
	 * starts at 0.
	 */
	public InternalReceiverMasterId() {
	}

	public InternalReceiverMasterId(int masterCode, int tenantCode, int compCode) {
		this.masterCode = masterCode;
		this.tenantCode = tenantCode;
		this.compCode = compCode;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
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

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof InternalReceiverMasterId))
			return false;
		InternalReceiverMasterId castOther = (InternalReceiverMasterId) other;

		return (this.getMasterCode() == castOther.getMasterCode())
				&& (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode());
	}

	@Override
	public int hashCode() {
		// Each code is folded in with multiplier 37 from seed 17, so for codes (1, 2, 3) the
		// result is ((17*37+1)*37+2)*37+3 = 862547; large values wrap silently in int arithmetic.
		int result = 17;

		result = 37 * result + this.getMasterCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}

	@Override
	public String toString() {
		return "InternalReceiverMasterId [masterCode=" + masterCode + ", tenantCode=" + tenantCode + ", compCode="
				+ compCode + "]";
	}

}
