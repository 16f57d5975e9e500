/*
 * Embeddable composite primary key for ReportFilter, made of four int parts. Value equality over
 * all four parts, with a matching hash, lets the persistence provider and hash-based collections
 * identify a filter row by its key rather than by object instance.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReportFilterId implements Serializable,BaseEntityForDocument {

	// Fields

	private int compCode;
	private int tenantCode;
	private int reportFilterOwnCode;
	private int reportOwnCode;

	// Constructors

	/** default constructor */
	public ReportFilterId() {
	}

	/** full constructor */
	public ReportFilterId(int compCode, int tenantCode,
			int reportFilterOwnCode, int reportOwnCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.reportFilterOwnCode = reportFilterOwnCode;
		this.reportOwnCode = reportOwnCode;
	}


	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	/**
	 * Setters change the key in place; a key changed after being put in a HashSet or HashMap, or
	 * after its entity became managed, is no longer found under its old hash.
	 */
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

	@Column(name = "ReportFilterOwnCode", nullable = false)
	public int getReportFilterOwnCode() {
		return this.reportFilterOwnCode;
	}

	public void setReportFilterOwnCode(int reportFilterOwnCode) {
		this.reportFilterOwnCode = reportFilterOwnCode;
	}

	@Column(name = "ReportOwnCode", nullable = false)
	public int getReportOwnCode() {
		return this.reportOwnCode;
	}

	public void setReportOwnCode(int reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	/**
	 * Accepts any ReportFilterId, subclasses included, and compares all four parts with ==, so
	 * equal keys always produce equal hashCode values.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ReportFilterId))
			return false;
		ReportFilterId castOther = (ReportFilterId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getReportFilterOwnCode() == castOther
						.getReportFilterOwnCode())
				&& (this.getReportOwnCode() == castOther.getReportOwnCode());
	}

	@Override
	public int hashCode() {
		// Folds the parts in with the 17/37 scheme and lets int overflow wrap; for parts 1, 2, 3,
		// 4 the running value goes 630, 23312, 862547, then 31914243.
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getReportFilterOwnCode();
		result = 37 * result + this.getReportOwnCode();
		return result;
	}

}
