/*
 * Holds one attribute row as four bean properties, so anything that fills it by property name must
 * use these exact names.
 */
package com.acme.common.service.model;

/**
 * An attribute of an SCM item (name, code, value, lookup code), filled from HQL by alias.
 */
public class ItemAttributeList {

	private String attributeName;
	/**
	 * attributeCode is a primitive int and cannot hold null. attributeLookupCode is a boxed
	 * Integer and can.
	 */
	private int attributeCode;
	private String attributeValue;
	private Integer attributeLookupCode;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public Integer getAttributeLookupCode() {
		return attributeLookupCode;
	}

	public void setAttributeLookupCode(Integer attributeLookupCode) {
		this.attributeLookupCode = attributeLookupCode;
	}
}
