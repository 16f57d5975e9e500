/*
 * A mutable holder of an item's settings with no logic, so its byte-coded settings are only
 * carried here and read by callers. InventoryDetailsForBarCode holds one of these, and this one in
 * turn holds a CategoryMasterModel that gives the item's labour type code.
 */
package com.acme.inventory.service.model;

/**
 * The settings of an inventory item that voucher building needs (valuation, rate, range and unit).
 */
public class ItemMasterModel {

	private int itemCode;
	private int itemType;
	private int itemSubTypeCode;
	/**
	 * The byte settings fit only -128 to 127, and casting a wider int keeps its low eight bits, so
	 * 200 would be stored as 200 - 256 = -56.
	 */
	private byte calculateValueOn;
	private byte valueCalculationMethod;
	/**
	 * rateCalcMethod is a byte here, while InventoryClubbedItemDetails keeps rateCalculationMethod
	 * as an int.
	 */
	private byte rateCalcMethod;
	private int rateTypeCode;
	private byte purityApplicable;
	private byte itemRangeType;
	private byte valueRangeMode;
	private byte subtractFromGrossWt;
	/**
	 * The unit of measurement is a string, unlike the int unit codes in
	 * InventoryClubbedItemDetails and InventoryClubbedServiceCharges, and nothing here links it to
	 * those codes.
	 */
	private String unitOfMeasurement;
	/**
	 * Because the field is named isMultiQty, its accessors are isIsMultiQty and setIsMultiQty, and
	 * bean tools that derive names from them see a property called isMultiQty.
	 */
	private boolean isMultiQty;
	/**
	 * Null until set, so reading the labour type through it without a check throws
	 * NullPointerException.
	 */
	private CategoryMasterModel categoryMasterModel;

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemSubTypeCode() {
		return itemSubTypeCode;
	}

	public void setItemSubTypeCode(int itemSubTypeCode) {
		this.itemSubTypeCode = itemSubTypeCode;
	}

	public byte getCalculateValueOn() {
		return calculateValueOn;
	}

	public void setCalculateValueOn(byte calculateValueOn) {
		this.calculateValueOn = calculateValueOn;
	}

	public byte getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(byte valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public byte getRateCalcMethod() {
		return rateCalcMethod;
	}

	public void setRateCalcMethod(byte rateCalcMethod) {
		this.rateCalcMethod = rateCalcMethod;
	}

	public int getRateTypeCode() {
		return rateTypeCode;
	}

	public void setRateTypeCode(int rateTypeCode) {
		this.rateTypeCode = rateTypeCode;
	}

	public byte getPurityApplicable() {
		return purityApplicable;
	}

	public void setPurityApplicable(byte purityApplicable) {
		this.purityApplicable = purityApplicable;
	}

	public byte getItemRangeType() {
		return itemRangeType;
	}

	public void setItemRangeType(byte itemRangeType) {
		this.itemRangeType = itemRangeType;
	}

	public byte getValueRangeMode() {
		return valueRangeMode;
	}

	public void setValueRangeMode(byte valueRangeMode) {
		this.valueRangeMode = valueRangeMode;
	}

	public byte getSubtractFromGrossWt() {
		return subtractFromGrossWt;
	}

	public void setSubtractFromGrossWt(byte subtractFromGrossWt) {
		this.subtractFromGrossWt = subtractFromGrossWt;
	}

	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public void setUnitOfMeasurement(String unitOfMeasurement) {
		this.unitOfMeasurement = unitOfMeasurement;
	}

	public boolean isIsMultiQty() {
		return isMultiQty;
	}

	public void setIsMultiQty(boolean isMultiQty) {
		this.isMultiQty = isMultiQty;
	}

	public CategoryMasterModel getCategoryMasterModel() {
		return categoryMasterModel;
	}

	public void setCategoryMasterModel(CategoryMasterModel categoryMasterModel) {
		this.categoryMasterModel = categoryMasterModel;
	}
}
