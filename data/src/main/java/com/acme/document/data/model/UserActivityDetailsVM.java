/*
 * Mutable bean for one report row; getters return exactly what the setters stored, with nothing
 * derived.
 */
package com.acme.document.data.model;

import com.acme.common.core.customenum.OperationType;

import java.time.LocalDateTime;

/**
 * A row of the user activity details report: a document, master or day end operation with its role and device.
 */
public class UserActivityDetailsVM {

	private LocalDateTime dateTime;
	private String docNo;
	private String desc;
	private String role;
	/**
	 * A byte, so only values from -128 to 127 fit; a wider int must be cast by the caller, which
	 * wraps silently, so 200 becomes -56.
	 */
	private byte opType;
	/**
	 * Kept in its own field beside opType; it stays null when unset, while opType reads 0.
	 */
	private OperationType masterOpType;
	private int masterType;
	private int masterCode;
	/**
	 * Free text, stored and returned as given, with no parsing.
	 */
	private String deviceInfo;

	public LocalDateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public byte getOpType() {
		return opType;
	}

	public void setOpType(byte opType) {
		this.opType = opType;
	}

	public OperationType getMasterOpType() {
		return masterOpType;
	}

	public void setMasterOpType(OperationType masterOpType) {
		this.masterOpType = masterOpType;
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

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
