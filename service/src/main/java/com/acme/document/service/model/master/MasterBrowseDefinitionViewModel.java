/*
 * Holds one column entry of a master's browse layout: which field it shows, its position, its
 * width and its pin state. MasterDefinitionMapper fills a list of these from
 * MasterBrowseDefinition entities through MasterBrowseMapper.
 */
package com.acme.document.service.model.master;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MasterBrowseDefinitionViewModel {
    private int     masterType;
	private int     fieldNo;
	private int     activity;

	private int     browseSequenceNo;

	/**
	 * Without this name, Jackson would derive the property pin from isPin and setPin; the
	 * annotation keeps the JSON key as isPin.
	 */
	@JsonProperty("isPin")
	private boolean isPin;

	/**
	 * Kept as text rather than a number, so no numeric range or ordering is enforced here.
	 */
	private String  pinOrder;
	private String  fieldName;
	private int columnWidth;

	public int getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public int getBrowseSequenceNo() {
		return browseSequenceNo;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public int getMasterType() {
		return masterType;
	}

	public String getPinOrder() {
		return pinOrder;
	}

	public boolean isPin() {
		return isPin;
	}

	public void setBrowseSequenceNo(int browseSeqenceNo) {
		this.browseSequenceNo = browseSeqenceNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setPin(boolean isPin) {
		this.isPin = isPin;
	}

	public void setPinOrder(String pinOrder) {
		this.pinOrder = pinOrder;
	}

	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}
}
