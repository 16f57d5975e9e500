/*
 * Maps each row of report_columns_master to an entity whose database-generated OwnCode is its only
 * key. It declares no association: columnTypeCode is a plain Integer column rather than a link to
 * ReportColumnsType, so nothing ties it to the other report tables at the mapping level.
 * Annotations on the getters make the provider use property access.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "report_columns_master")
public class ReportColumnsMaster implements java.io.Serializable, BaseEntityForDocument {

	private Integer ownCode;
	private Integer columnTypeCode;
	private String columnHeading;
	private Integer columnControlWidth;
	private byte dataType;
	private Byte decimalPoint;
	private Integer level;
	private byte entryMode;
	private String choiceList;
	private int width;
	private int length;
	private byte entryStatus;
	private String columnName;
	private int lookupMasterType;

	public ReportColumnsMaster() {
	}

	/**
	 * Sets only columnHeading and dataType, the two columns besides the key that are mapped
	 * non-null; the remaining primitives persist as 0.
	 */
	public ReportColumnsMaster(String columnHeading, byte dataType) {
		this.columnHeading = columnHeading;
		this.dataType = dataType;
	}

	/**
	 * Leaves entryMode, width, length, entryStatus and lookupMasterType at 0, and choiceList and
	 * columnName at null.
	 */
	public ReportColumnsMaster(Integer columnTypeCode, String columnHeading, Integer columnControlWidth,
							   byte dataType, Byte decimalPoint, Integer level) {
		this.columnTypeCode = columnTypeCode;
		this.columnHeading = columnHeading;
		this.columnControlWidth = columnControlWidth;
		this.dataType = dataType;
		this.decimalPoint = decimalPoint;
		this.level = level;
	}

	/**
	 * IDENTITY generation means the database assigns the key on insert, so a new instance returns
	 * null here until the insert has run.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "ColumnTypeCode")
	public Integer getColumnTypeCode() {
		return this.columnTypeCode;
	}

	public void setColumnTypeCode(Integer columnTypeCode) {
		this.columnTypeCode = columnTypeCode;
	}

	/**
	 * Allows 50 characters, more than the 15 that ReportColumns maps for its own ColumnHeading
	 * column.
	 */
	@Column(name = "ColumnHeading", nullable = false, length = 50)
	public String getColumnHeading() {
		return this.columnHeading;
	}

	public void setColumnHeading(String columnHeading) {
		this.columnHeading = columnHeading;
	}

	@Column(name = "ColumnControlWidth")
	public Integer getColumnControlWidth() {
		return this.columnControlWidth;
	}

	public void setColumnControlWidth(Integer columnControlWidth) {
		this.columnControlWidth = columnControlWidth;
	}

	@Column(name = "DataType", nullable = false)
	public byte getDataType() {
		return this.dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	/**
	 * A nullable Byte here, whereas ReportColumns holds decimalPoint as a non-null primitive byte.
	 */
	@Column(name = "DecimalPoint")
	public Byte getDecimalPoint() {
		return this.decimalPoint;
	}

	public void setDecimalPoint(Byte decimalPoint) {
		this.decimalPoint = decimalPoint;
	}

	@Column(name = "Level")
	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	@Column(name = "EntryMode")
	public byte getEntryMode() {
		return this.entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	/**
	 * ChoiceList and ColumnName declare no length, so generated schema uses the JPA default of
	 * 255.
	 */
	@Column(name = "ChoiceList")
	public String getChoiceList() {
		return this.choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	@Column(name = "Width")
	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Primitive int, unlike the nullable Integer length in ReportColumns, so an unset length is
	 * stored as 0.
	 */
	@Column(name = "Length")
	public int getLength() {
		return this.length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Column(name = "EntryStatus")
	public byte getEntryStatus() {
		return this.entryStatus;
	}

	public void setEntryStatus(byte entryStatus) {
		this.entryStatus = entryStatus;
	}

	@Column(name = "ColumnName")
	public String getColumnName() {
		return this.columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	@Column(name = "LookupMasterType")
	public int getLookupMasterType() {
		return this.lookupMasterType;
	}

	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}

}
