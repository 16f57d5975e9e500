/*
 * Mutable bean carrying a long ownCode plus an int master code, an int master type, a description
 * and an int field number. It is read and written only through plain getters and setters, with no
 * checks.
 */
package com.acme.document.data.model;

public class PartialMaster {

	private long ownCode;

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Left unset, the three ints read as 0 and description reads as null.
	 */
	private int masterCode;
	private int masterType;
	private String description;
	private int fieldNo;

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

}
