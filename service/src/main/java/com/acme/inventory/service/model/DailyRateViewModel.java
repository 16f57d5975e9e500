/*
 * A mutable key holder with no logic: values are stored and returned exactly as set, and nothing
 * checks that they name an existing rate.
 */
package com.acme.inventory.service.model;

import java.math.BigDecimal;

/**
 * The keys of a daily metal rate look-up: branch, date, rate instance, item type, purity and rate type.
 */
public class DailyRateViewModel {

	private int branchCode;
	/**
	 * The date is a string, so its format is whatever the caller supplies; nothing here parses or
	 * checks it.
	 */
	private String date;
	private int instCode;
	private int itemType;
	/**
	 * Purity is a BigDecimal and stays null until set, unlike the int fields, which default to
	 * zero, and the flag, which defaults to false.
	 */
	private BigDecimal purity;
	private int rateType;
	private boolean standardPurityRate;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getInstCode() {
		return instCode;
	}

	public void setInstCode(int instCode) {
		this.instCode = instCode;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getRateType() {
		return rateType;
	}

	public void setRateType(int rateType) {
		this.rateType = rateType;
	}

	public boolean isStandardPurityRate() {
		return standardPurityRate;
	}

	public void setStandardPurityRate(boolean standardPurityRate) {
		this.standardPurityRate = standardPurityRate;
	}
}
