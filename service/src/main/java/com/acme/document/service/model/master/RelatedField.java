package com.acme.document.service.model.master;

/**
 * A field related to a master field, by number with its name.
 */
public class RelatedField {

	private int fieldNo;
	private String name;

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
