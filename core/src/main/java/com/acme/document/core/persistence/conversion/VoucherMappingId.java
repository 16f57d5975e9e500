/*
 * Four-part composite key for voucher_mapping: three non-null integer codes plus a nullable tag of
 * up to 50 characters. Value equality covers all four parts and treats two null tags as equal.
 * hashCode folds the same four parts, so equal keys hash alike in hash-based collections and in
 * the Hibernate persistence context.
 */
package com.acme.document.core.persistence.conversion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class VoucherMappingId implements Serializable {

	private int templateCode;
	private int voucherTypeCode;
	private int documentTypeCode;
	private String tag;

	public VoucherMappingId() {
	}

	/**
	 * Leaves tag null, and such a key equals only another key whose tag is also null.
	 */
	public VoucherMappingId(int templateCode, int voucherTypeCode, int documentTypeCode) {
		this.templateCode = templateCode;
		this.voucherTypeCode = voucherTypeCode;
		this.documentTypeCode = documentTypeCode;
	}

	public VoucherMappingId(int templateCode, int voucherTypeCode, int documentTypeCode, String tag) {
		this.templateCode = templateCode;
		this.voucherTypeCode = voucherTypeCode;
		this.documentTypeCode = documentTypeCode;
		this.tag = tag;
	}

	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	@Column(name = "VoucherTypeCode", nullable = false)
	public int getVoucherTypeCode() {
		return this.voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	@Column(name = "DocumentTypeCode", nullable = false)
	public int getDocumentTypeCode() {
		return this.documentTypeCode;
	}

	public void setDocumentTypeCode(int documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	@Column(name = "Tag", length = 50)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof VoucherMappingId))
			return false;
		VoucherMappingId castOther = (VoucherMappingId) other;

		// The tag is first compared by reference, so two nulls match, and then with equals when
		// both tags are non-null; a null tag never matches a non-null one.
		return (this.getTemplateCode() == castOther.getTemplateCode()) && (this.getVoucherTypeCode() == castOther.getVoucherTypeCode())
				&& (this.getDocumentTypeCode() == castOther.getDocumentTypeCode())
				&& ((this.getTag() == castOther.getTag()) || (this.getTag() != null && castOther.getTag() != null && this.getTag().equals(castOther.getTag())));
	}

	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTemplateCode();
		result = 37 * result + this.getVoucherTypeCode();
		result = 37 * result + this.getDocumentTypeCode();
		// A null tag adds 0, matching equals; codes (1, 2, 3) with a null tag give 17*37+1 = 630,
		// 630*37+2 = 23312, 23312*37+3 = 862547, then 862547*37+0 = 31914239.
		result = 37 * result + (getTag() == null ? 0 : this.getTag().hashCode());
		return result;
	}

}
