package com.acme.document.service.user;

/**
 * A location's master code and name, as projected from PrimeMaster.
 */
public class TempLocationShort {

	private int masterCode;
	private String description;

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
