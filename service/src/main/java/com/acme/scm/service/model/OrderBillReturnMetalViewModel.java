package com.acme.scm.service.model;

/**
 * Metal of an order left to return after settling a bill, at one purity.
 */
public class OrderBillReturnMetalViewModel {

	private double purity;
	private double balanceWt;

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getBalanceWt() {
		return balanceWt;
	}

	public void setBalanceWt(double balanceWt) {
		this.balanceWt = balanceWt;
	}
}
