/*
 * Plain mutable bean holding a set of codes, field identifiers, captions and display settings:
 * sequence, column width, pin state and order, and totals. It has no constructor or logic, so
 * numbers default to 0, isPin to false and the other objects to null.
 */
package com.acme.document.service.model.document;

public class LineItemBrowseDefinitionsViewModel {
	private int dtCode;

	private int dmCode;

	private int blockNo;

	private int fieldNo;

	private String fieldName;

	private String displayName;

	private int entryMode;

	private int dataType;

	private int sequenceNo;

	private int columnWidth;

	/**
	 * The accessors are isPin and setPin, so bean tools see this as a property named pin rather
	 * than isPin.
	 */
	private boolean isPin;

	private String pinOrder;

	/**
	 * A Boolean wrapper, so it has three states: null when never set, true or false. Unboxing it
	 * into a boolean while it is null throws NullPointerException.
	 */
	private Boolean showTotals;

	public int getDtCode() {
		return dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}

	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}

	public int getDmCode() {
		return dmCode;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public boolean isPin() {
		return isPin;
	}

	public void setPin(boolean isPin) {
		this.isPin = isPin;
	}

	public String getPinOrder() {
		return pinOrder;
	}

	public void setPinOrder(String pinOrder) {
		this.pinOrder = pinOrder;
	}

	public Boolean getShowTotals() {
		return showTotals;
	}

	public void setShowTotals(Boolean showTotals) {
		this.showTotals = showTotals;
	}

	public void setEntryMode(int entryMode) {
		this.entryMode = entryMode;
	}

	public int getEntryMode() {
		return entryMode;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}

	public int getBlockNo() {
		return blockNo;
	}

}
