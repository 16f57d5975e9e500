/*
 * Carries one master record as a flat mutable bean: every field is private, read through its
 * getter and replaced through its setter, with no checks and no computed values. Ints default to 0
 * and description to null, so a freshly built instance reads as code 0 of type 0 with parent code
 * 0.
 */
package com.acme.common.service.model.documentConversion;

/**
 * A master (party, item, account, ...), as exported for the document conversion.
 */
public class MastersViewModel {

	/**
	 * The flag-like fields here are ints rather than booleans, so any int, not just 0 or 1, is
	 * accepted and returned as given.
	 */
	private int addedByAcme;
	private int cancelFlag;
	private int compCode;
	/**
	 * Creation date and time are bare ints with no date type; the class neither parses nor
	 * validates them, so their encoding is whatever the caller stores.
	 */
	private int creationDate;
	private int creationTime;
	private String description;
	private int invisible;
	private int lookupLevel;
	private int masterCode;
	private int masterType;
	/**
	 * newMasterCode sits next to masterCode with no rule between them; setting one never changes
	 * the other.
	 */
	private int newMasterCode;
	private int parentMasterCode;
	private int parentMasterType;
	private int passFlag;

	public int getAddedByAcme() {
		return addedByAcme;
	}

	public void setAddedByAcme(int addedByAcme) {
		this.addedByAcme = addedByAcme;
	}

	public int getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(int cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(int creationDate) {
		this.creationDate = creationDate;
	}

	public int getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(int creationTime) {
		this.creationTime = creationTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getInvisible() {
		return invisible;
	}

	public void setInvisible(int invisible) {
		this.invisible = invisible;
	}

	public int getLookupLevel() {
		return lookupLevel;
	}

	public void setLookupLevel(int lookupLevel) {
		this.lookupLevel = lookupLevel;
	}

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public int getNewMasterCode() {
		return newMasterCode;
	}

	public void setNewMasterCode(int newMasterCode) {
		this.newMasterCode = newMasterCode;
	}

	public int getParentMasterCode() {
		return parentMasterCode;
	}

	public void setParentMasterCode(int parentMasterCode) {
		this.parentMasterCode = parentMasterCode;
	}

	public int getParentMasterType() {
		return parentMasterType;
	}

	public void setParentMasterType(int parentMasterType) {
		this.parentMasterType = parentMasterType;
	}

	public int getPassFlag() {
		return passFlag;
	}

	public void setPassFlag(int passFlag) {
		this.passFlag = passFlag;
	}
}
