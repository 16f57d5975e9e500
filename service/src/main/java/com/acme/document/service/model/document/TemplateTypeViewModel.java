/*
 * Pairs a numeric template type code with its description; the code reads 0 and the description
 * null until set.
 */
package com.acme.document.service.model.document;

/**
 * View of a print template type.
 */
public class TemplateTypeViewModel {

	private int typeCode;
	private String description;

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
