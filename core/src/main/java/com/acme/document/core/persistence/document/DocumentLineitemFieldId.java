/*
 * Serves as an embeddable composite key that picks out one field of one line item in a document by
 * six numbers: document own code, financial-year code, line-item block, line item, field and
 * component. Each number is read and written through its getter and setter, and the column
 * mappings sit on the getters. Equality and the hash both use all six values, so two keys match
 * only when every part matches.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocumentLineitemFieldId implements Serializable {

	private long documentOwnCode;
	private int finYearCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	private int fieldNo;
	private int componentCode;

	/**
	 * JPA needs this no-argument constructor to build the key before it fills the values in
	 * through the setters.
	 */
	public DocumentLineitemFieldId() {
	}

	@Column(name = "DocumentOwnCode", nullable = false)
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "LineItemNo", nullable = false)
	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int FieldNo) {
		this.fieldNo = FieldNo;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocumentLineitemFieldId))
			return false;

		DocumentLineitemFieldId castOther = (DocumentLineitemFieldId) other;

		// Every part is a primitive, so == compares values directly; no null handling or equals()
		// call is needed.
		return

		(this.getDocumentOwnCode() == (castOther.getDocumentOwnCode()))
				&& (this.getFinYearCode() == castOther.getFinYearCode())
				&& (this.getLineItemBlockNo() == castOther.getLineItemBlockNo()) && (this.getLineItemNo() == castOther.getLineItemNo()) && (this.getFieldNo() == castOther.getFieldNo()) && (this.getComponentCode() == castOther.getComponentCode());
	}

	@Override
	public int hashCode() {
		// With every field zero the result is 17 * 37^6, which wraps around in int arithmetic; that is harmless for hashing.
		int result = 17;

		// The cast keeps only the low 32 bits of the long, so own codes 1 and 4294967297 add the
		// same amount here; equals still tells such keys apart.
		result = 37 * result + (int) this.getDocumentOwnCode();
		result = 37 * result + this.getFinYearCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getLineItemNo();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getComponentCode();

		return result;
	}

	/**
	 * The financial-year getter sits after equals and hashCode, but it is still one of the six key
	 * columns and both methods use it.
	 */
	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

}
