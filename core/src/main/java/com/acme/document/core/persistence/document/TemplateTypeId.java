/*
 * Composite key of TemplateType: three ints compared field by field, with a hash that mixes them
 * in a fixed order.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateTypeId implements Serializable {
	
	public TemplateTypeId() {
	}

	/**
	 * The arguments come in the order type, application, tenant, the same order that equals and
	 * hashCode use.
	 */
	public TemplateTypeId(int typeCode, int applicationCode, int tenantCode) {
		super();
		this.typeCode = typeCode;
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
	}

	private int typeCode;
	private int applicationCode;
	private int tenantCode;

	@Column(name = "TypeCode", nullable = false)
	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateTypeId))
			return false;
		TemplateTypeId castOther = (TemplateTypeId) other;

		return (this.getTypeCode() == castOther.getTypeCode())
				&& (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode());
	}

	/**
	 * Order matters here: typeCode 2, applicationCode 1 and tenantCode 3 hash to 631, then 23348,
	 * then 863879. Swapping the first two codes gives 862547 instead. Equal keys always hash
	 * alike, because both methods read the same three getters.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getTypeCode();
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
