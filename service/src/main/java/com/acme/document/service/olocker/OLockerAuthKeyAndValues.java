/*
 * Carries OLocker connection settings for one tenant, company and branch: a key, value and URL at
 * branch level, and another such set at main level. It is a plain bean with no checks, so the int
 * codes default to 0 and the strings to null until set.
 */
package com.acme.document.service.olocker;

public class OLockerAuthKeyAndValues {
	
	private int tenantCode;
	private int compCode;
	private int branchCode;
	/**
	 * Each set mirrors the url, key and value entries that callAuthenticationAPI reads from its
	 * map outside dev mode.
	 */
	private String branchKey;
	private String branchValue;
	private String mainKey;
	private String mainvalue;
	private String branchUrl;
	private String mainUrl;
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public int getCompCode() {
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	public int getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}
	public String getBranchKey() {
		return branchKey;
	}
	public void setBranchKey(String branchKey) {
		this.branchKey = branchKey;
	}
	public String getBranchValue() {
		return branchValue;
	}
	public void setBranchValue(String branchValue) {
		this.branchValue = branchValue;
	}
	public String getMainKey() {
		return mainKey;
	}
	public void setMainKey(String mainKey) {
		this.mainKey = mainKey;
	}
	public String getMainvalue() {
		return mainvalue;
	}
	public void setMainvalue(String mainvalue) {
		this.mainvalue = mainvalue;
	}
	public String getBranchUrl() {
		return branchUrl;
	}
	public void setBranchUrl(String branchUrl) {
		this.branchUrl = branchUrl;
	}
	public String getMainUrl() {
		return mainUrl;
	}
	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

}
