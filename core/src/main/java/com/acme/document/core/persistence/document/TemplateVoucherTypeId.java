/*
 * Serves as a five-part composite key for template and voucher-type rows scoped by application and
 * tenant codes. It is embedded in an entity through columns mapped on the getters. All five
 * columns are declared non-null, and equals and hashCode cover the same five values in matching
 * order.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateVoucherTypeId implements Serializable {

	private int applicationCode;
	private int tenantCode;
	private int documentTemplateCode;
	private int voucherTypeCode;
	private String tag;

	public TemplateVoucherTypeId() {
	}

	/**
	 * The parameter order (template, voucher type, tag, application, tenant) differs from the
	 * field declaration order. All parameters except tag are int, so misordered arguments compile.
	 */
	public TemplateVoucherTypeId(int documentTemplateCode, int voucherTypeCode, String tag, int applicationCode,
			int tenantCode) {
		this.documentTemplateCode = documentTemplateCode;
		this.voucherTypeCode = voucherTypeCode;
		this.tag = tag;
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
	}

	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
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

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateVoucherTypeId))
			return false;
		TemplateVoucherTypeId castOther = (TemplateVoucherTypeId) other;

		// Only tag can be null, and two null tags count as equal; the int codes compare with ==.
		return (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode())
				&& (this.getVoucherTypeCode() == castOther.getVoucherTypeCode())
				&& ((this.getTag() == castOther.getTag())
						|| (this.getTag() != null && castOther.getTag() != null && this.getTag().equals(castOther.getTag())))
				&& (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode());
	}

	/**
	 * Example: template 1, voucher 2, a null tag, application 3 and tenant 4 give 630, 23312,
	 * 862544, 31914131 and then 1180822851.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getVoucherTypeCode();
		result = 37 * result + (getTag() == null ? 0 : this.getTag().hashCode());
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
