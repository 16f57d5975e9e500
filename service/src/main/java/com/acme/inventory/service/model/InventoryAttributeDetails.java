/*
 * Carries one attribute of an inventory item: its code, name, value text and look-up code, stored
 * as given with no checks between them.
 */
package com.acme.inventory.service.model;

public class InventoryAttributeDetails {

	private int attributeCode;
	private String attributeName;
	/**
	 * The value is held as text whatever the attribute is, so callers convert it themselves; it is
	 * null until set.
	 */
	private String attributeValue;
	private int attributeLookupCode;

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

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public int getAttributeLookupCode() {
		return attributeLookupCode;
	}

	public void setAttributeLookupCode(int attributeLookupCode) {
		this.attributeLookupCode = attributeLookupCode;
	}
}
