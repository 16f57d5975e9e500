/*
 * Holds the tenant, company, module, entity and sub-entity codes shared by the Mongo documents
 * that extend it, such as Comment and Tag, so Spring Data stores these fields inline in each of
 * their documents. It has no mapping annotation and no id of its own. The file-related fields and
 * the metadata map sit beside the codes and are stored the same way.
 */
package com.acme.document.core.mongodb.model;

import java.util.Map;

/**
 * Codes that place a Mongo document (or a GridFS file's metadata) under a tenant, company, module
 * and entity, plus the file-related values read back from GridFS metadata.
 */
public class BaseEntity {

	/**
	 * Primitive codes: an unset code, or one missing from a stored document, reads as 0.
	 */
	private int tenantCode;
	private int compCode;
	private int moduleCode;
	private int entityCode;
	private int subEntityCode;
	private String moduleUrl;
	private String branchName;
	private int ftpSetting;
	private int ftpMaster;
	private int index;
	/**
	 * Untyped map: values come back as Object, so readers cast each one, and an absent key gives
	 * null.
	 */
	private Map<String, Object> metaData;

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	public int getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	public String getModuleUrl() {
		return moduleUrl;
	}

	public void setModuleUrl(String moduleUrl) {
		this.moduleUrl = moduleUrl;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public int getFtpSetting() {
		return ftpSetting;
	}

	public void setFtpSetting(int ftpSetting) {
		this.ftpSetting = ftpSetting;
	}

	public int getFtpMaster() {
		return ftpMaster;
	}

	public void setFtpMaster(int ftpMaster) {
		this.ftpMaster = ftpMaster;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Map<String, Object> getMetaData() {
		return metaData;
	}

	public void setMetaData(Map<String, Object> metaData) {
		this.metaData = metaData;
	}

}
