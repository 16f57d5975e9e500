/*
 * Embeddable two-part key of a workflow: its own code within a tenant plus the tenant code.
 * Equality and hashing use both fields, so one ownCode can appear under several tenants.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WorkflowId implements Serializable {

	private int ownCode;
	private int tenantCode;

	public WorkflowId() {
	}

	public WorkflowId(int ownCode, int tenantCode) {
		this.ownCode = ownCode;
		this.tenantCode = tenantCode;
	}

	@Column(name = "ownCode", nullable = false)
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "tenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WorkflowId))
			return false;
		WorkflowId castOther = (WorkflowId) other;

		return (this.getOwnCode() == castOther.getOwnCode()) && (this.getTenantCode() == castOther.getTenantCode());
	}

	@Override
	public int hashCode() {
		int result = 17;

		// For ownCode 5 and tenantCode 2: 17*37+5 gives 634, then 634*37+2 gives 23460.
		result = 37 * result + this.getOwnCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
