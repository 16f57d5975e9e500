/*
 * Describes one browse column for a document master: field, sequence, width, pin order, totals,
 * heading, block and search-list settings. Each boolean setting also has a string counterpart.
 * Because every accessor sets its own field directly, the booleans and the strings are written and
 * read independently.
 */
package com.acme.document.service.model.document;

public class DocMasterBrowseDefinitionVM {
	
	private int fieldNo;
	private String fieldName;
	private int sequenceNo;
	private int columnWidth;
	/**
	 * The bean property for isPin and setPin is pin. getIsPinStr and setIsPinStr form the separate
	 * property isPinStr.
	 */
	private boolean isPin;
	private String pinOrder;
	/**
	 * A boxed Boolean that may be null, unlike the primitive isPin and showInSearchList, which
	 * default to false.
	 */
	private Boolean showTotals;
	private String heading;
	/**
	 * showTotalStr, isPinStr and showInSearchListStr are plain strings alongside showTotals, isPin
	 * and showInSearchList. No code here derives one from the other, so after setPin(true),
	 * getIsPinStr still returns whatever was last set, or null.
	 */
	private String showTotalStr;
	private String isPinStr;
	private int dmCode;
	private int dtCode;
	private boolean showInSearchList;
	private String showInSearchListStr;
	private int blockNo;
	
	
	public int getFieldNo() {
		return fieldNo;
	}
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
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
	public String getHeading() {
		return heading;
	}
	public void setHeading(String heading) {
		this.heading = heading;
	}
	public String getShowTotalStr() {
		return showTotalStr;
	}
	public void setShowTotalStr(String showTotalStr) {
		this.showTotalStr = showTotalStr;
	}
	public String getIsPinStr() {
		return isPinStr;
	}
	public void setIsPinStr(String isPinStr) {
		this.isPinStr = isPinStr;
	}
	public int getDmCode() {
		return dmCode;
	}
	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}
	public int getDtCode() {
		return dtCode;
	}
	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public boolean isShowInSearchList() {
		return showInSearchList;
	}
	public void setShowInSearchList(boolean showInSearchList) {
		this.showInSearchList = showInSearchList;
	}
	public String getShowInSearchListStr() {
		return showInSearchListStr;
	}
	public void setShowInSearchListStr(String showInSearchListStr) {
		this.showInSearchListStr = showInSearchListStr;
	}
	public int getBlockNo() {
		return blockNo;
	}
	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}
}
