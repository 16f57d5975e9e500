/*
 * Pairs one franchisee code with one fineRate as a mutable bean with no logic of its own.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;

public class FranchiseeAvgRateWithoutWtModel {

	private int franchiseeCode;
	/**
	 * Starts null, while the int code starts at 0, so an unset code reads the same as code 0.
	 */
	private BigDecimal fineRate;

	public int getFranchiseeCode() {
		return franchiseeCode;
	}

	public void setFranchiseeCode(int franchiseeCode) {
		this.franchiseeCode = franchiseeCode;
	}

	public BigDecimal getFineRate() {
		return fineRate;
	}

	public void setFineRate(BigDecimal fineRate) {
		this.fineRate = fineRate;
	}
}
