/*
 * Holds one result row: a record's key and names, whether its conversion succeeded, the error
 * text, and account, scheme and order references.
 */
package com.acme.common.data.model;

public class KycConversionReportVm {

	private long ownCode;
	private String customerName;
	private String documentName;
	/**
	 * success starts false, so a row counts as failed until setSuccess(true) is called; errorMsg
	 * stays null unless set.
	 */
	private boolean success;
	private String errorMsg;
	/**
	 * accId, schemeId and orderNo default to 0, 0 and null, which a reader cannot tell apart from
	 * real zero values.
	 */
	private int accId;
	private long schemeId;
	private String orderNo;

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getAccId() {
		return accId;
	}

	public void setAccId(int accId) {
		this.accId = accId;
	}

	public long getSchemeId() {
		return schemeId;
	}

	public void setSchemeId(long schemeId) {
		this.schemeId = schemeId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
