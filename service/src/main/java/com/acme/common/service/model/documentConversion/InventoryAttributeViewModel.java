/*
 * Holds one inventory attribute entry as a mutable bean with unchecked getters and setters. The
 * four int codes default to 0 and attributeValue defaults to null until set.
 */
package com.acme.common.service.model.documentConversion;

/**
 * An attribute of an inventory row, as exported for the document conversion.
 */
public class InventoryAttributeViewModel {

	private int attributeCode;
	private int attributeLookupCode;
	private String attributeValue;
	private int compCode;
	/**
	 * An int here, so a long code such as DocumentInfoViewModel's documentOwnCode or
	 * InventoryTableViewModel's voucherOwnCode cannot be assigned to it without a narrowing cast.
	 */
	private int invOwnCode;

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public int getAttributeLookupCode() {
		return attributeLookupCode;
	}

	public void setAttributeLookupCode(int attributeLookupCode) {
		this.attributeLookupCode = attributeLookupCode;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getInvOwnCode() {
		return invOwnCode;
	}

	public void setInvOwnCode(int invOwnCode) {
		this.invOwnCode = invOwnCode;
	}
}
