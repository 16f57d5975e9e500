/*
 * Mutable holder for a franchisee's labour, wastage, other-charge and tut figures, with no
 * calculation of its own.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;

public class FranchiseeServiceChargesModel {

	/**
	 * Starts at a boxed 0 rather than null, so getLabourCalcOn can be unboxed without a check
	 * unless setLabourCalcOn(null) was called. The same field in
	 * FranchiseeServiceChargesModelForQuotNot has no initializer.
	 */
	private Byte labourCalcOn = 0;
	/**
	 * Every BigDecimal field starts null. No rate is multiplied into a charge here, so
	 * labourCharges and wastageAmount hold whatever was last set.
	 */
	private BigDecimal labourRate;
	private BigDecimal labourCharges;
	private BigDecimal wastageRate;
	private BigDecimal wastageWt;
	private BigDecimal wastageAmount;
	private BigDecimal otherCharges;
	private BigDecimal tut;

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

	public BigDecimal getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(BigDecimal labourCharges) {
		this.labourCharges = labourCharges;
	}

	public BigDecimal getWastageRate() {
		return wastageRate;
	}

	public void setWastageRate(BigDecimal wastageRate) {
		this.wastageRate = wastageRate;
	}

	public BigDecimal getWastageWt() {
		return wastageWt;
	}

	public void setWastageWt(BigDecimal wastageWt) {
		this.wastageWt = wastageWt;
	}

	public BigDecimal getWastageAmount() {
		return wastageAmount;
	}

	public void setWastageAmount(BigDecimal wastageAmount) {
		this.wastageAmount = wastageAmount;
	}

	public BigDecimal getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}

	public BigDecimal getTut() {
		return tut;
	}

	public void setTut(BigDecimal tut) {
		this.tut = tut;
	}
}
