/*
 * Pairs a voucher type code with its display name; the code is a primitive int, so an unset
 * instance reports 0.
 */
package com.acme.document.service.model.document;

public class VoucherTypeNameViewModel {

	private int voucherTypeCode;
	private String voucherName;

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public String getVoucherName() {
		return voucherName;
	}

	public void setVoucherName(String voucherName) {
		this.voucherName = voucherName;
	}

}
