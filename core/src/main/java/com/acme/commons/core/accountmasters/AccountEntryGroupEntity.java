/*
 * Maps a row of the entry_group table to a JPA entity that queries name AccountsEntryGroup. Its
 * key is made of the three properties marked @Id (tenantCode, compCode and masterCode), and all
 * state moves through getters and setters.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An entry group (tree) of accounts replicated into the accounting engine.
 */
@Entity(name = "AccountsEntryGroup")
@Table(name = "entry_group")
public class AccountEntryGroupEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	private int parentCode;
	private int levelNo;
	private int mainParent;
	private byte lockApplicabeFlag;
	private byte billToBillFlag;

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

	/**
	 * The getter is getCancelFlag, not isCancelFlag; the property name JPA derives from it is
	 * cancelFlag either way.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getParentCode() {
		return parentCode;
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

	public int getMainParent() {
		return mainParent;
	}

	public void setMainParent(int mainParent) {
		this.mainParent = mainParent;
	}

	/**
	 * lockApplicabeFlag keeps its spelling as the property name, and any query or default column
	 * name must match it exactly.
	 */
	public byte getLockApplicabeFlag() {
		return lockApplicabeFlag;
	}

	public void setLockApplicabeFlag(byte lockApplicabeFlag) {
		this.lockApplicabeFlag = lockApplicabeFlag;
	}

	public byte getBillToBillFlag() {
		return billToBillFlag;
	}

	public void setBillToBillFlag(byte billToBillFlag) {
		this.billToBillFlag = billToBillFlag;
	}
}
