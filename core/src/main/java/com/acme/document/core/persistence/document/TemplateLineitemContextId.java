/*
 * Embeddable composite key of a line-item context entry, made of a template code, a block number,
 * a string context key, an application code and a tenant code. Unlike the other key classes it has
 * a part of reference type, so equals and hashCode handle a null key explicitly and stay
 * consistent with each other: null keys compare equal to one another and hash as 0.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateLineitemContextId implements Serializable {

	// Fields

	private int templateCode;
	private int blockNo;
	private String contextKey;
	private int applicationCode;
	private int tenantCode;

	// Constructors

	/** default constructor */
	public TemplateLineitemContextId() {
	}

	/** full constructor */
	public TemplateLineitemContextId(int templateCode, int blockNo, String contextKey, int applicationCode, int tenantCode) {
		this.templateCode = templateCode;
		this.blockNo = blockNo;
		this.contextKey = contextKey;
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
	}

	// Property accessors

	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	@Column(name = "BlockNo", nullable = false)
	public int getBlockNo() {
		return this.blockNo;
	}

	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}

	/**
	 * The column is mapped as non-null with length 100, yet the Java field can still hold null;
	 * equals and hashCode below accept that case.
	 */
	@Column(name = "ContextKey", nullable = false, length = 100)
	public String getContextKey() {
		return this.contextKey;
	}

	public void setContextKey(String contextKey) {
		this.contextKey = contextKey;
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

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateLineitemContextId))
			return false;
		TemplateLineitemContextId castOther = (TemplateLineitemContextId) other;

		// contextKey is matched first by reference, which covers two nulls, and then by
		// String.equals when both keys are non-null; a null key never equals a non-null one.
		return (this.getTemplateCode() == castOther.getTemplateCode()) && (this.getBlockNo() == castOther.getBlockNo()) && ((this.getContextKey() == castOther.getContextKey()) || (this.getContextKey() != null && castOther.getContextKey() != null && this.getContextKey().equals(castOther.getContextKey()))) && (this.getApplicationCode() == castOther.getApplicationCode()) && (this.getTenantCode() == castOther.getTenantCode());
	}

	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTemplateCode();
		result = 37 * result + this.getBlockNo();
		// A null key contributes 0 at this step, so codes 1, 2, a null key, 0, 0 give 630, 23312,
		// 862544, 31914128 and finally 1180822736.
		result = 37 * result + (getContextKey() == null ? 0 : this.getContextKey().hashCode());
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
