/*
 * Holds a short view of a DocMaster: its document master code and its description, copied once in
 * the constructor.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.DocMaster;

public class ShortDocumentViewModel {
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}
	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}
	public String getDocumentMaster() {
		return documentMaster;
	}
	public void setDocumentMaster(String documentMaster) {
		this.documentMaster = documentMaster;
	}
	/**
	 * Reads DocMaster only during construction and keeps no reference to it, so later changes to
	 * the entity are not reflected.
	 */
	public ShortDocumentViewModel(DocMaster docMaster) {
		setDocumentMasterCode(docMaster.getDocumentMasterCode());
		setDocumentMaster(docMaster.getDescription());
		
	}
	private int documentMasterCode;
	private String documentMaster;
}
