/*
 * Carries weight, rate and purity figures for one line item as independent double fields, with no
 * calculation linking any of them.
 */
package com.acme.document.service.model.document;

public class UrdRateModel {
	private double purity;
	private int lineItemNo;
	private double netWt;
	/**
	 * Every amount here is a double that defaults to 0.0, so binary rounding applies to any
	 * arithmetic a caller performs on these rates and weights.
	 */
	private double salesRate;
	private double urdWt;
	private double urdRate;
	/**
	 * purity and purityInPercentage are stored separately, so setting one never updates the other,
	 * and callers must keep the two consistent themselves.
	 */
	private double purityInPercentage;
	private double rateDifference;

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public double getSalesRate() {
		return salesRate;
	}

	public void setSalesRate(double salesRate) {
		this.salesRate = salesRate;
	}

	public double getNetWt() {
		return netWt;
	}

	public void setNetWt(double netWt) {
		this.netWt = netWt;
	}

	public double getUrdRate() {
		return urdRate;
	}

	public void setUrdRate(double urdRate) {
		this.urdRate = urdRate;
	}

	public double getUrdWt() {
		return urdWt;
	}

	public void setUrdWt(double urdWt) {
		this.urdWt = urdWt;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getPurityInPercentage() {
		return purityInPercentage;
	}

	public void setPurityInPercentage(double purityInPercentage) {
		this.purityInPercentage = purityInPercentage;
	}

	public double getRateDifference() {
		return rateDifference;
	}

	public void setRateDifference(double rateDifference) {
		this.rateDifference = rateDifference;
	}


}
