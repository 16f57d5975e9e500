/*
 * Pairs an attribute code and name with one value, kept as text whatever the attribute's data
 * type.
 */
package com.acme.scm.service.model;

/**
 * An attribute value of an scm item.
 */
public class ScmItemAttributeDefinitionViewModel {

	private int attributeCode;
	private String attributeName;
	/**
	 * Held as a String, so numeric or lookup values must be converted by whoever reads them.
	 */
	private String attributeValue;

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
}
