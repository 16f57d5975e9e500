/*
 * Mutable bean for one item row: item code and name, category name, the voucher master code the
 * row belongs to, and four BigDecimal quantities, each set and read on its own.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;

/**
 * Item quantities of an SCM order delivery, by voucher master.
 */
public class ScmInventoryItemDetailsModel {

	private int itemCode;
	private String itemName;
	/**
	 * All four quantities are null until set and independent of each other. Nothing here derives
	 * net or fine from gross or ties packing to unit quantities, so any total must skip or default
	 * the nulls.
	 */
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitFine;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;
	/**
	 * A primitive, so it reads 0 when never set.
	 */
	private int voucherMasterCode;
	private String categoryName;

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

	public BigDecimal getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(BigDecimal qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public BigDecimal getQtyInUnitGross() {
		return qtyInUnitGross;
	}

	public void setQtyInUnitGross(BigDecimal qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
	}

	public BigDecimal getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(BigDecimal qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public int getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
