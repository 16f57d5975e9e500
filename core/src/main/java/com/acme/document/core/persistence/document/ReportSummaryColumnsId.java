/*
 * Composite key for ReportSummaryColumns, made of company, tenant and own codes, all non-null
 * ints. equals and hashCode both read exactly these three values, which keeps equal keys hashing
 * alike.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReportSummaryColumnsId implements Serializable, BaseEntityForDocument {

	private int compCode;
	private int tenantCode;
	private int ownCode;

	public ReportSummaryColumnsId() {
	}

	/**
	 * Arguments come in company, tenant, own-code order, the same order equals and hashCode use.
	 */
	public ReportSummaryColumnsId(int compCode, int tenantCode, int ownCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.ownCode = ownCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "OwnCode", nullable = false)
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ReportSummaryColumnsId))
			return false;
		ReportSummaryColumnsId castOther = (ReportSummaryColumnsId) other;

		return (this.getCompCode() == castOther.getCompCode()) && (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getOwnCode() == castOther.getOwnCode());
	}

	@Override
	public int hashCode() {
		// Folds the three codes with multiplier 37 from a seed of 17; for example, codes 1, 2, 3
		// give 630, 23312 and then 862547.
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getOwnCode();
		return result;
	}

}
