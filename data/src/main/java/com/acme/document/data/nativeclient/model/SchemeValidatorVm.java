/*
 * Holds an int error code, a message and a map of named results; the accessors store and return
 * them unchanged.
 */
package com.acme.document.data.nativeclient.model;

import java.util.Map;

public class SchemeValidatorVm {

	private int errorCode;
	private String errorMsg;
	/**
	 * Values are typed Object, so readers cast each entry; the setter keeps the caller's map
	 * reference rather than a copy.
	 */
	private Map<String, Object> result;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Map<String, Object> getResult() {
		return result;
	}

	public void setResult(Map<String, Object> result) {
		this.result = result;
	}
}
