/*
 * Composite key for MasterBrowseDefinition made of application, tenant, master type and field
 * number codes. equals compares all four codes, and hashCode folds all four with multiplier 37
 * from seed 17, so equal keys hash alike. A new component has to be added to both methods.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MasterBrowseDefinitionId implements Serializable {

	/**
	 * Only the implicit constructor exists, so all four codes start at 0 and are set through
	 * setters.
	 */
	private int applicationCode;
	private int tenantCode;
	private int masterType;
	private int fieldNo;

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
		if (!(other instanceof MasterBrowseDefinitionId))
			return false;
		MasterBrowseDefinitionId castOther = (MasterBrowseDefinitionId) other;

		return (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterType() == castOther.getMasterType())
				&& (this.getFieldNo() == castOther.getFieldNo())
				&& (this.getApplicationCode() == castOther.getApplicationCode());
	}

	@Override
	public int hashCode() {
		int result = 17;

		// For codes (1, 2, 3, 4) in this order the result is (((17*37+1)*37+2)*37+3)*37+4 =
		// 31914243.
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterType();
		result = 37 * result + this.getFieldNo();
		return result;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

}
