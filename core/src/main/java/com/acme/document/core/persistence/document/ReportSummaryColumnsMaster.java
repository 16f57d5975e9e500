/*
 * Maps one row of report_summary_columns_master: a column definition with placeholder text, entry
 * settings, a choice list, size, decimal places, column type and data type. Its key, OwnCode, is
 * not generated, so callers assign it before persisting. Both argument constructors take a
 * description and store it as placeHolder, the only non-null column besides the key.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "report_summary_columns_master")
public class ReportSummaryColumnsMaster implements Serializable, BaseEntityForDocument {

	/**
	 * Defaults to 0 when unset, and that 0 would then be written as the key.
	 */
	private int ownCode;

	private String placeHolder;

	private Integer entryMode;

	private Integer masterType;

	private String choiceList;

	private Integer roleCode;

	private Integer entryCode;

	private Byte entryStatus;

	private Integer width;

	private Integer length;

	private String columnName;

	private Byte decimalPoint;

	private Byte columnTypeCode;
	
	private Byte dataType;

	public ReportSummaryColumnsMaster() {

	}

	/**
	 * Fills placeHolder from the description, which gives the minimum an insert needs once ownCode
	 * is set.
	 */
	public ReportSummaryColumnsMaster(int ownCode, String description) {
		super();
		this.ownCode = ownCode;
		this.placeHolder = description;
	}

	/**
	 * Leaves columnName, decimalPoint, columnTypeCode and dataType null; set them through their
	 * setters when they are needed.
	 */
	public ReportSummaryColumnsMaster(int ownCode, String description, Integer entryMode, Integer masterType, String choiceList, Integer roleCode,
			Integer entryCode, Byte entryStatus, Integer width, Integer length) {
		super();
		this.ownCode = ownCode;
		this.placeHolder = description;
		this.entryMode = entryMode;
		this.masterType = masterType;
		this.choiceList = choiceList;
		this.roleCode = roleCode;
		this.entryCode = entryCode;
		this.entryStatus = entryStatus;
		this.width = width;
		this.length = length;
	}

	@Id

	@Column(name = "OwnCode", unique = true, nullable = false)
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "EntryMode")
	public Integer getEntryMode() {
		return this.entryMode;
	}

	public void setEntryMode(Integer entryMode) {
		this.entryMode = entryMode;
	}

	@Column(name = "MasterType")
	public Integer getMasterType() {
		return this.masterType;
	}

	public void setMasterType(Integer masterType) {
		this.masterType = masterType;
	}

	/**
	 * Held as one string of up to 500 characters; this class does not split or parse it.
	 */
	@Column(name = "ChoiceList", length = 500)
	public String getChoiceList() {
		return this.choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	@Column(name = "RoleCode")
	public Integer getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "EntryCode")
	public Integer getEntryCode() {
		return this.entryCode;
	}

	public void setEntryCode(Integer entryCode) {
		this.entryCode = entryCode;
	}

	@Column(name = "EntryStatus")
	public Byte getEntryStatus() {
		return this.entryStatus;
	}

	public void setEntryStatus(Byte entry_status) {
		this.entryStatus = entry_status;
	}

	@Column(name = "Width")
	public Integer getWidth() {
		return this.width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	@Column(name = "Length")
	public Integer getLength() {
		return this.length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	@Column(name = "PlaceHolder", nullable = false, length = 500)
	public String getPlaceHolder() {
		return placeHolder;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	/**
	 * No length is given, so the JPA default of 255 characters applies when the schema is
	 * generated from this mapping.
	 */
	@Column(name = "ColumnName")
	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	@Column(name = "DecimalPoint")
	public Byte getDecimalPoint() {
		return decimalPoint;
	}

	public void setDecimalPoint(Byte decimalPoint) {
		this.decimalPoint = decimalPoint;
	}

	@Column(name = "ColumnTypeCode")
	public Byte getColumnTypeCode() {
		return columnTypeCode;
	}

	public void setColumnTypeCode(Byte columnTypeCode) {
		this.columnTypeCode = columnTypeCode;
	}

	@Column(name = "DataType")
	public Byte getDataType() {
		return dataType;
	}

	public void setDataType(Byte dataType) {
		this.dataType = dataType;
	}

}
