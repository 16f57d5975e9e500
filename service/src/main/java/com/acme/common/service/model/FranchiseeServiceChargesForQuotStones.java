/*
 * Holds one stone entry as a mutable bean. stoneWt, stoneRate and stoneAmount are stored
 * independently, and nothing here computes stoneAmount from the other two.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;

/**
 * A stone line of a franchisee quotation's service charges.
 */
public class FranchiseeServiceChargesForQuotStones {

	/**
	 * The text name and the numeric item and category codes are set separately, and nothing here
	 * checks one against another.
	 */
	private String stoneItem;
	private int stoneItemCode;
	private int stoneCatCode;
	/**
	 * stonePcs is a double, so a piece count can hold a fraction and carries binary rounding. The
	 * three BigDecimal fields start null, while the int codes start at 0.
	 */
	private double stonePcs;
	private BigDecimal stoneWt;
	private BigDecimal stoneRate;
	private BigDecimal stoneAmount;

	public String getStoneItem() {
		return stoneItem;
	}

	public void setStoneItem(String stoneItem) {
		this.stoneItem = stoneItem;
	}

	public int getStoneItemCode() {
		return stoneItemCode;
	}

	public void setStoneItemCode(int stoneItemCode) {
		this.stoneItemCode = stoneItemCode;
	}

	public int getStoneCatCode() {
		return stoneCatCode;
	}

	public void setStoneCatCode(int stoneCatCode) {
		this.stoneCatCode = stoneCatCode;
	}

	public double getStonePcs() {
		return stonePcs;
	}

	public void setStonePcs(double stonePcs) {
		this.stonePcs = stonePcs;
	}

	public BigDecimal getStoneWt() {
		return stoneWt;
	}

	public void setStoneWt(BigDecimal stoneWt) {
		this.stoneWt = stoneWt;
	}

	public BigDecimal getStoneRate() {
		return stoneRate;
	}

	public void setStoneRate(BigDecimal stoneRate) {
		this.stoneRate = stoneRate;
	}

	public BigDecimal getStoneAmount() {
		return stoneAmount;
	}

	public void setStoneAmount(BigDecimal stoneAmount) {
		this.stoneAmount = stoneAmount;
	}
}
