/*
 * Holds four integers naming a master type and its link to another parent master, with a cancel
 * indicator typed as int rather than boolean. The fields are package-visible as well as exposed
 * through getters and setters, and the class carries no logic.
 */
package com.acme.document.service.model.master;

import org.springframework.stereotype.Component;

@Component
public class MasterDetailsViewModel {
	int masterType;
	int otherParentMasterType;
	int otherParentMasterCode;
	int isCancelFlag;
	
	public int getMasterType() {
		return masterType;
	}
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	public int getOtherParentMasterType() {
		return otherParentMasterType;
	}
	public void setOtherParentMasterType(int otherParentMasterType) {
		this.otherParentMasterType = otherParentMasterType;
	}
	public int getOtherParentMasterCode() {
		return otherParentMasterCode;
	}
	public void setOtherParentMasterCode(int otherParentMasterCode) {
		this.otherParentMasterCode = otherParentMasterCode;
	}
	public int getIsCancelFlag() {
		return isCancelFlag;
	}
	public void setIsCancelFlag(int isCancelFlag) {
		this.isCancelFlag = isCancelFlag;
	}
	
}
