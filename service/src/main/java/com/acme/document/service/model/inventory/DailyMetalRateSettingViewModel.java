/*
 * Carries one daily metal rate setting to and from the view: item type, description, branch,
 * current and previous sales and purchase rates as BigDecimal, a standard-rate flag, a date and
 * user details. The static mapsToViewModel builds an instance from a DailyMetalRate entity. It
 * reads branch, item type, sale rate, purity and date from the entity's id and the rest from the
 * entity itself. It leaves criteriaValue, userCode and loginSessionCode at 0, so a caller that
 * needs them sets them afterwards.
 */
package com.acme.document.service.model.inventory;

import com.acme.common.core.customenum.ItemType;
import com.acme.inventory.core.persistence.document.DailyMetalRate;

import java.math.BigDecimal;
import java.time.LocalDate;

public class DailyMetalRateSettingViewModel {

	private int itemType;
	private String description;
	private int criteriaValue;
	private int branchCode;
	private String branchName;
	private BigDecimal salesRate;
	private BigDecimal purchaseRate;
	private BigDecimal previousSalesRate;
	private BigDecimal previousPurchaseRate;
	private int userCode;
	private int loginSessionCode;
	private boolean standardRate;
	private LocalDate date;
	private String userName;

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCriteriaValue() {
		return criteriaValue;
	}

	public void setCriteriaValue(int criteriaValue) {
		this.criteriaValue = criteriaValue;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public BigDecimal getSalesRate() {
		return salesRate;
	}

	public void setSalesRate(BigDecimal salesRate) {
		this.salesRate = salesRate;
	}

	public BigDecimal getPurchaseRate() {
		return purchaseRate;
	}

	public void setPurchaseRate(BigDecimal purchaseRate) {
		this.purchaseRate = purchaseRate;
	}

	public BigDecimal getPreviousSalesRate() {
		return previousSalesRate;
	}

	public void setPreviousSalesRate(BigDecimal previousSalesRate) {
		this.previousSalesRate = previousSalesRate;
	}

	public BigDecimal getPreviousPurchaseRate() {
		return previousPurchaseRate;
	}

	public void setPreviousPurchaseRate(BigDecimal previousPurchaseRate) {
		this.previousPurchaseRate = previousPurchaseRate;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public int getLoginSessionCode() {
		return loginSessionCode;
	}

	public void setLoginSessionCode(int loginSessionCode) {
		this.loginSessionCode = loginSessionCode;
	}

	/**
	 * Needs a non-null entity with a non-null id, since getId() is dereferenced on each read; a
	 * new model is returned on every call.
	 */
	public static DailyMetalRateSettingViewModel mapsToViewModel(DailyMetalRate entity) {
		DailyMetalRateSettingViewModel model = new DailyMetalRateSettingViewModel();
		model.setBranchCode(entity.getId().getBranchCode());
		model.setBranchName(entity.getBranchName());

		// && binds tighter than ||, so this reads GOLD || ((SILVER || PLATINUM) && purity text is
		// "-1.00"). Every gold row therefore takes its purity text as description, while silver
		// and platinum rows do so only when the purity's string form is exactly "-1.00". Item
		// types are matched by enum ordinal, so reordering ItemType changes which rows match.
		if ((entity.getId().getItemType() == ItemType.GOLD.ordinal())
				|| (entity.getId().getItemType() == ItemType.SILVER.ordinal()
						|| entity.getId().getItemType() == ItemType.PLATINUM.ordinal())
						&& entity.getId().getPurity().toString().equals("-1.00")) {
			model.setDescription(entity.getId().getPurity().toString());
		} else {
			model.setDescription(entity.getDescription());
		}
		model.setItemType(entity.getId().getItemType());
		model.setPreviousPurchaseRate(entity.getPreviousPurchaseRate());
		model.setPreviousSalesRate(entity.getPreviousSaleRate());
		model.setPurchaseRate(entity.getPurchaseRate());
		// The sale rate is read from the id rather than from the entity's own fields, while the
		// previous rates and the purchase rate come from the entity.
		model.setSalesRate(entity.getId().getSaleRate());
		model.setStandardRate(entity.isIsStandardPurityRate());
		model.setUserName(entity.getUserName());
		model.setDate(entity.getId().getDate());
		return model;
	}

	public boolean isStandardRate() {
		return standardRate;
	}

	public void setStandardRate(boolean standardRate) {
		this.standardRate = standardRate;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
