/*
 * Composite key of three int codes (tenant, company and master type) that a JPA entity can embed
 * as its identifier. Hibernate compares keys with equals and hashCode, so both are built over the
 * same three values.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MasterDefinitionId implements java.io.Serializable {

	private int tenantCode;
	private int compCode;
	private int masterType;

	/**
	 * No-argument constructor for JPA, which creates the key empty and fills it through the
	 * setters.
	 */
	public MasterDefinitionId() {
	}

	public MasterDefinitionId(int tenantCode, int compCode, int masterType) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.masterType = masterType;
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
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}


	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MasterDefinitionId))
			return false;
		MasterDefinitionId castOther = (MasterDefinitionId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getMasterType() == castOther.getMasterType());
	}

	/**
	 * Starts at 17 and folds in each code as 37 * result + code; for (1, 2, 3) the steps give 630,
	 * 23312 and 862547. Overflow wraps silently, and equal keys still hash equal.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getMasterType();
		return result;
	}

}
