/*
 * Composite key made of a document master code, a voucher type code and a tag, embedded in an
 * owning entity's identifier. equals and hashCode compare all three parts, so keys match by value
 * rather than by instance.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocMasterVoucherTagId implements Serializable {

	private int documentMasterCode;
	private int voucherTypeCode;
	private String tag;

	
	@Column(name = "DocumentMasterCode", nullable = false)
	public int getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	
	@Column(name = "VoucherTypeCode", nullable = false)
	public int getVoucherTypeCode() {
		return this.voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	
	@Column(name = "Tag", nullable = false, length = 15)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Uses instanceof, so a subclass instance with equal parts also matches. Two null tags count
	 * as equal, while a null tag never equals a non-null one.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocMasterVoucherTagId))
			return false;
		DocMasterVoucherTagId castOther = (DocMasterVoucherTagId) other;

		return (this.getDocumentMasterCode() == castOther.getDocumentMasterCode())
				&& (this.getVoucherTypeCode() == castOther.getVoucherTypeCode())
				&& ((this.getTag() == castOther.getTag()) || (this.getTag() != null && castOther.getTag() != null && this
						.getTag().equals(castOther.getTag())));
	}

	/**
	 * Example with codes 1 and 2 and a null tag: 17*37+1 = 630, then 630*37+2 = 23312, then
	 * 23312*37+0 = 862544. Large values wrap silently in int arithmetic.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentMasterCode();
		result = 37 * result + this.getVoucherTypeCode();
		result = 37 * result + (getTag() == null ? 0 : this.getTag().hashCode());
		return result;
	}

}
