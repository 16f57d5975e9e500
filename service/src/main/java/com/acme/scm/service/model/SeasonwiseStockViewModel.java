/*
 * Carries three BigDecimal figures of an item for one season code: reorder level, minimum stock
 * and average weight. Each is read and written only through its getter and setter.
 */
package com.acme.scm.service.model;

import java.math.BigDecimal;

/**
 * Reorder level, minimum stock and average weight of an scm item for a season.
 */
public class SeasonwiseStockViewModel {

	private int seasonCode;
	/**
	 * The BigDecimal fields stay null until set, so readers must allow for a missing figure.
	 */
	private BigDecimal reorderLevel;
	private BigDecimal minimumStock;
	private BigDecimal avgWeightStock;

	public int getSeasonCode() {
		return seasonCode;
	}

	public void setSeasonCode(int seasonCode) {
		this.seasonCode = seasonCode;
	}

	public BigDecimal getReorderLevel() {
		return reorderLevel;
	}

	public void setReorderLevel(BigDecimal reorderLevel) {
		this.reorderLevel = reorderLevel;
	}

	public BigDecimal getMinimumStock() {
		return minimumStock;
	}

	public void setMinimumStock(BigDecimal minimumStock) {
		this.minimumStock = minimumStock;
	}

	public BigDecimal getAvgWeightStock() {
		return avgWeightStock;
	}

	public void setAvgWeightStock(BigDecimal avgWeightStock) {
		this.avgWeightStock = avgWeightStock;
	}
}
