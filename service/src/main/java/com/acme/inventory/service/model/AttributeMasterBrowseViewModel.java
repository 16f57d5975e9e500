/*
 * A plain holder with no logic: setters store values as given and getters return them, so unset
 * numbers read as zero and unset strings as null.
 */
package com.acme.inventory.service.model;

/**
 * An attribute master row as a browse list shows it.
 */
public class AttributeMasterBrowseViewModel {

	private int masterCode;
	private String name;
	private byte dataType;
	private byte entryMode;
	/**
	 * entryModeStr is a separate field from the raw entryMode byte, and nothing here keeps the two
	 * in step, so whoever fills the model must set both.
	 */
	private String entryModeStr;

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public String getEntryModeStr() {
		return entryModeStr;
	}

	public void setEntryModeStr(String entryModeStr) {
		this.entryModeStr = entryModeStr;
	}
}
