/*
 * Composite key of four ints (application, tenant, master type, field number) for a master field
 * definition, stored in the columns named on its getters. Two keys are equal only when all four
 * values match, and the hash mixes the same four values, so equal keys always hash alike.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MasterFieldDefinitionId implements Serializable {

	private int applicationCode;

	private int tenantCode;

	private int masterType;

	private int fieldNo;

	/**
	 * JPA needs a public no-argument constructor to create the key before it fills the fields.
	 */
	public MasterFieldDefinitionId() {

	}

	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MasterFieldDefinitionId))
			return false;
		MasterFieldDefinitionId castOther = (MasterFieldDefinitionId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterType() == castOther.getMasterType())
				&& (this.getFieldNo() == castOther.getFieldNo());
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 37 and adds the next value. When all four are zero the result is
		// 17 × 37⁴ = 31860737, and fieldNo 1 gives 31860738. Int overflow wraps silently.
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterType();
		result = 37 * result + this.getFieldNo();
		return result;
	}

}
