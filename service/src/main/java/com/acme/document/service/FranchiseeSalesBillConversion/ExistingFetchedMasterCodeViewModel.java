/*
 * Carries a master code with its description and type, plus a second code and type, as a plain
 * mutable bean.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

public class ExistingFetchedMasterCodeViewModel {
	
	/**
	 * These five fields default to zero or null until set. Being package-private, they can also be
	 * read or written directly by classes in this package.
	 */
	long masterCode;
	String masterDesc;
	int masterType;
	long otherMasterCode;
	int otherMasterType;
	
	
	public long getMasterCode() {
		return masterCode;
	}
	public void setMasterCode(long masterCode) {
		this.masterCode = masterCode;
	}
	public String getMasterDesc() {
		return masterDesc;
	}
	public void setMasterDesc(String masterDesc) {
		this.masterDesc = masterDesc;
	}
	public int getMasterType() {
		return masterType;
	}
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	public long getOtherMasterCode() {
		return otherMasterCode;
	}
	public void setOtherMasterCode(long otherMasterCode) {
		this.otherMasterCode = otherMasterCode;
	}
	public int getOtherMasterType() {
		return otherMasterType;
	}
	public void setOtherMasterType(int otherMasterType) {
		this.otherMasterType = otherMasterType;
	}
	
	
	
	

}
