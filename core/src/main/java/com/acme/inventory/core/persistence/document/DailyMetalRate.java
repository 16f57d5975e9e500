/*
 * Maps one row of daily_metal_rate through JPA property access. Because @EmbeddedId sits on getId,
 * the provider reads and writes every field through these getters and setters, so the getter names
 * decide the mapped properties. The key holds the branch, item type, purity, date and sale rate.
 * The purchase rate and both previous rates are plain columns beside it.
 */
package com.acme.inventory.core.persistence.document;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A metal rate of a day for a branch, item type and purity, with the previous rates and who set it.
 */
@Entity
@Table(name = "daily_metal_rate")
public class DailyMetalRate implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private DailyMetalRateId id;
	private String description;
	private String branchName;
	private String userName;
	/**
	 * The purchase rate is outside the key, unlike the sale rate, so changing it updates the same
	 * row instead of naming a different one.
	 */
	private BigDecimal purchaseRate;
	private BigDecimal previousPurchaseRate;
	private BigDecimal previousSaleRate;
	private boolean isStandardPurityRate;

	@EmbeddedId
	public DailyMetalRateId getId() {
		return id;
	}

	public void setId(DailyMetalRateId id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public BigDecimal getPurchaseRate() {
		return purchaseRate;
	}

	public void setPurchaseRate(BigDecimal purchaseRate) {
		this.purchaseRate = purchaseRate;
	}

	public BigDecimal getPreviousPurchaseRate() {
		return previousPurchaseRate;
	}

	public void setPreviousPurchaseRate(BigDecimal previousPurchaseRate) {
		this.previousPurchaseRate = previousPurchaseRate;
	}

	public BigDecimal getPreviousSaleRate() {
		return previousSaleRate;
	}

	public void setPreviousSaleRate(BigDecimal previousSaleRate) {
		this.previousSaleRate = previousSaleRate;
	}

	/**
	 * With property access the mapped property name is taken from this getter, which yields
	 * isStandardPurityRate. Renaming the getter or setter changes the property the provider looks
	 * for.
	 */
	public boolean isIsStandardPurityRate() {
		return isStandardPurityRate;
	}

	public void setIsStandardPurityRate(boolean isStandardPurityRate) {
		this.isStandardPurityRate = isStandardPurityRate;
	}
}
