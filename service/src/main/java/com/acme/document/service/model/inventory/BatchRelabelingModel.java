/*
 * Holds one batch's relabeling data as a plain bean: batch code and barcode, item amount and rate,
 * the clubbed item amount, service charges, packing quantity and quantity unit, the club position,
 * calculation method, category, purpose, unit, and an entity code with its value and lookup value.
 * Setters store values as given, with no checks or rounding. Every numeric field is a primitive,
 * so unset ones read 0 or 0.0 rather than null.
 */
package com.acme.document.service.model.inventory;

public class BatchRelabelingModel {

	private long batchCode;
	/**
	 * Amounts and quantities are double, so sums built from them carry binary floating-point
	 * error; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double clubbedItemAmount;
	private double clubbedServiceCharges;
	private String barcode;
	private double itemAmount;
	private double rate;
	private double clubbedItemPackingQty;
	private double clubbedItemQtyUnit;
	private int entryClubPosition;
	private int valueCalculationMethod;
	private int categoryCode;
	private int purpose;
	/**
	 * entityCode, entityValue and entityLookupValue form one group; the two Strings default to
	 * null, while the code defaults to 0.
	 */
	private int entityCode;
	private String entityValue;
	private String entityLookupValue;
	private int unitCode;
	public int getUnitCode() {
		return unitCode;
	}
	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}
	public int getPurpose() {
		return purpose;
	}
	public void setPurpose(int purpose) {
		this.purpose = purpose;
	}
	public int getEntityCode() {
		return entityCode;
	}
	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}
	public String getEntityValue() {
		return entityValue;
	}
	public void setEntityValue(String entityValue) {
		this.entityValue = entityValue;
	}
	public String getEntityLookupValue() {
		return entityLookupValue;
	}
	public void setEntityLookupValue(String entityLookupValue) {
		this.entityLookupValue = entityLookupValue;
	}
	public long getBatchCode() {
		return batchCode;
	}
	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}
	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}
	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}
	public double getClubbedServiceCharges() {
		return clubbedServiceCharges;
	}
	public void setClubbedServiceCharges(double clubbedServiceCharges) {
		this.clubbedServiceCharges = clubbedServiceCharges;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public double getItemAmount() {
		return itemAmount;
	}
	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public double getClubbedItemPackingQty() {
		return clubbedItemPackingQty;
	}
	public void setClubbedItemPackingQty(double clubbedItemPackingQty) {
		this.clubbedItemPackingQty = clubbedItemPackingQty;
	}
	public double getClubbedItemQtyUnit() {
		return clubbedItemQtyUnit;
	}
	public void setClubbedItemQtyUnit(double clubbedItemQtyUnit) {
		this.clubbedItemQtyUnit = clubbedItemQtyUnit;
	}
	public int getEntryClubPosition() {
		return entryClubPosition;
	}
	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}
	public int getValueCalculationMethod() {
		return valueCalculationMethod;
	}
	public void setValueCalculationMethod(int valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}
	public int getCategoryCode() {
		return categoryCode;
	}
	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}
	
	
}
