/*
 * Two-column composite key, documentMasterCode plus lineItemBlockNo, for DocMasterLineitemConfig.
 * Instances compare and hash by both values, and the two-argument constructor builds a key in one
 * step for lookups.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@SuppressWarnings("serial")
@Embeddable
public class DocMasterLineitemConfigId implements Serializable {

	private int documentMasterCode;
	private int lineItemBlockNo;

	/**
	 * JPA needs a no-arg constructor to create the key when loading rows. Declaring the
	 * two-argument constructor removes Java's implicit one, so this one must stay.
	 */
	public DocMasterLineitemConfigId() {
	}

	public DocMasterLineitemConfigId(int documentMasterCode, int lineItemBlockNo) {
		this.documentMasterCode = documentMasterCode;
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "DocumentMasterCode", nullable = false)
	public int getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return this.lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocMasterLineitemConfigId))
			return false;
		DocMasterLineitemConfigId castOther = (DocMasterLineitemConfigId) other;

		return (this.getDocumentMasterCode() == castOther
				.getDocumentMasterCode())
				&& (this.getLineItemBlockNo() == castOther.getLineItemBlockNo());

	}

	/**
	 * Uses the same 37-based fold as the other key classes. For (3, 2): 17*37+3=632, then
	 * 632*37+2=23386.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentMasterCode();
		result = 37 * result + this.getLineItemBlockNo();
		return result;
	}

	@Override
    public String toString() {
		return String.format("DocMasterLineitemConfigId [documentMasterCode=%s, lineItemBlockNo=%s]", documentMasterCode, lineItemBlockNo);
	}

}
