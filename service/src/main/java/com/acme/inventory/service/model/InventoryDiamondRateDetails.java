/*
 * A mutable holder of the look-up keys for a stone rate with no logic: values are stored and
 * returned as set, and nothing checks that they match an existing rate.
 */
package com.acme.inventory.service.model;

import java.math.BigDecimal;

/**
 * The keys of a diamond (stone) rate look-up: item, category, pieces, starting weight, rate type and attributes.
 */
public class InventoryDiamondRateDetails {

	private int itemCode;
	private int categoryCode;
	private int pcs;
	/**
	 * startingWt is a BigDecimal that is null until set, while pcs is an int that defaults to
	 * zero.
	 */
	private BigDecimal startingWt;
	private int rateType;
	private boolean attrWiseRateVariance;
	/**
	 * attributeList is a single string whose format is whatever the caller writes. Nothing here
	 * ties it to attrWiseRateVariance, so the list is kept even when the flag is false.
	 */
	private String attributeList;

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getPcs() {
		return pcs;
	}

	public void setPcs(int pcs) {
		this.pcs = pcs;
	}

	public BigDecimal getStartingWt() {
		return startingWt;
	}

	public void setStartingWt(BigDecimal startingWt) {
		this.startingWt = startingWt;
	}

	public int getRateType() {
		return rateType;
	}

	public void setRateType(int rateType) {
		this.rateType = rateType;
	}

	public boolean isAttrWiseRateVariance() {
		return attrWiseRateVariance;
	}

	public void setAttrWiseRateVariance(boolean attrWiseRateVariance) {
		this.attrWiseRateVariance = attrWiseRateVariance;
	}

	public String getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(String attributeList) {
		this.attributeList = attributeList;
	}
}
