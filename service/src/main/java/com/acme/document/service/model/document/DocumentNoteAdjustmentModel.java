/*
 * Ties one note, by its own code, to the own code of the document using it and to a line position
 * given by block number and then line number. The boolean flag tells whether this link is being
 * released instead of applied.
 */
package com.acme.document.service.model.document;

/**
 * A note used (or released when deleted) on a line of a document.
 */
public class DocumentNoteAdjustmentModel {

	private long noteOwnCode;
	private long usedDocumentOwnCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	/**
	 * The field is named isDeleted, so its getter is isIsDeleted and the JavaBeans property name
	 * is isDeleted.
	 */
	private boolean isDeleted;

	public long getNoteOwnCode() {
		return noteOwnCode;
	}

	public void setNoteOwnCode(long noteOwnCode) {
		this.noteOwnCode = noteOwnCode;
	}

	public long getUsedDocumentOwnCode() {
		return usedDocumentOwnCode;
	}

	public void setUsedDocumentOwnCode(long usedDocumentOwnCode) {
		this.usedDocumentOwnCode = usedDocumentOwnCode;
	}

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

	public boolean isIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
}
