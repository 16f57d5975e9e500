/*
 * Serves as the composite primary key of MappingMainFields: three long codes and one int code, all
 * non-null. equals compares all four primitives with ==, and hashCode folds the same four into a
 * 17/37 hash in the same order. The two must stay consistent because Hibernate uses key objects to
 * look up entities it has already loaded in a session.
 */
package com.acme.document.core.persistence.conversion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MappingMainFieldsId implements Serializable {

	// Fields

	private long documentTemplateCode;
	private long componentCode;
	private long templateFieldNoCpnt;
	private int compCode;

	// Constructors

	/** default constructor */
	public MappingMainFieldsId() {
	}

	/** full constructor */
	public MappingMainFieldsId(long documentTemplateCode, long componentCode,
			long templateFieldNoCpnt, int compCode) {
		this.documentTemplateCode = documentTemplateCode;
		this.componentCode = componentCode;
		this.templateFieldNoCpnt = templateFieldNoCpnt;
		this.compCode = compCode;
	}

	// Property accessors

	@Column(name = "DocumentTemplateCode", nullable = false)
	public long getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(long documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	@Column(name = "ComponentCode", nullable = false)
	public long getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(long componentCode) {
		this.componentCode = componentCode;
	}

	@Column(name = "Template_FieldNo_Cpnt", nullable = false)
	public long getTemplateFieldNoCpnt() {
		return this.templateFieldNoCpnt;
	}

	public void setTemplateFieldNoCpnt(long templateFieldNoCpnt) {
		this.templateFieldNoCpnt = templateFieldNoCpnt;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MappingMainFieldsId))
			return false;
		MappingMainFieldsId castOther = (MappingMainFieldsId) other;

		// All four parts are primitives, so == compares their values directly and no null handling
		// is needed.
		return (this.getDocumentTemplateCode() == castOther
				.getDocumentTemplateCode())
				&& (this.getComponentCode() == castOther.getComponentCode())
				&& (this.getTemplateFieldNoCpnt() == castOther
						.getTemplateFieldNoCpnt())
				&& (this.getCompCode() == castOther.getCompCode());
	}

	/**
	 * The (int) casts keep only the low 32 bits of each long. Codes that differ only above bit 31,
	 * such as 1 and 4294967297, therefore add the same amount, but equals still tells them apart.
	 * Example with 1, 2, 3 and compCode 4: 630, 23312, 862547, 31914243.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (int) this.getDocumentTemplateCode();
		result = 37 * result + (int) this.getComponentCode();
		result = 37 * result + (int) this.getTemplateFieldNoCpnt();
		result = 37 * result + this.getCompCode();
		return result;
	}

}
