/*
 * Holds per-line insurance data keyed by line number and item code, with barcode, status, policy
 * number, link and image text, all set and read through plain accessors.
 */
package com.acme.document.service.olocker;

/**
 * Insurance state of one document line item: status (1 = insured, 2 = not insurable), policy and labelled image.
 */
public class InsuranceDetailsVm {

	private int lineNo;
	private int itemCode;
	private String barCode;
	/**
	 * A new instance has status 0, which is neither documented value, so a line whose status was
	 * never set can be told apart from lines marked 1 or 2.
	 */
	private byte status;
	private String policyNo;
	private String url;
	private String imgData;

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgData() {
		return imgData;
	}

	public void setImgData(String imgData) {
		this.imgData = imgData;
	}
}
