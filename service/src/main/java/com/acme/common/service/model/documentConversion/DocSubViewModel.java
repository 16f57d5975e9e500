/*
 * Holds one field value of an extended form as a mutable bean whose getters and setters pass
 * values in and out without checks. The int and long identifiers default to 0 and the three
 * Strings to null until they are set, so an unfilled instance reports field 0 of form 0.
 */
package com.acme.common.service.model.documentConversion;

/**
 * An extended-form field value of a document, as exported for the document conversion.
 */
public class DocSubViewModel {

	private int compCode;
	/**
	 * The only long here. Storing it into an int code needs a narrowing cast, which wraps values
	 * above 2147483647.
	 */
	private long docCode;
	private String fieldLookupValue;
	private int fieldNo;
	private String fieldValue;
	private int formNo;
	private int formType;
	/**
	 * Held as a String rather than a boolean, so it can be null. Under JavaBeans naming, its
	 * getIsPassed accessor makes the property name isPassed.
	 */
	private String isPassed;
	private int listRecordPosition;

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public long getDocCode() {
		return docCode;
	}

	public void setDocCode(long docCode) {
		this.docCode = docCode;
	}

	public String getFieldLookupValue() {
		return fieldLookupValue;
	}

	public void setFieldLookupValue(String fieldLookupValue) {
		this.fieldLookupValue = fieldLookupValue;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public int getFormNo() {
		return formNo;
	}

	public void setFormNo(int formNo) {
		this.formNo = formNo;
	}

	public int getFormType() {
		return formType;
	}

	public void setFormType(int formType) {
		this.formType = formType;
	}

	public String getIsPassed() {
		return isPassed;
	}

	public void setIsPassed(String isPassed) {
		this.isPassed = isPassed;
	}

	public int getListRecordPosition() {
		return listRecordPosition;
	}

	public void setListRecordPosition(int listRecordPosition) {
		this.listRecordPosition = listRecordPosition;
	}
}
