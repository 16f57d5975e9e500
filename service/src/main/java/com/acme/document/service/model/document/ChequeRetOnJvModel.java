/*
 * Links three int codes: a record own code, a document own code and a returned cheque number.
 */
package com.acme.document.service.model.document;

public class ChequeRetOnJvModel {

	private int recOwnCode;
	/**
	 * The field name begins with a capital letter, so the setter assigns it without this, since
	 * the parameter's lowercase name does not shadow it.
	 */
	private int DocOwnCode;
	private int returnChqNo;

	public int getRecOwnCode() {
		return recOwnCode;
	}

	public void setRecOwnCode(int recOwnCode) {
		this.recOwnCode = recOwnCode;
	}

	public int getDocOwnCode() {
		return DocOwnCode;
	}

	public void setDocOwnCode(int docOwnCode) {
		DocOwnCode = docOwnCode;
	}

	public int getReturnChqNo() {
		return returnChqNo;
	}

	public void setReturnChqNo(int returnChqNo) {
		this.returnChqNo = returnChqNo;
	}

}
