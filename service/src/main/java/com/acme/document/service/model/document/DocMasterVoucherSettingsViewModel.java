/*
 * Holds one voucher setting entry with plain getters and setters: a documentMasterCode, the
 * voucher type as code and name, a tag, and the voucher master as code and name. The int codes
 * default to 0 and the Strings to null, and each code is set separately from its name.
 */
package com.acme.document.service.model.document;

public class DocMasterVoucherSettingsViewModel {
	
	private int documentMasterCode;
	private int voucherTypeCode;
	private String voucherType;
	private String tag;
	private int voucherMasterCode;
	private String voucherMaster;
	
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}
	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}
	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}
	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
	public String getVoucherType() {
		return voucherType;
	}
	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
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
	public String getVoucherMaster() {
		return voucherMaster;
	}
	public void setVoucherMaster(String voucherMaster) {
		this.voucherMaster = voucherMaster;
	}
	

}
