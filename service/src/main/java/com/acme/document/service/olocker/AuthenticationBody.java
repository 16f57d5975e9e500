package com.acme.document.service.olocker;

/**
 * Request body of the ornament insurance provider's authenticate call.
 */
public class AuthenticationBody {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
