/*
 * Holds one field's display settings keyed by dtCode, dmCode and fieldNo. These cover the display
 * name, entry mode, data type, sequence, column width, pinning, totals, search-list visibility,
 * block number, column name and decimal points. Accessors read and write fields directly without
 * checks or cross-field rules.
 */
package com.acme.document.service.model.document;

public class DocBrowseDefinitionsViewModel {
	
	private int dtCode;
	private int dmCode;
	private int fieldNo;
	private String fieldName;
	private String displayName;
	/**
	 * entryMode and dataType are int here, while ComponentMasterViewModel stores them as byte.
	 * Copying from this class into that one needs a cast that wraps values outside -128 to 127.
	 */
	private int entryMode;
	private int dataType;
	private int sequenceNo;
	private int columnWidth;
	/**
	 * The accessors are isPin and setPin, so the bean property is pin, not isPin.
	 */
	private boolean isPin;
	private String pinOrder;
	/**
	 * This is a boxed Boolean, so showTotals may be null as well as true or false. Unboxing a null
	 * getShowTotals result into a boolean throws NullPointerException.
	 */
	private Boolean showTotals;
	private boolean showInSearchList;
	private int blockNo;
	private String colNm;
	private int decPt;
	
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
		this.entryMode=entryMode;	
	}
	public int getEntryMode() {
		return entryMode;
	}
	public void setDisplayName(String displayName) {
		this.displayName=displayName;
		
	}
	public String getDisplayName() {
		return displayName;
	}
	public boolean isShowInSearchList() {
		return showInSearchList;
	}
	public void setShowInSearchList(boolean showInSearchList) {
		this.showInSearchList = showInSearchList;
	}
	public int getBlockNo() {
		return blockNo;
	}
	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}
	public String getColNm() {
		return colNm;
	}
	public void setColNm(String colNm) {
		this.colNm = colNm;
	}
	public int getDecPt() {
		return decPt;
	}
	public void setDecPt(int decPt) {
		this.decPt = decPt;
	}

}
