/*
 * Carries the result of a Tcs calculation: a string applicability flag, the Tcs amount and a total
 * cash amount, each set and read through plain accessors.
 */
package com.acme.document.service.model.document;

public class TcsCalculationOutputViewModel {

	private String tcsApplicableFlag;
	private double tcsAmount;
	private double totalCashAmount;

	public String getTcsApplicableFlag() {
		return tcsApplicableFlag;
	}

	public void setTcsApplicableFlag(String tcsApplicableFlag) {
		this.tcsApplicableFlag = tcsApplicableFlag;
	}

	public double getTcsAmount() {
		return tcsAmount;
	}

	public void setTcsAmount(double tcsAmount) {
		this.tcsAmount = tcsAmount;
	}

	public double getTotalCashAmount() {
		return totalCashAmount;
	}

	public void setTotalCashAmount(double totalCashAmount) {
		this.totalCashAmount = totalCashAmount;
	}
}
