/*
 * A mutable holder for one service charge line tied to an item and category. It carries the unit,
 * calculation method, net balance quantity, rate, wastage metal rate and amount, and computes none
 * of them.
 */
package com.acme.inventory.service.model;

/**
 * A service charge (labour, wastage) clubbed with an inventory batch.
 */
public class InventoryClubbedServiceCharges {

	private int itemCode;
	private int categoryCode;
	private int primaryUnitCode;
	/**
	 * valueCalculationMethod is an int here but a byte in InventoryClubbedItemDetails and
	 * ItemMasterModel, so copying it there needs a narrowing cast that keeps only the low eight
	 * bits.
	 */
	private int valueCalculationMethod;
	/**
	 * The quantity and money fields are doubles that default to zero, so an unset field cannot be
	 * told apart from a real zero.
	 */
	private double balQtyInUnitNet;
	private double rate;
	/**
	 * wastageMetalRate is kept apart from rate, and nothing here combines either of them into
	 * amount.
	 */
	private double wastageMetalRate;
	private double amount;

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

	public int getPrimaryUnitCode() {
		return primaryUnitCode;
	}

	public void setPrimaryUnitCode(int primaryUnitCode) {
		this.primaryUnitCode = primaryUnitCode;
	}

	public int getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(int valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public double getBalQtyInUnitNet() {
		return balQtyInUnitNet;
	}

	public void setBalQtyInUnitNet(double balQtyInUnitNet) {
		this.balQtyInUnitNet = balQtyInUnitNet;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getWastageMetalRate() {
		return wastageMetalRate;
	}

	public void setWastageMetalRate(double wastageMetalRate) {
		this.wastageMetalRate = wastageMetalRate;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
