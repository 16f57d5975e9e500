package com.acme.document.service.olocker;

/**
 * Outcome of an ornament insurance request: error code (0 = none) and message.
 */
public class OLockerOutputVm {

	private int errorCode;
	private String errorMsg;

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
}
