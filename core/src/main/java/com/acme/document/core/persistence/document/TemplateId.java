/*
 * Embeddable composite key of a template, made of an application code, a tenant code and a
 * template code, each mapped to a non-null int column. Equality and hashing cover all three codes,
 * in that order.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateId implements Serializable {

	// Fields

	private int applicationCode;
	private int tenantCode;
	private int templateCode;

	// Constructors

	/** default constructor */
	public TemplateId() {
	}

	/** full constructor */
	public TemplateId(int applicationCode, int tenantCode, int templateCode) {
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
		this.templateCode = templateCode;
	}

	// Property accessors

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

	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	/**
	 * The instanceof test lets subclass instances compare equal, and the three codes are compared
	 * with == because they are primitives.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateId))
			return false;
		TemplateId castOther = (TemplateId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode()) && (this.getTenantCode() == castOther.getTenantCode()) && (this.getTemplateCode() == castOther.getTemplateCode());
	}

	/**
	 * Codes 1, 2, 3 give 17, then 37·17+1 = 630, then 37·630+2 = 23312, then 37·23312+3 = 862547;
	 * swapping any two codes changes the result because each step multiplies the running total.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getTemplateCode();
		return result;
	}

}
