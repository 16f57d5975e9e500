/*
 * Carries one row that pairs a branch's share and document count with one amount range's bounds,
 * share and count, as a plain mutable bean with no checks in any setter.
 */
package com.acme.document.service.model.crm;

import java.math.BigDecimal;

public class BranchwiseAmountwiseLimitViewModel {
	private int branchCode;
	/**
	 * The percentages and range bounds are BigDecimal and stay null until their setters run, so
	 * readers must handle null; the int and long fields start at zero instead.
	 */
	private BigDecimal branchwisePercentage;
	/**
	 * Counts are long rather than int, and nothing stops them from being set negative.
	 */
	private long countOfDocumentForBranch;
	private int amountwiseRangeOwnCode;
	/**
	 * Nothing checks that fromAmount is below toAmount or that either one is non-null.
	 */
	private BigDecimal fromAmount;
	private BigDecimal toAmount;
	private BigDecimal amountwisePercentage;
	private long countOfDocumentForAmountRange;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public BigDecimal getBranchwisePercentage() {
		return branchwisePercentage;
	}

	public void setBranchwisePercentage(BigDecimal branchwisePercentage) {
		this.branchwisePercentage = branchwisePercentage;
	}

	public long getCountOfDocumentForBranch() {
		return countOfDocumentForBranch;
	}

	public void setCountOfDocumentForBranch(long countOfDocumentForBranch) {
		this.countOfDocumentForBranch = countOfDocumentForBranch;
	}

	public int getAmountwiseRangeOwnCode() {
		return amountwiseRangeOwnCode;
	}

	public void setAmountwiseRangeOwnCode(int amountwiseRangeOwnCode) {
		this.amountwiseRangeOwnCode = amountwiseRangeOwnCode;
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

	public long getCountOfDocumentForAmountRange() {
		return countOfDocumentForAmountRange;
	}

	public void setCountOfDocumentForAmountRange(long countOfDocumentForAmountRange) {
		this.countOfDocumentForAmountRange = countOfDocumentForAmountRange;
	}
}
