/*
 * Embeddable composite key for ReportColumns made of four ints and compared by value, so two
 * instances holding the same codes identify the same row within a persistence context.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReportColumnsId implements java.io.Serializable, BaseEntityForDocument {

	private int compCode;
	private int tenantCode;
	private int ownCode;
	private int reportOwnCode;

	public ReportColumnsId() {
	}

	public ReportColumnsId(int compCode, int tenantCode, int ownCode, int reportOwnCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.ownCode = ownCode;
		this.reportOwnCode = reportOwnCode;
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

	@Column(name = "ReportOwnCode", nullable = false)
	public int getReportOwnCode() {
		return this.reportOwnCode;
	}

	public void setReportOwnCode(int reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	/**
	 * True only when all four codes match; the instanceof test also admits subclasses, and a null
	 * argument returns false.
	 */
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof ReportColumnsId)) {
			return false;
		}
		ReportColumnsId castOther = (ReportColumnsId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getOwnCode() == castOther.getOwnCode())
				&& (this.getReportOwnCode() == castOther.getReportOwnCode());
	}

	/**
	 * Combines the same four codes that equals compares, so equal keys hash alike. Example for
	 * codes (1,2,3,4): 17*37+1=630, 630*37+2=23312, 23312*37+3=862547, 862547*37+4=31914243. Large
	 * codes overflow int and wrap silently, which still yields a consistent result.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getOwnCode();
		result = 37 * result + this.getReportOwnCode();
		return result;
	}

}
