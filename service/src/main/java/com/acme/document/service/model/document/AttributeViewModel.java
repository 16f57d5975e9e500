/*
 * Holds one attribute as a mutable bean whose getters return exactly what the setters stored, with
 * no validation. Unset int and byte fields read as 0, addToBatch as false and value as null.
 */
package com.acme.document.service.model.document;

/**
 * An attribute of a line item, or of a clubbed row at its entry club position.
 */
public class AttributeViewModel {

	private int code;
	/**
	 * value carries the entered text and lookupValue holds an int alongside it. The two are set
	 * separately, and neither is derived from the other.
	 */
	private String value;
	private int lookupValue;
	private int type;
	private boolean addToBatch;
	private int entryClubPosition;
	private int componentCode;
	/**
	 * origin and dataEntry are single bytes, so they hold -128 to 127. A larger int must be cast,
	 * which keeps only its low 8 bits, so 200 becomes -56.
	 */
	private byte origin;
	private byte dataEntry;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getLookupValue() {
		return lookupValue;
	}

	public void setLookupValue(int lookupValue) {
		this.lookupValue = lookupValue;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAddToBatch() {
		return addToBatch;
	}

	public void setAddToBatch(boolean addToBatch) {
		this.addToBatch = addToBatch;
	}

	public int getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public byte getOrigin() {
		return origin;
	}

	public void setOrigin(byte origin) {
		this.origin = origin;
	}

	public byte getDataEntry() {
		return dataEntry;
	}

	public void setDataEntry(byte dataEntry) {
		this.dataEntry = dataEntry;
	}
}
