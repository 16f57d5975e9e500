/*
 * Composite key for master_summary, made of tenant code, company code and master type. It is
 * compared by value so Hibernate can identify and cache a summary row by these three numbers.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MasterSummaryId implements Serializable {
	private static final long serialVersionUID = 1L;
	private int compCode;
	private int tenantCode;
	private int masterType;
	// Constructors

	public MasterSummaryId() {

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

	@Override
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof MasterSummaryId)) {
			return false;
		}
		MasterSummaryId castOther = (MasterSummaryId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterType() == castOther.getMasterType());
	}

	@Override
	public int hashCode() {
		// Folds the three codes with multiplier 37 so equal keys hash alike. For compCode 1,
		// tenantCode 2 and masterType 3: 17*37+1=630, 630*37+2=23312, 23312*37+3=862547. Large
		// values wrap silently in int arithmetic.
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterType();
		return result;
	}

	/**
	 * This names the column compCode, but MasterSummary overrides it to CompCode for its table.
	 */
	@Column(name = "compCode")
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	
	

}
