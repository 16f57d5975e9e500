/*
 * Pairs a cost center code and type with the amount apportioned to it. All three are plain values
 * that default to 0, with no checks.
 */
package com.acme.document.service.model.document;

/**
 * A cost center share of an accounting entry.
 */
public class CostCenterViewModel {

	private int costCenterCode;
	/**
	 * A byte, so the type must fit in -128 to 127.
	 */
	private byte costCenterType;
	private double amount;

	public int getCostCenterCode() {
		return costCenterCode;
	}

	public void setCostCenterCode(int costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	public byte getCostCenterType() {
		return costCenterType;
	}

	public void setCostCenterType(byte costCenterType) {
		this.costCenterType = costCenterType;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
