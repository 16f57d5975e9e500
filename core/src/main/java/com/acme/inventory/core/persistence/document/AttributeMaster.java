/*
 * Maps one attribute_master row under an embedded AttributeMasterId, holding an attribute's name,
 * application and component codes, data type and entry settings, master links, selection-list
 * settings and flags. Because @EmbeddedId is on getId, Hibernate uses getter access. None of the
 * other getter/setter pairs has @Column, so each is mapped as a basic column named after its
 * property. Without @DynamicInsert or @DynamicUpdate, every insert and update writes all columns.
 */
package com.acme.inventory.core.persistence.document;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An attribute definition of the inventory engine: data type, entry, selection list and master links.
 */
@Entity
@Table(name = "attribute_master")
public class AttributeMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AttributeMasterId id;
	private String name;
	private int applicationCode;
	private int componentCode;
	private String componentName;
	/**
	 * The byte fields are small codes stored as they are. This class enforces no range or meaning
	 * on them, and each starts at 0 on a new instance.
	 */
	private byte dataEntry;
	private byte dataType;
	private byte decimalPts;
	private byte entryMode;
	private int length;
	private String masterFieldName;
	private int masterFieldNo;
	private String masterName;
	private int masterType;
	private byte origin;
	private String picture;
	/**
	 * regenerationRequired is the only boxed flag, so it alone can hold or load NULL. The other
	 * flags are primitive booleans that default to false.
	 */
	private Boolean regenerationRequired;
	private byte selectionListRecordCreation;
	private byte selectionListValueScope;
	private String specialStatusTag;
	private byte useInBatchCreation;
	private boolean rangeAttributeFlag;
	private boolean cancelFlag;

	/**
	 * As the only annotated getter, this fixes property access for the whole class. Moving the
	 * annotation to the field would switch all mapping to fields.
	 */
	@EmbeddedId
	public AttributeMasterId getId() {
		return id;
	}

	public void setId(AttributeMasterId id) {
		this.id = id;
	}

	/**
	 * Under the default naming, property names double as column names and as query names, so
	 * renaming a getter here changes the mapped column.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public byte getDataEntry() {
		return dataEntry;
	}

	public void setDataEntry(byte dataEntry) {
		this.dataEntry = dataEntry;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public byte getDecimalPts() {
		return decimalPts;
	}

	public void setDecimalPts(byte decimalPts) {
		this.decimalPts = decimalPts;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getMasterFieldName() {
		return masterFieldName;
	}

	public void setMasterFieldName(String masterFieldName) {
		this.masterFieldName = masterFieldName;
	}

	/**
	 * masterFieldNo, masterType and the other int codes default to 0 and cannot load a NULL column
	 * value.
	 */
	public int getMasterFieldNo() {
		return masterFieldNo;
	}

	public void setMasterFieldNo(int masterFieldNo) {
		this.masterFieldNo = masterFieldNo;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public byte getOrigin() {
		return origin;
	}

	public void setOrigin(byte origin) {
		this.origin = origin;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * Returns null when the column was NULL, so callers that unbox it need a null check.
	 */
	public Boolean getRegenerationRequired() {
		return regenerationRequired;
	}

	public void setRegenerationRequired(Boolean regenerationRequired) {
		this.regenerationRequired = regenerationRequired;
	}

	public byte getSelectionListRecordCreation() {
		return selectionListRecordCreation;
	}

	public void setSelectionListRecordCreation(byte selectionListRecordCreation) {
		this.selectionListRecordCreation = selectionListRecordCreation;
	}

	public byte getSelectionListValueScope() {
		return selectionListValueScope;
	}

	public void setSelectionListValueScope(byte selectionListValueScope) {
		this.selectionListValueScope = selectionListValueScope;
	}

	public String getSpecialStatusTag() {
		return specialStatusTag;
	}

	public void setSpecialStatusTag(String specialStatusTag) {
		this.specialStatusTag = specialStatusTag;
	}

	public byte getUseInBatchCreation() {
		return useInBatchCreation;
	}

	public void setUseInBatchCreation(byte useInBatchCreation) {
		this.useInBatchCreation = useInBatchCreation;
	}

	/**
	 * The boolean is-getters still form the properties rangeAttributeFlag and cancelFlag, and
	 * those are the names queries use.
	 */
	public boolean isRangeAttributeFlag() {
		return rangeAttributeFlag;
	}

	public void setRangeAttributeFlag(boolean rangeAttributeFlag) {
		this.rangeAttributeFlag = rangeAttributeFlag;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
