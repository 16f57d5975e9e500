/*
 * Holds one key and value of a choice list; the no-argument constructor leaves both null for
 * filling by setters, while the other constructor sets both at once.
 */
package com.acme.document.service.model.master;

/**
 * One "key.value" element of a field's choice list.
 */
public class ChoiceListElementModel {

	private String key;
	private String value;

	public ChoiceListElementModel() {
	}

	public ChoiceListElementModel(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
