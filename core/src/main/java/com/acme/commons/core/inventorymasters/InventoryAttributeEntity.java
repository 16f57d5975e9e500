/*
 * Maps a row of attribute_master to a JPA entity keyed by tenantCode, compCode and masterCode.
 * Beside the name it keeps byte codes for data type, entry mode and batch-creation use, plus a
 * picture string and a status tag.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An attribute master row (name, data type, entry mode) as the inventory engine keeps it.
 */
@Entity
@Table(name = "attribute_master")
public class InventoryAttributeEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * dataType, entryMode and useInBatchCreation are byte codes that this class does not check;
	 * each is 0 until set.
	 */
	private byte dataType;
	private byte entryMode;
	/**
	 * picture and specialStatusTag are plain strings that may be null.
	 */
	private String picture;
	private String specialStatusTag;
	private byte useInBatchCreation;
	private boolean cancelFlag;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSpecialStatusTag() {
		return specialStatusTag;
	}

	public void setSpecialStatusTag(String specialStatusTag) {
		this.specialStatusTag = specialStatusTag;
	}

	/**
	 * A byte rather than a boolean, so it can hold more than two states.
	 */
	public byte getUseInBatchCreation() {
		return useInBatchCreation;
	}

	public void setUseInBatchCreation(byte useInBatchCreation) {
		this.useInBatchCreation = useInBatchCreation;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
