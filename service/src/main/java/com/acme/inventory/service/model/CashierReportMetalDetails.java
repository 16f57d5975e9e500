/*
 * A mutable holder of six BigDecimal figures, three inward and three outward, with no logic
 * between them; any totals or differences are worked out by whoever reads them.
 */
package com.acme.inventory.service.model;

import java.math.BigDecimal;

/**
 * Inward and outward pieces and weights of a metal for the cashier report.
 */
public class CashierReportMetalDetails {

	/**
	 * Every field starts null, not zero, so adding them without first setting each one throws
	 * NullPointerException. Pieces are BigDecimal like the weights, so fractional values are kept
	 * as given.
	 */
	private BigDecimal inwardPcs;
	private BigDecimal inwardGrossWt;
	private BigDecimal inwardNetWt;
	private BigDecimal outwardPcs;
	private BigDecimal outwardGrossWt;
	private BigDecimal outwardNetWt;

	public BigDecimal getInwardPcs() {
		return inwardPcs;
	}

	public void setInwardPcs(BigDecimal inwardPcs) {
		this.inwardPcs = inwardPcs;
	}

	public BigDecimal getInwardGrossWt() {
		return inwardGrossWt;
	}

	public void setInwardGrossWt(BigDecimal inwardGrossWt) {
		this.inwardGrossWt = inwardGrossWt;
	}

	public BigDecimal getInwardNetWt() {
		return inwardNetWt;
	}

	public void setInwardNetWt(BigDecimal inwardNetWt) {
		this.inwardNetWt = inwardNetWt;
	}

	public BigDecimal getOutwardPcs() {
		return outwardPcs;
	}

	public void setOutwardPcs(BigDecimal outwardPcs) {
		this.outwardPcs = outwardPcs;
	}

	public BigDecimal getOutwardGrossWt() {
		return outwardGrossWt;
	}

	public void setOutwardGrossWt(BigDecimal outwardGrossWt) {
		this.outwardGrossWt = outwardGrossWt;
	}

	public BigDecimal getOutwardNetWt() {
		return outwardNetWt;
	}

	public void setOutwardNetWt(BigDecimal outwardNetWt) {
		this.outwardNetWt = outwardNetWt;
	}
}
