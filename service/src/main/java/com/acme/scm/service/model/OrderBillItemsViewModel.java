package com.acme.scm.service.model;

/**
 * A bill item to settle against order advances: purity, net weight, settled weight and balance.
 */
public class OrderBillItemsViewModel {

	private double purity;
	private double netWt;
	private double settledWt;
	private double balance;

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getNetWt() {
		return netWt;
	}

	public void setNetWt(double netWt) {
		this.netWt = netWt;
	}

	public double getSettledWt() {
		return settledWt;
	}

	public void setSettledWt(double settledWt) {
		this.settledWt = settledWt;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
}
