/*
 * Maps a row of the bs_group table to a JPA entity that queries name AccountsBsGroup rather than
 * by its class name. Every column is read and written through its getter and setter. A row is
 * identified by tenantCode, compCode and masterCode together, so a masterCode alone does not pick
 * out one row.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A balance sheet group (tree) replicated into the accounting engine.
 */
@Entity(name = "AccountsBsGroup")
@Table(name = "bs_group")
public class AccountBsGroupEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	private int parentCode;
	private int levelNo;
	private int mainParent;
	private byte hasSchedule;
	private String scheduleName;
	private byte balanceSheetSide;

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
	 * The persistent property is cancelFlag, taken from the getter name; getCancelFlag rather than
	 * isCancelFlag is still a valid bean getter for a boolean.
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
	 * hasSchedule and balanceSheetSide are bytes, so their columns map as small integers, not as
	 * booleans.
	 */
	public byte getHasSchedule() {
		return hasSchedule;
	}

	public void setHasSchedule(byte hasSchedule) {
		this.hasSchedule = hasSchedule;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public byte getBalanceSheetSide() {
		return balanceSheetSide;
	}

	public void setBalanceSheetSide(byte balanceSheetSide) {
		this.balanceSheetSide = balanceSheetSide;
	}
}
