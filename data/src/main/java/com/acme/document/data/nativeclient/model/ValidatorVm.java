package com.acme.document.data.nativeclient.model;

import java.util.List;

/**
 * Outcome of a native client customer call: error code (0 = none), message and the customers found.
 */
public class ValidatorVm {

	private int errorCode;
	private String errorMsg;
	private List<CustomerInputVm> result;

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

	public List<CustomerInputVm> getResult() {
		return result;
	}

	public void setResult(List<CustomerInputVm> result) {
		this.result = result;
	}
}
