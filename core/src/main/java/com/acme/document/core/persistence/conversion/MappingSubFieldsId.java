/*
 * Serves as the composite primary key of MappingSubFields: a template code, a line item block
 * number, a component code and a template field number, all non-null primitives. equals compares
 * the four with ==, and hashCode folds them in the same order. As a result, two keys built from
 * the same values are interchangeable whenever Hibernate looks up or caches an entity by its key.
 */
package com.acme.document.core.persistence.conversion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MappingSubFieldsId implements Serializable {

	// Fields

	private long documentTemplateCode;
	/**
	 * An int, while the other three parts are long, so hashCode adds it directly without a cast.
	 */
	private int lineItemBlockNo;
	private long componentCode;
	private long templateFieldNoCpnt;

	// Constructors

	/** default constructor */
	public MappingSubFieldsId() {
	}

	/** full constructor */
	public MappingSubFieldsId(long documentTemplateCode, int lineItemBlockNo,
			long componentCode, long templateFieldNoCpnt) {
		this.documentTemplateCode = documentTemplateCode;
		this.lineItemBlockNo = lineItemBlockNo;
		this.componentCode = componentCode;
		this.templateFieldNoCpnt = templateFieldNoCpnt;
	}

	// Property accessors

	@Column(name = "DocumentTemplateCode", nullable = false)
	public long getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(long documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return this.lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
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

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MappingSubFieldsId))
			return false;
		MappingSubFieldsId castOther = (MappingSubFieldsId) other;

		// Compares all four parts by value. The order of the parts matters only to hashCode, not
		// to the result here.
		return (this.getDocumentTemplateCode() == castOther
				.getDocumentTemplateCode())
				&& (this.getLineItemBlockNo() == castOther.getLineItemBlockNo())
				&& (this.getComponentCode() == castOther.getComponentCode())
				&& (this.getTemplateFieldNoCpnt() == castOther
						.getTemplateFieldNoCpnt());
	}

	/**
	 * Long parts are cast to int, keeping their low 32 bits; equals still compares them in full.
	 * Example with template code 1, block 2, component 3 and field 4: 17 gives 630, then 23312,
	 * 862547 and 31914243.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (int) this.getDocumentTemplateCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + (int) this.getComponentCode();
		result = 37 * result + (int) this.getTemplateFieldNoCpnt();
		return result;
	}

}
