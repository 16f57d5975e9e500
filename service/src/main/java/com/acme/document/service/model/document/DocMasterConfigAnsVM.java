/*
 * Holds one configuration question for a document master, identified by configurationCode, dtCode
 * and dmCode. It carries the question text, a short name and a list of DocMasterFieldConfigAnsVM
 * entries. Accessors read and write fields directly.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class DocMasterConfigAnsVM {
	
	private int configurationCode;
	private int dtCode;
	/**
	 * This is an Integer rather than an int, so dmCode may be null while dtCode always holds a
	 * number, 0 if unset. Unboxing a null getDmCode result into an int throws
	 * NullPointerException.
	 */
	private Integer dmCode;
	private String docMaster;
	private String question;
	private String shortName;
	/**
	 * Has no initializer, so fieldList is null until setFieldList is called. The setter stores the
	 * caller's list reference, not a copy.
	 */
	private List<DocMasterFieldConfigAnsVM> fieldList;
	public int getConfigurationCode() {
		return configurationCode;
	}
	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
	}
	
	
	public int getDtCode() {
		return dtCode;
	}
	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}
	public Integer getDmCode() {
		return dmCode;
	}
	public void setDmCode(Integer dmCode) {
		this.dmCode = dmCode;
	}
	public String getDocMaster() {
		return docMaster;
	}
	public void setDocMaster(String docMaster) {
		this.docMaster = docMaster;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public List<DocMasterFieldConfigAnsVM> getFieldList() {
		return fieldList;
	}
	public void setFieldList(List<DocMasterFieldConfigAnsVM> fieldList) {
		this.fieldList = fieldList;
	}
	
	
	}
