/*
 * Entity for the reorder level, minimum stock and average weight stock of an item at one location
 * in one season. Its key is a database-generated ownCode rather than a composite of codes, and the
 * item, location and season are plain int columns.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The reorder level and minimum stock of an scm item at a location for a season.
 */
@Entity
@Table(name = "scm_item_reorder_level")
public class ScmItemReorderLevel implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * The item, location and season codes are not part of the key, so the mapping itself allows
	 * more than one row for the same three codes.
	 */
	private int scmItemCode;
	private int locationCode;
	private int seasonCode;
	/**
	 * The three stock figures are BigDecimal and may be null when their columns are null.
	 */
	private BigDecimal reorderLevel;
	private BigDecimal minimumStock;
	private BigDecimal avgWeightStock;

	/**
	 * The key is boxed and null until the database's identity column assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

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
