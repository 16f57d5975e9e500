/*
 * A mutable holder for one clubbed item line with no logic: it carries item, category and unit
 * references, quantities, purity, rates, amount, calculation settings and a nested attribute list.
 * The amount is not derived from rate and quantity here, so whoever fills the object must keep
 * these consistent. InventoryDetailsForBarCode carries a list of these lines.
 */
package com.acme.inventory.service.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A clubbed (stone) item of an inventory batch with its quantities, rate, amount and attributes.
 */
public class InventoryClubbedItemDetails {

	private int itemCode;
	private String itemName;
	private int categoryCode;
	private String categoryName;
	private int unitCode;
	private String unitName;
	/**
	 * Quantities, rates and amount are doubles, so binary rounding applies to them, unlike purity,
	 * which is kept as a BigDecimal.
	 */
	private double qtyInPacking;
	private double balQtyInUnitGross;
	/**
	 * Purity is the only number that is null until set; every other numeric field defaults to
	 * zero.
	 */
	private BigDecimal purity;
	private double rate;
	/**
	 * purchaseRate has no link to rate, so setting one leaves the other unchanged.
	 */
	private double purchaseRate;
	private double amount;
	/**
	 * rateCalculationMethod is an int, while valueCalculationMethod below is a byte, which holds
	 * only -128 to 127.
	 */
	private int rateCalculationMethod;
	private int itemType;
	/**
	 * subtractFromGrWt is a byte here, and ItemMasterModel names a similar field
	 * subtractFromGrossWt, so copying between the two must map the names by hand.
	 */
	private byte subtractFromGrWt;
	private byte valueCalculationMethod;
	/**
	 * The list reference is stored and returned with no copy, so changes made through the getter
	 * show in this object; it is null until set.
	 */
	private List<InventoryAttributeDetails> inventoryAttributeDetails;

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

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public double getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(double qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public double getBalQtyInUnitGross() {
		return balQtyInUnitGross;
	}

	public void setBalQtyInUnitGross(double balQtyInUnitGross) {
		this.balQtyInUnitGross = balQtyInUnitGross;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getPurchaseRate() {
		return purchaseRate;
	}

	public void setPurchaseRate(double purchaseRate) {
		this.purchaseRate = purchaseRate;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getRateCalculationMethod() {
		return rateCalculationMethod;
	}

	public void setRateCalculationMethod(int rateCalculationMethod) {
		this.rateCalculationMethod = rateCalculationMethod;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public byte getSubtractFromGrWt() {
		return subtractFromGrWt;
	}

	public void setSubtractFromGrWt(byte subtractFromGrWt) {
		this.subtractFromGrWt = subtractFromGrWt;
	}

	public byte getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(byte valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public List<InventoryAttributeDetails> getInventoryAttributeDetails() {
		return inventoryAttributeDetails;
	}

	public void setInventoryAttributeDetails(List<InventoryAttributeDetails> inventoryAttributeDetails) {
		this.inventoryAttributeDetails = inventoryAttributeDetails;
	}
}
