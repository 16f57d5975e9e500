/*
 * Holds one picklist tree node built from a browse row: its display name, its own master code, its
 * parent's master code, its level number and its own code, which together let callers place the
 * node in the hierarchy.
 */
package com.acme.document.service.master;

public class PicklistTreeData {

	private int ownCode;
	private int masterCode;
	private int parentCode;
	private int levelNo;

	private String name;

	public PicklistTreeData() {
		super();
	}

	public int getMasterCode() {
		return masterCode;
	}

	public String getName() {
		return name;
	}

	public int getOwnCode() {
		return ownCode;
	}

	public int getParentCode() {
		return parentCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

}
