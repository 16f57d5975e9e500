/*
 * Describes a note matched by its number: its own code, document master and owning document, plus
 * line item blocks and a message. The boxed Long and Integer fields let each id stay null when it
 * is not filled, and the block list stays null until set.
 */
package com.acme.document.service.model.document;

import java.util.List;

/**
 * A tracked document note found by note number, with its line item blocks when it is the only match.
 */
public class DocumentNoteLineItemModel {

	private String noteNo;
	private Long ownCode;
	private Integer docMasterCode;
	private String docMasterName;
	private Long documentOwnCode;
	/**
	 * Stored by reference, so a caller adding to the returned list changes this model.
	 */
	private List<LineItemBlockValuesViewModel> lineItemBlockValuesViewModel;
	/**
	 * message is a separate text field, and nothing here ties it to whether blocks are present.
	 */
	private String message;

	public String getNoteNo() {
		return noteNo;
	}

	public void setNoteNo(String noteNo) {
		this.noteNo = noteNo;
	}

	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public Integer getDocMasterCode() {
		return docMasterCode;
	}

	public void setDocMasterCode(Integer docMasterCode) {
		this.docMasterCode = docMasterCode;
	}

	public String getDocMasterName() {
		return docMasterName;
	}

	public void setDocMasterName(String docMasterName) {
		this.docMasterName = docMasterName;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public List<LineItemBlockValuesViewModel> getLineItemBlockValuesViewModel() {
		return lineItemBlockValuesViewModel;
	}

	public void setLineItemBlockValuesViewModel(List<LineItemBlockValuesViewModel> lineItemBlockValuesViewModel) {
		this.lineItemBlockValuesViewModel = lineItemBlockValuesViewModel;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
