/*
 * Links a document template code to a voucher type code, a voucher master code and a text tag, as
 * a plain getter and setter holder.
 */
package com.acme.document.service.documentConversion.model;

public class TemplateVouchersViewModel {

	private int documentTemplateCode;
	private int voucherTypeCode;
	/**
	 * The tag is the only field that can be null; the three codes are int and read as 0 when
	 * unset.
	 */
	private String tag;
	private int voucherMasterCode;

	public int getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	
}
