/*
 * Composite key of master, tenant and company codes, embedded in MessageTypeMaster. Its fields
 * match MessageDocTemplateId, but the two are unrelated types, so its equals never matches a key
 * of the other class.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MessageTypeMasterId implements Serializable, BaseEntityForDocument {

	private int masterCode;
	private int tenantCode;
	private int compCode;

	public MessageTypeMasterId() {
	}

	public MessageTypeMasterId(int masterCode, int tenantCode, int compCode) {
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

	/**
	 * Equal when all three codes match; a null or non-MessageTypeMasterId argument returns false
	 * before the cast.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MessageTypeMasterId))
			return false;
		MessageTypeMasterId castOther = (MessageTypeMasterId) other;

		return (this.getMasterCode() == castOther.getMasterCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode());
	}

	/**
	 * Uses the same 17 and 37 fold as MessageDocTemplateId. For codes 0, 0 and 5 the result is
	 * 629, then 23273, then 861106.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getMasterCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}

}
