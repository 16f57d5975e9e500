/*
 * Two-int composite key of ComponentMaster, embedded as the TenantCode and ComponentCode columns.
 * Equality compares both values, and hashCode mixes them with the same 17 and 37 scheme as the
 * other key classes here.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ComponentMasterId implements Serializable {

	private int tenantCode;
	private int componentCode;

	public ComponentMasterId() {
	}

	public ComponentMasterId(int tenantCode, int componentCode) {
		this.tenantCode = tenantCode;
		this.componentCode = componentCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ComponentMasterId))
			return false;
		ComponentMasterId castOther = (ComponentMasterId) other;

		// Both codes must match; because the check uses instanceof, a subclass with equal values
		// also compares equal.
		return (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getComponentCode() == castOther.getComponentCode());
	}

	@Override
	public int hashCode() {
		// For example tenantCode 2 and componentCode 3 give 37*17+2 = 631, then 37*631+3 = 23350;
		// any int overflow wraps without an error.
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getComponentCode();
		return result;
	}

}
