/*
 * Carries the fields of a note request through plain getters and setters, with no logic. The int
 * and boolean fields read 0 or false when unset. The Long, String, LocalDate and List fields read
 * null when unset. So only for the boxed codes can a reader tell "not given" from code 0.
 */
package com.acme.common.service.model;

import java.time.LocalDate;
import java.util.List;

/**
 * A request to list or track document notes (issue/receipt notes) and their movements.
 */
public class DocumentNoteRequestModel {

	private int branchCode;
	private int componentCode;
	/**
	 * LocalDate holds a day only, with no time of day or zone.
	 */
	private LocalDate date;
	private int docTemplateCode;
	/**
	 * Boxed, so null means no single note is named.
	 */
	private Long documentNoteOwnCode;
	/**
	 * A single code and a list of codes are both held; nothing here checks which one is set or
	 * that they agree.
	 */
	private List<Long> documentNoteOwnCodeList;
	/**
	 * The accessors are spelled getDocumentownCode and setDocumentownCode, so any binding by
	 * property name must use that spelling.
	 */
	private Long documentownCode;
	/**
	 * A field name and a field number are both kept; nothing here ties one to the other.
	 */
	private String fieldName;
	private int fieldNo;
	private int lineItemBlockNo;
	private String message;
	private String noteNo;
	private int noteType;
	private int productGroupCode;
	private int rateChangeCheckingTime;
	private int rateInstanceCode;
	/**
	 * False until set.
	 */
	private boolean recalcRate;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public int getDocTemplateCode() {
		return docTemplateCode;
	}

	public void setDocTemplateCode(int docTemplateCode) {
		this.docTemplateCode = docTemplateCode;
	}

	public Long getDocumentNoteOwnCode() {
		return documentNoteOwnCode;
	}

	public void setDocumentNoteOwnCode(Long documentNoteOwnCode) {
		this.documentNoteOwnCode = documentNoteOwnCode;
	}

	public List<Long> getDocumentNoteOwnCodeList() {
		return documentNoteOwnCodeList;
	}

	public void setDocumentNoteOwnCodeList(List<Long> documentNoteOwnCodeList) {
		this.documentNoteOwnCodeList = documentNoteOwnCodeList;
	}

	public Long getDocumentownCode() {
		return documentownCode;
	}

	public void setDocumentownCode(Long documentownCode) {
		this.documentownCode = documentownCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNoteNo() {
		return noteNo;
	}

	public void setNoteNo(String noteNo) {
		this.noteNo = noteNo;
	}

	public int getNoteType() {
		return noteType;
	}

	public void setNoteType(int noteType) {
		this.noteType = noteType;
	}

	public int getProductGroupCode() {
		return productGroupCode;
	}

	public void setProductGroupCode(int productGroupCode) {
		this.productGroupCode = productGroupCode;
	}

	public int getRateChangeCheckingTime() {
		return rateChangeCheckingTime;
	}

	public void setRateChangeCheckingTime(int rateChangeCheckingTime) {
		this.rateChangeCheckingTime = rateChangeCheckingTime;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public boolean isRecalcRate() {
		return recalcRate;
	}

	public void setRecalcRate(boolean recalcRate) {
		this.recalcRate = recalcRate;
	}
}
