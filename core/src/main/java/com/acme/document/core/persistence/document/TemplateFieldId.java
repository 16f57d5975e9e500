/*
 * Embeddable composite key of four int codes that names one field of a document template under an
 * application and a tenant. equals and hashCode both use all four codes, but the two-argument
 * constructor sets only the template code and the field number, so the application and tenant
 * codes stay zero until their setters are called.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateFieldId implements Serializable {

	// Fields

	private int documentTemplateCode;
	private int fieldNo;
	private int applicationCode;
	private int tenantCode;

	// Constructors

	/** default constructor */
	public TemplateFieldId() {
	}

	/**
	 * A key built here matches a stored key only after its application and tenant codes are also
	 * set, or when the stored key has zero in both.
	 */
	public TemplateFieldId(int documentTemplateCode, int fieldNo) {
		this.documentTemplateCode = documentTemplateCode;
		this.fieldNo = fieldNo;
	}

	// Property accessors

	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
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
		if (!(other instanceof TemplateFieldId))
			return false;
		TemplateFieldId castOther = (TemplateFieldId) other;

		return (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode()) && (this.getFieldNo() == castOther.getFieldNo()) && (this.getApplicationCode() == castOther.getApplicationCode()) && (this.getTenantCode() == castOther.getTenantCode());
	}

	/**
	 * Uses the same 17/37 scheme and field order as equals. For example, codes 1, 2, 0, 0 give
	 * 630, then 23312, then 862544, then 31914128.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
