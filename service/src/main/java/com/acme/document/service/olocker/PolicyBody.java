package com.acme.document.service.olocker;

/**
 * Request body of the ornament insurance provider's policy and image calls: session token and ornament id.
 */
public class PolicyBody {

	private String token;
	private String oid;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
