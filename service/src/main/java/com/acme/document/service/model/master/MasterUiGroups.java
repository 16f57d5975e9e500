/*
 * A second view of a UI group, with its own static converters to and from MasterUiGroupMaster that
 * copy the group code, name, level, main parent, parent and sequence fields. Unlike
 * MasterUiGroupsViewModel it has tittle and status but no masterType or applicationCode. Neither
 * converter carries tittle or status across, so after a round trip they are null and 0.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.core.persistence.master.MasterUiGroupMasterId;

public class MasterUiGroups {
	private long groupCode;
	private String groupName;
	private String tittle;
	private int parentCode;
	private int levelNo;
	private int mainParentCode;
	private int sequenceNo;
	private int status;
	
	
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
	public String getTittle() {
		return tittle;
	}
	public void setTittle(String tittle) {
		this.tittle = tittle;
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
	 * A fresh id is attached first so that getId() on the next line is not null; only groupCode is
	 * set on it, so masterType and any other id parts keep the id's defaults.
	 */
	public static MasterUiGroupMaster mapsToEntity(MasterUiGroups uiGroup) {
		
		MasterUiGroupMaster group = new MasterUiGroupMaster();
		MasterUiGroupMasterId id = new MasterUiGroupMasterId();
		group.setId(id);
		group.getId().setGroupCode(uiGroup.getGroupCode());
		group.setGroupName(uiGroup.getGroupName());
		group.setLevelNo(uiGroup.getLevelNo());
		group.setMainParentCode(uiGroup.getMainParentCode());
		group.setParentcode(uiGroup.getParentCode());
		group.setSequenceNo(uiGroup.getSequenceNo());
		return group;
	}
	public static MasterUiGroups mapsToViewModel(MasterUiGroupMaster group) {
		
		MasterUiGroups uiGroup = new MasterUiGroups();
		// A missing id is replaced on the passed-in entity itself, so the caller's object changes,
		// and groupCode then reads as the new id's default value.
		if (group.getId() == null) {
			group.setId(new MasterUiGroupMasterId());
		}
		uiGroup.setGroupCode(group.getId().getGroupCode());
		uiGroup.setGroupName(group.getGroupName());
		uiGroup.setLevelNo(group.getLevelNo());
		uiGroup.setMainParentCode(group.getMainParentCode());
		uiGroup.setParentCode(group.getParentcode());
		uiGroup.setSequenceNo(group.getSequenceNo());
		return uiGroup;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	

}
