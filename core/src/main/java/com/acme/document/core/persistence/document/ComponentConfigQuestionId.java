/*
 * Holds the two-int composite key of ComponentConfigQuestion, embedded in that entity's table as
 * the TenantCode and OwnCode columns. Equality compares both values, and hashCode combines the
 * same two values, so equal keys always hash alike.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ComponentConfigQuestionId implements Serializable {

	private int tenantCode;
	private int ownCode;

	public ComponentConfigQuestionId() {
	}

	public ComponentConfigQuestionId(int tenantCode, int ownCode) {
		this.tenantCode = tenantCode;
		this.ownCode = ownCode;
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
		if (!(other instanceof ComponentConfigQuestionId))
			return false;
		ComponentConfigQuestionId castOther = (ComponentConfigQuestionId) other;

		// Both parts must match; because the check uses instanceof, a subclass instance with the
		// same values also counts as equal.
		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getOwnCode() == castOther.getOwnCode());
	}

	@Override
	public int hashCode() {
		// Starts at 17 and multiplies by 37 before adding each field, with silent int wraparound;
		// for example tenantCode 1 and ownCode 2 give 37*17+1 = 630, then 37*630+2 = 23312.
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getOwnCode();
		return result;
	}

	@Override
	public String toString() {
		return "ComponentConfigQuestionId [tenantCode=" + tenantCode + ", ownCode=" + ownCode + "]";
	}	

}
