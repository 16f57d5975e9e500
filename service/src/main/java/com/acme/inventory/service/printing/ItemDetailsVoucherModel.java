/*
 * Holds one item line of a voucher as ItemVoucherDetailsService fills it, one setter per query
 * column, with no logic or checks. The int fields read 0 and the String and BigDecimal fields read
 * null until they are set.
 */
package com.acme.inventory.service.printing;

import java.math.BigDecimal;

/**
 * An item line of a voucher as the item details print shows it.
 */
public class ItemDetailsVoucherModel {

	private int lineItemNo;
	private int labelNo;
	private int itemCode;
	private String itemName;
	/**
	 * The item master's type code, kept as the raw int.
	 */
	private int itemType;
	private int categoryCode;
	private String categoryName;
	/**
	 * The item master's HSN code, read as text.
	 */
	private String hsnCode;
	/**
	 * Filled from the movement row's own BarCode column.
	 */
	private String selfBarcode;
	/**
	 * The line's ValueCalculationMethod code, kept as the raw int.
	 */
	private int itemValuationMethod;
	/**
	 * Pieces as a decimal, from QtyInPacking.
	 */
	private BigDecimal itemPcs;
	private BigDecimal itemGrossWt;
	private BigDecimal itemNetWt;
	private BigDecimal itemFineWt;
	/**
	 * Filled from the movement row's ChargableWt column.
	 */
	private BigDecimal chargableWeight;
	/**
	 * Purity as stored on the line.
	 */
	private BigDecimal itemPurity;
	private BigDecimal itemRate;
	/**
	 * The line's clubbed service charges total (ClubbedServiceChargesAmount), an amount rather
	 * than a rate.
	 */
	private BigDecimal itemMakingCharges;
	/**
	 * Total weight of the clubbed stones as already stored on the item line
	 * (ClubbedItemQtyInUnit), not summed from stone lines.
	 */
	private BigDecimal totalStoneWt;
	/**
	 * Total amount of the clubbed stones as already stored on the item line (ClubbedItemAmount).
	 */
	private BigDecimal totalStoneAmount;
	/**
	 * The line's own ItemAmount from the movement row.
	 */
	private BigDecimal itemAmount;

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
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

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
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

	public String getHsnCode() {
		return hsnCode;
	}

	public void setHsnCode(String hsnCode) {
		this.hsnCode = hsnCode;
	}

	public String getSelfBarcode() {
		return selfBarcode;
	}

	public void setSelfBarcode(String selfBarcode) {
		this.selfBarcode = selfBarcode;
	}

	public int getItemValuationMethod() {
		return itemValuationMethod;
	}

	public void setItemValuationMethod(int itemValuationMethod) {
		this.itemValuationMethod = itemValuationMethod;
	}

	public BigDecimal getItemPcs() {
		return itemPcs;
	}

	public void setItemPcs(BigDecimal itemPcs) {
		this.itemPcs = itemPcs;
	}

	public BigDecimal getItemGrossWt() {
		return itemGrossWt;
	}

	public void setItemGrossWt(BigDecimal itemGrossWt) {
		this.itemGrossWt = itemGrossWt;
	}

	public BigDecimal getItemNetWt() {
		return itemNetWt;
	}

	public void setItemNetWt(BigDecimal itemNetWt) {
		this.itemNetWt = itemNetWt;
	}

	public BigDecimal getItemFineWt() {
		return itemFineWt;
	}

	public void setItemFineWt(BigDecimal itemFineWt) {
		this.itemFineWt = itemFineWt;
	}

	public BigDecimal getChargableWeight() {
		return chargableWeight;
	}

	public void setChargableWeight(BigDecimal chargableWeight) {
		this.chargableWeight = chargableWeight;
	}

	public BigDecimal getItemPurity() {
		return itemPurity;
	}

	public void setItemPurity(BigDecimal itemPurity) {
		this.itemPurity = itemPurity;
	}

	public BigDecimal getItemRate() {
		return itemRate;
	}

	public void setItemRate(BigDecimal itemRate) {
		this.itemRate = itemRate;
	}

	public BigDecimal getItemMakingCharges() {
		return itemMakingCharges;
	}

	public void setItemMakingCharges(BigDecimal itemMakingCharges) {
		this.itemMakingCharges = itemMakingCharges;
	}

	public BigDecimal getTotalStoneWt() {
		return totalStoneWt;
	}

	public void setTotalStoneWt(BigDecimal totalStoneWt) {
		this.totalStoneWt = totalStoneWt;
	}

	public BigDecimal getTotalStoneAmount() {
		return totalStoneAmount;
	}

	public void setTotalStoneAmount(BigDecimal totalStoneAmount) {
		this.totalStoneAmount = totalStoneAmount;
	}

	public BigDecimal getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(BigDecimal itemAmount) {
		this.itemAmount = itemAmount;
	}
}
