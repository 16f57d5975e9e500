/*
 * Plain mutable bean for one report row; each field has a getter and setter that store and return
 * the value as given, with no formatting or lookup.
 */
package com.acme.document.data.model;

import com.acme.common.core.customenum.OperationType;

import java.time.LocalDateTime;

/**
 * A row of the master history report: one audited master operation with its user, role and device.
 */
public class MasterHistoryVM {

	/**
	 * A local date-time with no zone or offset, so it is returned exactly as stored, without
	 * conversion.
	 */
	private LocalDateTime opDateTime;
	private String master;
	private String desc;
	/**
	 * An enum reference rather than a code, so it stays null until set, unlike the int fields,
	 * which default to 0.
	 */
	private OperationType masterOpType;
	private String user;
	private String role;
	private String ipAdd;
	/**
	 * An int pair kept beside the text master name; both read back 0 when never set, and nothing
	 * here checks them against master.
	 */
	private int masterType;
	private int masterCode;

	public LocalDateTime getOpDateTime() {
		return opDateTime;
	}

	public void setOpDateTime(LocalDateTime opDateTime) {
		this.opDateTime = opDateTime;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public OperationType getMasterOpType() {
		return masterOpType;
	}

	public void setMasterOpType(OperationType masterOpType) {
		this.masterOpType = masterOpType;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getIpAdd() {
		return ipAdd;
	}

	public void setIpAdd(String ipAdd) {
		this.ipAdd = ipAdd;
	}

	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}
}
