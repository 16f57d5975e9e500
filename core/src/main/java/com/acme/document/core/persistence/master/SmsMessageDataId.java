/*
 * Value key of three ints (tenant, company and master code), usable as an embedded id. Equality,
 * hashing and the text form all use the same three fields.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SmsMessageDataId implements Serializable {

	private int tenantCode;
	private int compCode;
	private int masterCode;

	public SmsMessageDataId() {
	}

	public SmsMessageDataId(int tenantCode, int compCode, int masterCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.masterCode = masterCode;
	}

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
	 * Matches only another SmsMessageDataId with all three fields equal.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if ((other == null)) {
			return false;
		} else if (!(other instanceof SmsMessageDataId)) {
			return false;
		} else {
			SmsMessageDataId castOther = (SmsMessageDataId) other;

			return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
					&& (getMasterCode() == castOther.getMasterCode());
		}
	}

	/**
	 * Folds the fields in the order tenant, company, master. Example: 1, 2, 3 gives
	 * ((17*37+1)*37+2)*37+3 = 862547; int overflow on large values simply wraps.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getMasterCode();
		return result;
	}

	/**
	 * Prints all three parts, e.g. SmsMessageDataId [tenantCode=1, compCode=2, masterCode=3].
	 */
	public String toString() {
		return "SmsMessageDataId [tenantCode=" + tenantCode + ", compCode=" + compCode + ", masterCode=" + masterCode
				+ "]";
	}

}
