/*
 * Maps one row of purity_master under the shared AttributeMasterId key, with property access taken
 * from @EmbeddedId on getId, so each getter name gives a column name.
 */
package com.acme.inventory.core.persistence.document;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A purity of the inventory engine.
 */
@Entity
@Table(name = "purity_master")
public class PurityMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AttributeMasterId id;
	private String description;
	private BigDecimal purity;
	private BigDecimal purityinPercentage;

	@EmbeddedId
	public AttributeMasterId getId() {
		return id;
	}

	public void setId(AttributeMasterId id) {
		this.id = id;
	}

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

	/**
	 * purity and purityinPercentage are separate columns, each set by its own setter, so nothing
	 * here derives one from the other. The getter's spelling decides the mapped property name.
	 */
	public BigDecimal getPurityinPercentage() {
		return purityinPercentage;
	}

	public void setPurityinPercentage(BigDecimal purityinPercentage) {
		this.purityinPercentage = purityinPercentage;
	}
}
