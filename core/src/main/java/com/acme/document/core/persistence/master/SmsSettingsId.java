/*
 * A composite primary key of three integer codes, embedded in an owning entity. Two keys are equal
 * only when all three codes match, and hashCode mixes the same three values. This keeps equality
 * and hashing consistent, so Hibernate can match loaded rows to entities by key.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SmsSettingsId implements Serializable {

	private int tenantCode;
	private int compCode;
	private int masterCode;

	/**
	 * The no-argument constructor lets the persistence provider create the key before it fills in
	 * the fields.
	 */
	public SmsSettingsId() {
	}

	public SmsSettingsId(int tenantCode, int compCode, int masterCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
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

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// Uses instanceof, so an instance of a subclass with the same three codes also compares
		// equal.
		if (!(other instanceof SmsSettingsId))
			return false;
		SmsSettingsId castOther = (SmsSettingsId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getMasterCode() == castOther.getMasterCode());

	}

	@Override
	public int hashCode() {
		// Folds each code in with multiplier 37. For example, codes 1, 2, 3 give
		// ((17·37+1)·37+2)·37+3 = 862547, and large codes wrap silently in int arithmetic.
		int result = 17;
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getMasterCode();
		return result;
	}

	@Override
	public String toString() {
		return "SmsSettingsId [tenantCode=" + tenantCode + ", compCode=" + compCode + ", masterCode=" + masterCode + "]";
	}

}
