/*
 * Entity for a diamond batch name, keyed and cancel-flagged through ScmMasterRecord. It carries a
 * name, a description and a weight band from fromWt to toWt.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A diamond batch name with its weight band, copied into the SCM engine.
 */
@Entity
@Table(name = "diamond_batch_name")
public class ScmDiamondBatchName extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;
	private String batchDescription;
	/**
	 * The band bounds are BigDecimal, so they keep the scale of the database column. The entity
	 * does not compare them with each other.
	 */
	private BigDecimal fromWt;
	private BigDecimal toWt;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBatchDescription() {
		return batchDescription;
	}

	public void setBatchDescription(String batchDescription) {
		this.batchDescription = batchDescription;
	}

	public BigDecimal getFromWt() {
		return fromWt;
	}

	public void setFromWt(BigDecimal fromWt) {
		this.fromWt = fromWt;
	}

	public BigDecimal getToWt() {
		return toWt;
	}

	public void setToWt(BigDecimal toWt) {
		this.toWt = toWt;
	}
}
