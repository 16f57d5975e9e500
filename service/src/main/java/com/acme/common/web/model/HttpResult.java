package com.acme.common.web.model;

/** Status part of a {@link ResponseViewModel}: HTTP code and message, plus an application error code and text. */
public class HttpResult {

	private int code;
	private String message;
	private int errorCode;
	private String errorMessage;

	public HttpResult(int code, String message, int errorCode, String errorMessage) {
		this.code = code;
		this.message = message;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
