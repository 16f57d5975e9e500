/*
 * A plain bean for a UI group as the service layer sees it, with applicationCode, tenantCode and
 * masterType beside the group's own code, name, parent, level, main parent and sequence.
 * MasterUiGroupMasterMapper fills it from an entity but never sets tenantCode, and it copies
 * neither tenantCode nor applicationCode back into an entity.
 */
package com.acme.document.service.model.master;

public class MasterUiGroupsViewModel {
	
	private int applicationCode;
	private int tenantCode;
	private int masterType;
	private long groupCode;
	private String groupName;
	/**
	 * groupCode is a long but parentcode and mainParentCode are int, so a parent reference can
	 * hold only codes that fit in an int.
	 */
	private int parentcode;
	private int levelNo;
	private int mainParentCode;
	private int sequenceNo;
	public int getApplicationCode() {
		return applicationCode;
	}
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public int getMasterType() {
		return masterType;
	}
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	public long getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getParentcode() {
		return parentcode;
	}
	public void setParentcode(int parentcode) {
		this.parentcode = parentcode;
	}
	public int getLevelNo() {
		return levelNo;
	}
	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}
	public int getMainParentCode() {
		return mainParentCode;
	}
	public void setMainParentCode(int mainParentCode) {
		this.mainParentCode = mainParentCode;
	}
	public int getSequenceNo() {
		return sequenceNo;
	}
	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
	/**
	 * Lists all nine fields; a null groupName prints as null through string concatenation.
	 */
	@Override
	public String toString() {
		return "MasterUiGroupsViewModel [applicationCode=" + applicationCode + ", tenantCode=" + tenantCode
				+ ", masterType=" + masterType + ", groupCode=" + groupCode + ", groupName=" + groupName
				+ ", parentcode=" + parentcode + ", levelNo=" + levelNo + ", mainParentCode=" + mainParentCode
				+ ", sequenceNo=" + sequenceNo + "]";
	}
	
	
	

}
