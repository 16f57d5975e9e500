package com.acme.common.data.model;

/** A request to print the label of a set: the set number and the set item. */
public class SetPrintingModel {

	private Integer setNo;
	private Integer setItemCode;

	public Integer getSetNo() {
		return setNo;
	}

	public void setSetNo(Integer setNo) {
		this.setNo = setNo;
	}

	public Integer getSetItemCode() {
		return setItemCode;
	}

	public void setSetItemCode(Integer setItemCode) {
		this.setItemCode = setItemCode;
	}
}
