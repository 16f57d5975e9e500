/*
 * Maps an old master type and field number to a new master type and field number, as a getter and
 * setter holder with no logic.
 */
package com.acme.document.service.documentConversion.model;

public class MasterTypesMappingViewModel {
  /**
   * All four values are int, so an unset one reads as 0.
   */
  private int newMasterType;
  private int oldMasterType;
  private int oldFieldNo;
  private int newFieldNo;
  
public int getNewMasterType() {
	return newMasterType;
}
public void setNewMasterType(int newMasterType) {
	this.newMasterType = newMasterType;
}
public int getOldMasterType() {
	return oldMasterType;
}
public void setOldMasterType(int oldMasterType) {
	this.oldMasterType = oldMasterType;
}
public int getOldFieldNo() {
	return oldFieldNo;
}
public void setOldFieldNo(int oldFieldNo) {
	this.oldFieldNo = oldFieldNo;
}
public int getNewFieldNo() {
	return newFieldNo;
}
public void setNewFieldNo(int newFieldNo) {
	this.newFieldNo = newFieldNo;
}
}
