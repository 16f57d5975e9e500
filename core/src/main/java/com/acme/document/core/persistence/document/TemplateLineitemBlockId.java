/*
 * Embeddable composite key of a template line-item block, made of a template code, a block number,
 * a tenant code and an application code, each mapped to a non-null int column.
 * TemplateLineitemBlock embeds this class as its id and overrides each column by these property
 * names, so those names must stay as they are for that mapping to resolve. equals and hashCode use
 * all four codes, in the same order.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateLineitemBlockId implements Serializable {

	// Fields

	private int documentTemplateCode;
	private int blockNo;
	private int tenantCode;
	private int applicationCode;

	// Constructors

	/** default constructor */
	public TemplateLineitemBlockId() {
	}

	/** full constructor */
	public TemplateLineitemBlockId(int documentTemplateCode, int blockNo, int tenantCode, int applicationCode) {
		this.documentTemplateCode = documentTemplateCode;
		this.blockNo = blockNo;
		this.tenantCode = tenantCode;
		this.applicationCode = applicationCode;
	}

	// Property accessors

	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	@Column(name = "BlockNo", nullable = false)
	public int getBlockNo() {
		return this.blockNo;
	}

	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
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
	 * Compares the four codes with == after an instanceof test, so a subclass instance with equal
	 * codes also matches.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateLineitemBlockId))
			return false;
		TemplateLineitemBlockId castOther = (TemplateLineitemBlockId) other;

		return (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode()) && (this.getBlockNo() == castOther.getBlockNo()) && (this.getTenantCode() == castOther.getTenantCode()) && (this.getApplicationCode() == castOther.getApplicationCode());
	}

	/**
	 * Codes 10, 1, 0, 0 give 17·37+10 = 639, then 639·37+1 = 23644, then 874828, then 32368636.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getBlockNo();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getApplicationCode();
		return result;
	}

}
