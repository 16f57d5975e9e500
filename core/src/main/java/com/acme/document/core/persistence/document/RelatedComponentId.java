/*
 * Embeddable composite key of tenant, component and related component codes used by
 * RelatedComponent. Equality and hashing compare all three codes by value, so equal keys find the
 * same row.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RelatedComponentId implements Serializable {

	private int tenantCode;
	private int componentCode;
	private int relatedComponentCode;

	/**
	 * JPA needs the no-argument constructor to build the key when loading a row.
	 */
	public RelatedComponentId() {
	}

	public RelatedComponentId(int tenantCode, int componentCode, int relatedComponentCode) {
		this.tenantCode = tenantCode;
		this.componentCode = componentCode;
		this.relatedComponentCode = relatedComponentCode;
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

	@Column(name = "RelatedComponentCode", nullable = false)
	public int getRelatedComponentCode() {
		return this.relatedComponentCode;
	}

	public void setRelatedComponentCode(int relatedComponentCode) {
		this.relatedComponentCode = relatedComponentCode;
	}

	/**
	 * Uses instanceof, so a subclass instance with the same three codes counts as equal;
	 * comparison goes through the getters.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof RelatedComponentId))
			return false;
		RelatedComponentId castOther = (RelatedComponentId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getComponentCode() == castOther.getComponentCode())
				&& (this.getRelatedComponentCode() == castOther.getRelatedComponentCode());
	}

	/**
	 * Folds the codes in a fixed order; for codes (1, 2, 3) the result runs 17*37+1 = 630, then
	 * 630*37+2 = 23312, then 23312*37+3 = 862547. Large codes overflow and wrap, which keeps
	 * results consistent with equals.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getComponentCode();
		result = 37 * result + this.getRelatedComponentCode();
		return result;
	}

}
