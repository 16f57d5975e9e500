package com.acme.document.service.olocker;

/**
 * Policy issued for one document line by the ornament insurance provider.
 */
public class OLockerResultVm {

	private int lineNo;
	private String policyNo;
	private String url;

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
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
}
