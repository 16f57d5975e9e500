/*
 * Holds a labour type code with two rate settings, one for labour and one for wastage, each a
 * BigDecimal rate plus a byte code for what it is calculated on. Every field is a wrapper type
 * that stays null until set, so a caller unboxing a Byte or Integer getter must check for null
 * first.
 */
package com.acme.inventory.service.model;

import java.math.BigDecimal;

/**
 * Labour and wastage rates and calculation bases of a labour type.
 */
public class LabourTypeModel {

	private Integer labourTypeCode;
	private Byte labourCalcOn;
	private BigDecimal labourRate;
	private Byte wastageCalcOn;
	private BigDecimal wastageRate;

	public Integer getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(Integer labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
	}

	public Byte getLabourCalcOn() {
		return labourCalcOn;
	}

	public void setLabourCalcOn(Byte labourCalcOn) {
		this.labourCalcOn = labourCalcOn;
	}

	public BigDecimal getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(BigDecimal labourRate) {
		this.labourRate = labourRate;
	}

	public Byte getWastageCalcOn() {
		return wastageCalcOn;
	}

	public void setWastageCalcOn(Byte wastageCalcOn) {
		this.wastageCalcOn = wastageCalcOn;
	}

	public BigDecimal getWastageRate() {
		return wastageRate;
	}

	public void setWastageRate(BigDecimal wastageRate) {
		this.wastageRate = wastageRate;
	}
}
