package com.acme.document.core.model;

/**
 * One field of a master entry: its number, stored value and lookup (display) value.
 */
public class FieldDetail {

	private int fieldNo;
	private String fieldValue;
	private String fieldLookupValue;

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getFieldLookupValue() {
		return fieldLookupValue;
	}

	public void setFieldLookupValue(String fieldLookupValue) {
		this.fieldLookupValue = fieldLookupValue;
	}

}
