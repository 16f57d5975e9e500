/*
 * Holds one attribute linked to an item: the item and attribute codes, the attribute's name, and
 * byte codes for its data type and entry mode. It has no logic or checks, and its int and byte
 * fields read 0 until they are set.
 */
package com.acme.inventory.service.model;

/**
 * An attribute that an item's lines carry: its code, name, data type and entry mode.
 */
public class ItemWiseAttributeDetails {

	private int itemCode;
	private int attributeCode;
	private String attributeName;
	private byte dataType;
	private byte entryMode;

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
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
}
