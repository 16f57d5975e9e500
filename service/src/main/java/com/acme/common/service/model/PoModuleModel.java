/*
 * Holds one row of item-level ordering data: item, category, purity, supplier and branch
 * identifiers, several stock, pending, reorder, required and order quantities, a weight range, an
 * attribute with its quantity, and a per-branch breakdown list. Each field sits behind a plain
 * getter and setter. None of the quantities is computed here, so required and orderQuantity only
 * reflect the stock figures if a caller set them that way.
 */
package com.acme.common.service.model;

import com.acme.common.data.model.BranchWisePoRequisitionModel;
import java.math.BigDecimal;
import java.util.List;

public class PoModuleModel {

	private boolean allowDiffPurity;
	private BigDecimal attQty;
	private String attribute;
	private int branchCode;
	/**
	 * The setter keeps the caller's list rather than a copy, so later changes through either
	 * reference are shared. It stays null, not empty, until set.
	 */
	private List<BranchWisePoRequisitionModel> branchDetails;
	private String branchName;
	/**
	 * branchStock and minOrderQty are ints, unlike the BigDecimal stock and quantity fields, so
	 * they cannot hold fractions. Moving a BigDecimal 2.5 into one with intValue() drops the
	 * fraction and stores 2.
	 */
	private int branchStock;
	private int categoryCode;
	private String categoryName;
	private int deliveryDays;
	/**
	 * fromWt and toWt are independent BigDecimals that may each be null. Nothing here keeps fromWt
	 * at or below toWt.
	 */
	private BigDecimal fromWt;
	/**
	 * To compare these BigDecimal quantities, use compareTo: 10.0 against 10.00 gives 0. equals
	 * returns false for that pair because their scales, 1 and 2, differ.
	 */
	private BigDecimal hoStock;
	private BigDecimal invGrossStock;
	private BigDecimal invNetStock;
	private BigDecimal invPcsStock;
	private int itemCode;
	private String itemName;
	private int minOrderQty;
	private BigDecimal orderQuantity;
	private BigDecimal pendingPos;
	/**
	 * purity and purityCode are set separately. Changing one leaves the other as it was, so
	 * callers must keep them matched.
	 */
	private BigDecimal purity;
	private int purityCode;
	private BigDecimal quantity;
	private BigDecimal reorderLevel;
	private BigDecimal required;
	private BigDecimal sampleRepairStock;
	/**
	 * scmItemCode/scmItemName and itemCode/itemName are separate pairs, and setting one pair never
	 * touches the other.
	 */
	private int scmItemCode;
	private String scmItemName;
	/**
	 * supplierCode and supplierName are set independently, and the name is never looked up from
	 * the code here.
	 */
	private int supplierCode;
	private String supplierName;
	private BigDecimal toWt;

	public boolean isAllowDiffPurity() {
		return allowDiffPurity;
	}

	public void setAllowDiffPurity(boolean allowDiffPurity) {
		this.allowDiffPurity = allowDiffPurity;
	}

	public BigDecimal getAttQty() {
		return attQty;
	}

	public void setAttQty(BigDecimal attQty) {
		this.attQty = attQty;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public List<BranchWisePoRequisitionModel> getBranchDetails() {
		return branchDetails;
	}

	public void setBranchDetails(List<BranchWisePoRequisitionModel> branchDetails) {
		this.branchDetails = branchDetails;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public int getBranchStock() {
		return branchStock;
	}

	public void setBranchStock(int branchStock) {
		this.branchStock = branchStock;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getDeliveryDays() {
		return deliveryDays;
	}

	public void setDeliveryDays(int deliveryDays) {
		this.deliveryDays = deliveryDays;
	}

	public BigDecimal getFromWt() {
		return fromWt;
	}

	public void setFromWt(BigDecimal fromWt) {
		this.fromWt = fromWt;
	}

	public BigDecimal getHoStock() {
		return hoStock;
	}

	public void setHoStock(BigDecimal hoStock) {
		this.hoStock = hoStock;
	}

	public BigDecimal getInvGrossStock() {
		return invGrossStock;
	}

	public void setInvGrossStock(BigDecimal invGrossStock) {
		this.invGrossStock = invGrossStock;
	}

	public BigDecimal getInvNetStock() {
		return invNetStock;
	}

	public void setInvNetStock(BigDecimal invNetStock) {
		this.invNetStock = invNetStock;
	}

	public BigDecimal getInvPcsStock() {
		return invPcsStock;
	}

	public void setInvPcsStock(BigDecimal invPcsStock) {
		this.invPcsStock = invPcsStock;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getMinOrderQty() {
		return minOrderQty;
	}

	public void setMinOrderQty(int minOrderQty) {
		this.minOrderQty = minOrderQty;
	}

	public BigDecimal getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(BigDecimal orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public BigDecimal getPendingPos() {
		return pendingPos;
	}

	public void setPendingPos(BigDecimal pendingPos) {
		this.pendingPos = pendingPos;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getReorderLevel() {
		return reorderLevel;
	}

	public void setReorderLevel(BigDecimal reorderLevel) {
		this.reorderLevel = reorderLevel;
	}

	public BigDecimal getRequired() {
		return required;
	}

	public void setRequired(BigDecimal required) {
		this.required = required;
	}

	public BigDecimal getSampleRepairStock() {
		return sampleRepairStock;
	}

	public void setSampleRepairStock(BigDecimal sampleRepairStock) {
		this.sampleRepairStock = sampleRepairStock;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public String getScmItemName() {
		return scmItemName;
	}

	public void setScmItemName(String scmItemName) {
		this.scmItemName = scmItemName;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public BigDecimal getToWt() {
		return toWt;
	}

	public void setToWt(BigDecimal toWt) {
		this.toWt = toWt;
	}
}
