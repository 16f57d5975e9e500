/*
 * Plain holder for one amount range of a branch criterion, filled by CallCenterModuleServiceImpl
 * from one row of the range query; the setters store values as given, without checks.
 */
package com.acme.crm.service.viewmodel;

import java.math.BigDecimal;

/**
 * The share (percent) of a branch's calls for documents whose amount is in a range.
 */
public class CallCentersAmountwiseCallCriteriaVm {

	private int ownCode;
	/**
	 * Holds the ownCode of the parent branch criterion.
	 */
	private int branchCriteriaOwnCode;
	/**
	 * fromAmount and toAmount are stored as given, and nothing here checks that fromAmount is not
	 * above toAmount. The query that fills them orders ranges by fromAmount.
	 */
	private BigDecimal fromAmount;
	private BigDecimal toAmount;
	private BigDecimal amountwisePercentage;

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getBranchCriteriaOwnCode() {
		return branchCriteriaOwnCode;
	}

	public void setBranchCriteriaOwnCode(int branchCriteriaOwnCode) {
		this.branchCriteriaOwnCode = branchCriteriaOwnCode;
	}

	public BigDecimal getFromAmount() {
		return fromAmount;
	}

	public void setFromAmount(BigDecimal fromAmount) {
		this.fromAmount = fromAmount;
	}

	public BigDecimal getToAmount() {
		return toAmount;
	}

	public void setToAmount(BigDecimal toAmount) {
		this.toAmount = toAmount;
	}

	public BigDecimal getAmountwisePercentage() {
		return amountwisePercentage;
	}

	public void setAmountwisePercentage(BigDecimal amountwisePercentage) {
		this.amountwisePercentage = amountwisePercentage;
	}
}
