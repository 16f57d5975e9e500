/*
 * Mutable triple of an item code with an amount and a slab value, both held as double, so they
 * default to 0.0 and are subject to binary floating-point rounding.
 */
package com.acme.common.service.model;

public class TcsItemsAmount {

	private int itemCode;
	private double itemAmount;
	private double tcsSlab;

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public double getTcsSlab() {
		return tcsSlab;
	}

	public void setTcsSlab(double tcsSlab) {
		this.tcsSlab = tcsSlab;
	}
}
