/*
 * Carries the display data for one document in a list. It is filled through plain setters and read
 * through getters, with no checks or logic.
 */
package com.acme.document.service.model.document;

public class MemoRandomDocListVM {
	private String templateName;
	private String docMasterName;
	private String docSeries;
	private int docNo;
	/**
	 * The date is typed Object, so any value can be stored here, and readers must know the runtime
	 * type that the filler used.
	 */
	private Object docDate;
	/**
	 * The Long and Integer wrappers can be null when unset, unlike docNo and printCount, which
	 * default to 0.
	 */
	private Long ownCode;
	private String defaultSeries;
	private Integer documentMasterCode;
	private int printCount;

	/**
	 * This explicit no-argument constructor lets callers create an empty instance and then fill it
	 * through the setters.
	 */
	public MemoRandomDocListVM() {
		super();
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getDocMasterName() {
		return docMasterName;
	}

	public void setDocMasterName(String docMasterName) {
		this.docMasterName = docMasterName;
	}

	public String getDocSeries() {
		return docSeries;
	}

	public void setDocSeries(String docSeries) {
		this.docSeries = docSeries;
	}

	public int getDocNo() {
		return docNo;
	}

	public void setDocNo(int docNo) {
		this.docNo = docNo;
	}

	public Object getDocDate() {
		return docDate;
	}

	public void setDocDate(Object docDate) {
		this.docDate = docDate;
	}

	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public String getDefaultSeries() {
		return defaultSeries;
	}

	public void setDefaultSeries(String defaultSeries) {
		this.defaultSeries = defaultSeries;
	}

	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}
}
