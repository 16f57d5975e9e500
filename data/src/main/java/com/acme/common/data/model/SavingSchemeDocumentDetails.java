package com.acme.common.data.model;

/** A saving-scheme document's own code and its number as series-number. */
public class SavingSchemeDocumentDetails {

	private Long documentOwnCode;
	private String docNo;

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
}
