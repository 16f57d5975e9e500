/*
 * Composite key of DailyMetalRate, embedded through @EmbeddedId. JPA matches entities by equals
 * and hashCode over all eight parts, so the two methods must list the same fields. A field added
 * to one but not the other would let keys that are equal land in different hash buckets.
 */
package com.acme.inventory.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a daily metal rate: tenant, company, rate instance, branch, item type, purity, date and sale rate.
 */
@Embeddable
public class DailyMetalRateId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int instanceCode;
	private int branchCode;
	private int itemType;
	private BigDecimal purity;
	private LocalDate date;
	/**
	 * The sale rate is part of the key, so a different sale rate for the same branch, item type,
	 * purity and date identifies a different row.
	 */
	private BigDecimal saleRate;

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "InstanceCode", nullable = false)
	public int getInstanceCode() {
		return instanceCode;
	}

	public void setInstanceCode(int instanceCode) {
		this.instanceCode = instanceCode;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	@Column(name = "ItemType", nullable = false)
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	@Column(name = "Purity", nullable = false)
	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	@Column(name = "Date", nullable = false)
	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	@Column(name = "SaleRate", nullable = false)
	public BigDecimal getSaleRate() {
		return saleRate;
	}

	public void setSaleRate(BigDecimal saleRate) {
		this.saleRate = saleRate;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DailyMetalRateId)) {
			return false;
		}
		DailyMetalRateId o = (DailyMetalRateId) other;
		// The BigDecimal parts go through Objects.equals, which uses BigDecimal.equals and so
		// compares scale as well as value: a purity of 91.6 and one of 91.60 give unequal keys. A
		// null part equals only another null.
		return tenantCode == o.tenantCode && compCode == o.compCode && instanceCode == o.instanceCode && branchCode == o.branchCode && itemType == o.itemType && Objects.equals(purity, o.purity) && Objects.equals(date, o.date) && Objects.equals(saleRate, o.saleRate);
	}

	@Override
	public int hashCode() {
		// Hashes the same eight parts that equals compares, so keys that are equal under equals
		// hash alike.
		return Objects.hash(tenantCode, compCode, instanceCode, branchCode, itemType, purity, date, saleRate);
	}
}
