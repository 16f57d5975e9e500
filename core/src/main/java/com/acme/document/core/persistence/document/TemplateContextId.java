/*
 * Embeddable composite key for TemplateContext, made of template code, tenant code and application
 * code and compared by value. Hibernate relies on equals and hashCode to find the instance for a
 * key within a session.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateContextId implements Serializable {

	/**
	 * These fields are declared in a different order from the column overrides in TemplateContext,
	 * which does not matter because overrides match by property name.
	 */
	private int templateCode;
	private int tenantCode;
	private int applicationCode;

	public TemplateContextId() {
	}

	public TemplateContextId(int templateCode, int tenantCode, int applicationCode) {
		this.templateCode = templateCode;
		this.tenantCode = tenantCode;
		this.applicationCode = applicationCode;
	}

	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	/**
	 * The instanceof check admits subclasses; all three codes must be equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateContextId))
			return false;
		TemplateContextId castOther = (TemplateContextId) other;

		return (this.getTemplateCode() == castOther.getTemplateCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getApplicationCode() == castOther.getApplicationCode());
	}

	/**
	 * Folds the codes in template, tenant, application order, the same fields that equals
	 * compares. Template 4, tenant 1 and application 2 give 633, then 23422, then 866616.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTemplateCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getApplicationCode();
		return result;
	}

}
