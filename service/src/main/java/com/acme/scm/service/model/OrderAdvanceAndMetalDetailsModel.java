/*
 * Holds six BigDecimal amounts, each with a getter and setter. The class does no arithmetic, so
 * any relation between metal, advance and balance is kept by the code that fills it.
 */
package com.acme.scm.service.model;

import java.math.BigDecimal;

/**
 * An advance of an order at one purity: metal, the part settled against the bill (advance) and what is left (balance).
 */
public class OrderAdvanceAndMetalDetailsModel {

	/**
	 * Every field starts null rather than zero, so a reader must handle an unset amount before
	 * doing BigDecimal arithmetic on it.
	 */
	private BigDecimal purity;
	private BigDecimal metal;
	private BigDecimal advance;
	private BigDecimal balance;
	/**
	 * Set on its own; nothing in this class derives it from the other fields.
	 */
	private BigDecimal estimatedFine;
	private BigDecimal fineWt;

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getMetal() {
		return metal;
	}

	public void setMetal(BigDecimal metal) {
		this.metal = metal;
	}

	public BigDecimal getAdvance() {
		return advance;
	}

	public void setAdvance(BigDecimal advance) {
		this.advance = advance;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getEstimatedFine() {
		return estimatedFine;
	}

	public void setEstimatedFine(BigDecimal estimatedFine) {
		this.estimatedFine = estimatedFine;
	}

	public BigDecimal getFineWt() {
		return fineWt;
	}

	public void setFineWt(BigDecimal fineWt) {
		this.fineWt = fineWt;
	}
}
