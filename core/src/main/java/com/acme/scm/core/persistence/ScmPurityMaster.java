/*
 * Entity for a purity, keyed and cancel-flagged through ScmMasterRecord. It holds a description, a
 * purity value and a purity in percentage.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A purity copied into the SCM engine.
 */
@Entity
@Table(name = "purity_master")
public class ScmPurityMaster extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String description;
	/**
	 * The two purity figures are stored as separate columns. This class does not derive one from
	 * the other, so whoever writes them must keep them consistent.
	 */
	private BigDecimal purity;
	private BigDecimal purityinPercentage;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getPurityinPercentage() {
		return purityinPercentage;
	}

	public void setPurityinPercentage(BigDecimal purityinPercentage) {
		this.purityinPercentage = purityinPercentage;
	}
}
