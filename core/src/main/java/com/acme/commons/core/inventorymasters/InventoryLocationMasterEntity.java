/*
 * Maps one row of location_master: a named location with short name, tag, and its position in a
 * tree given by parent code, main parent and level number. State is reached through the getters,
 * three of which carry @Id to form the key.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A location of the inventory engine (kept from the document engine's location master), with its place in the location tree.
 * Keyed by tenant, company and master code.
 */
@Entity
@Table(name = "location_master")
public class InventoryLocationMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String shortName;
	private String tag;
	/**
	 * Master code of the parent location; as an int it cannot be null, so a location without a
	 * parent still carries a number, 0 when never set.
	 */
	private int parentCode;
	/**
	 * Stored independently of parentCode, so setting one does not change the other.
	 */
	private int mainParent;
	/**
	 * Depth number of the location, held as given; nothing here checks it against parentCode or
	 * mainParent.
	 */
	private int levelNo;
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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getParentCode() {
		return parentCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public int getMainParent() {
		return mainParent;
	}

	public void setMainParent(int mainParent) {
		this.mainParent = mainParent;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
