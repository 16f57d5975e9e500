/*
 * Composite key of application code, tenant code and own code, embedded in an entity so its rows
 * are identified by all three columns together. JPA needs such a key to be Serializable and to
 * compare by value, and it builds instances through the no-argument constructor before filling
 * them through the setters.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PickListFieldDetailId implements Serializable {

	private int applicationCode;
	
	private int tenantCode;
	
	private long ownCode;
	
    public PickListFieldDetailId() {
    }

	public PickListFieldDetailId(int applicationCode, int tenantCode, long ownCode) {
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
	 * Two keys are equal only when all three codes match; instanceof lets a subclass instance
	 * compare equal too.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PickListFieldDetailId))
			return false;
		PickListFieldDetailId castOther = (PickListFieldDetailId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getOwnCode() == castOther.getOwnCode());
	}

	/**
	 * Seed 17 with multiplier 37: codes 1, 2 and 3 give 630, then 23312, then 862547. The cast
	 * keeps only the low 32 bits of ownCode, so own codes 5 and 4294967301 hash alike while equals
	 * still tells them apart.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + (int) this.getOwnCode();
		return result;
	}
}
