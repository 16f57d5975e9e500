/*
 * Describes one note issued on a document line: its line position, note type, the item and batch
 * it refers to, a label number, a mobile number, and a flag asking for a label duplicate check.
 * Every field is primitive, so a null alias value cannot be set into any of them.
 */
package com.acme.document.service.model.document;

/**
 * A note issued on a line of a document. Filled by aliasToBean too, so names follow
 * DocumentNoteTracking.
 */
public class DocumentNoteModel {

	private int lineItemBlockNo;
	private int lineItemNo;
	private byte noteType;
	private int itemCode;
	private long batchCode;
	private int labelNo;
	/**
	 * mobileNo is a long, so any leading zeros are lost: 0123 is held as 123.
	 */
	private long mobileNo;
	private boolean checkLabelDuplication;

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public byte getNoteType() {
		return noteType;
	}

	public void setNoteType(byte noteType) {
		this.noteType = noteType;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public long getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public long getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(long mobileNo) {
		this.mobileNo = mobileNo;
	}

	public boolean isCheckLabelDuplication() {
		return checkLabelDuplication;
	}

	public void setCheckLabelDuplication(boolean checkLabelDuplication) {
		this.checkLabelDuplication = checkLabelDuplication;
	}
}
