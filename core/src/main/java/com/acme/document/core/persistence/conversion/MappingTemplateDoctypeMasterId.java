/*
 * Serves as the two-int composite key of MappingTemplateDoctypeMaster. equals and hashCode both
 * use the template code and the type code, so Hibernate treats keys holding the same pair as the
 * same row.
 */
package com.acme.document.core.persistence.conversion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MappingTemplateDoctypeMasterId implements Serializable {

	// Fields

	private int documentTemplateCode;
	private int documentTypeCode;

	// Constructors

	/** default constructor */
	public MappingTemplateDoctypeMasterId() {
	}

	/** full constructor */
	public MappingTemplateDoctypeMasterId(int documentTemplateCode,
			int documentTypeCode) {
		this.documentTemplateCode = documentTemplateCode;
		this.documentTypeCode = documentTypeCode;
	}

	// Property accessors

	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	@Column(name = "DocumentTypeCode", nullable = false)
	public int getDocumentTypeCode() {
		return this.documentTypeCode;
	}

	public void setDocumentTypeCode(int documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MappingTemplateDoctypeMasterId))
			return false;
		MappingTemplateDoctypeMasterId castOther = (MappingTemplateDoctypeMasterId) other;

		// The order of the pair matters: a key with template code 5 and type code 3 differs from
		// one with template code 3 and type code 5.
		return (this.getDocumentTemplateCode() == castOther
				.getDocumentTemplateCode())
				&& (this.getDocumentTypeCode() == castOther.getDocumentTypeCode());
	}

	/**
	 * Example: template code 5 and type code 3 give 37 × 17 + 5 = 634, then 37 × 634 + 3 = 23461.
	 * The swapped pair gives 632, then 23389, so the two keys usually land in different hash
	 * buckets.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getDocumentTypeCode();
		return result;
	}

}
