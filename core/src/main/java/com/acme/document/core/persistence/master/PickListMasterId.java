/*
 * Composite key for a picklist master row: application code, tenant code and own code, mapped to
 * three non-null columns and embedded as the entity id. It is Serializable and defines value
 * equality as JPA expects of an embedded id. The provider creates it through the empty
 * constructor.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PickListMasterId implements Serializable {

	private int applicationCode;
	
	private int tenantCode;
	
	private long ownCode;
	
    public PickListMasterId() {
    }

	public PickListMasterId(int applicationCode, int tenantCode, long ownCode) {
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
		this.ownCode = ownCode;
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
	
	@Column(name = "OwnCode", nullable = false)
	public long getOwnCode() {
		return this.ownCode;
	}
	
	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * True only when all three codes match; null or an object of another type returns false.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PickListMasterId))
			return false;
		PickListMasterId castOther = (PickListMasterId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getOwnCode() == castOther.getOwnCode());
	}

	/**
	 * Multiplier 37 over seed 17: codes 1, 1 and 10 give 630, then 23311, then 862517. ownCode is
	 * cut to its low 32 bits here, so distinct own codes can share a hash while equals still
	 * separates them.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + (int) this.getOwnCode();
		return result;
	}
}
