/*
 * Carries one line's item and category codes, unit name, quantities, rate, rate method, amount and
 * a list of attribute groups, as mutable fields with one plain getter and setter each. No method
 * computes or checks anything. clubbedAmount is therefore never derived here from rate or the
 * quantities; it holds whatever a caller last set.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A clubbed (stone) line of a tracked order item, with its attributes.
 */
public class OrderClubbedItemViewModel {

	private int itemCode;
	private int categoryCode;
	private String unitName;
	private BigDecimal qtyInPacking;
	/**
	 * These BigDecimal values are null until set. equals also compares scale, so 2.5 and 2.50 are
	 * unequal there, while compareTo returns 0 for the same pair.
	 */
	private BigDecimal balQtyInUnitGross;
	private BigDecimal balQtyInUnitNet;
	private BigDecimal rate;
	/**
	 * Any int is accepted. Nothing in this class links a particular value to how clubbedAmount or
	 * rate is obtained.
	 */
	private int rateCalculationMethod;
	private BigDecimal clubbedAmount;
	/**
	 * The setter keeps the caller's list itself rather than a copy, so later changes through
	 * either reference show up in both. The field stays null, not empty, until set.
	 */
	private List<ItemAttributeList> itemAttributeLists;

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

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public BigDecimal getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(BigDecimal qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public BigDecimal getBalQtyInUnitGross() {
		return balQtyInUnitGross;
	}

	public void setBalQtyInUnitGross(BigDecimal balQtyInUnitGross) {
		this.balQtyInUnitGross = balQtyInUnitGross;
	}

	public BigDecimal getBalQtyInUnitNet() {
		return balQtyInUnitNet;
	}

	public void setBalQtyInUnitNet(BigDecimal balQtyInUnitNet) {
		this.balQtyInUnitNet = balQtyInUnitNet;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public int getRateCalculationMethod() {
		return rateCalculationMethod;
	}

	public void setRateCalculationMethod(int rateCalculationMethod) {
		this.rateCalculationMethod = rateCalculationMethod;
	}

	public BigDecimal getClubbedAmount() {
		return clubbedAmount;
	}

	public void setClubbedAmount(BigDecimal clubbedAmount) {
		this.clubbedAmount = clubbedAmount;
	}

	public List<ItemAttributeList> getItemAttributeLists() {
		return itemAttributeLists;
	}

	public void setItemAttributeLists(List<ItemAttributeList> itemAttributeLists) {
		this.itemAttributeLists = itemAttributeLists;
	}
}
