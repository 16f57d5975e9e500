/*
 * Holds one detail row of a master as plain mutable state: each private field has a getter that
 * returns it and a setter that overwrites it, with no validation, derivation or link between
 * fields. Strings start null and ints start at 0, so an unset code cannot be told apart from a
 * stored 0.
 */
package com.acme.common.service.model.documentConversion;

/**
 * A detail field of a master, as exported for the document conversion.
 */
public class MasterDetailsViewModel {

	/**
	 * browseLookupValue and fieldLookUpValue are separate Strings; setting one leaves the other
	 * untouched, and fieldValue is stored beside them unchanged.
	 */
	private String browseLookupValue;
	private int compCode;
	private String fieldLookUpValue;
	private int fieldNo;
	private String fieldValue;
	private int masterCode;
	private int masterType;
	/**
	 * The parent pair is independent of masterCode and masterType; nothing checks that a parent
	 * differs from the row's own master.
	 */
	private int parentMasterCode;
	private int parentMasterType;

	public String getBrowseLookupValue() {
		return browseLookupValue;
	}

	public void setBrowseLookupValue(String browseLookupValue) {
		this.browseLookupValue = browseLookupValue;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public String getFieldLookUpValue() {
		return fieldLookUpValue;
	}

	public void setFieldLookUpValue(String fieldLookUpValue) {
		this.fieldLookUpValue = fieldLookUpValue;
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

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public int getParentMasterCode() {
		return parentMasterCode;
	}

	public void setParentMasterCode(int parentMasterCode) {
		this.parentMasterCode = parentMasterCode;
	}

	public int getParentMasterType() {
		return parentMasterType;
	}

	public void setParentMasterType(int parentMasterType) {
		this.parentMasterType = parentMasterType;
	}
}
