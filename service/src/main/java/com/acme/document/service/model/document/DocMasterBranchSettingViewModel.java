/*
 * Holds one branch's settings for a document master. An in location and an out location are each
 * kept as a name plus a code, each with a flag allowing it. Accessors read and write fields
 * directly without checks.
 */
package com.acme.document.service.model.document;

public class DocMasterBranchSettingViewModel {
	
	private int documentMasterCode;
	private int branchCode;
	private String branchName;
	/**
	 * Each location's name and code are set separately. Nothing keeps inLocation matching
	 * inLocationCode, or outLocation matching outLocationCode, so callers that change one should
	 * change the other.
	 */
	private String inLocation;
	private int inLocationCode;
	private String outLocation;
	private int outLocationCode;
	/**
	 * The allow flags default to false and are independent of the location codes. A code of 0 with
	 * its flag true is therefore possible.
	 */
	private boolean allowInLocation;
	private boolean allowOutLocation;
	
	
	
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}
	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}
	public int getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getInLocation() {
		return inLocation;
	}
	public void setInLocation(String inLocation) {
		this.inLocation = inLocation;
	}
	public int getInLocationCode() {
		return inLocationCode;
	}
	public void setInLocationCode(int inLocationCode) {
		this.inLocationCode = inLocationCode;
	}
	public String getOutLocation() {
		return outLocation;
	}
	public void setOutLocation(String outLocation) {
		this.outLocation = outLocation;
	}
	public int getOutLocationCode() {
		return outLocationCode;
	}
	public void setOutLocationCode(int outLocationCode) {
		this.outLocationCode = outLocationCode;
	}
	public boolean isAllowInLocation() {
		return allowInLocation;
	}
	public void setAllowInLocation(boolean allowInLocation) {
		this.allowInLocation = allowInLocation;
	}
	public boolean isAllowOutLocation() {
		return allowOutLocation;
	}
	public void setAllowOutLocation(boolean allowOutLocation) {
		this.allowOutLocation = allowOutLocation;
	}
	
	
}
