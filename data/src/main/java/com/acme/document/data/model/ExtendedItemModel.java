/*
 * Flat bean for one line item. Codes are ints and quantities and amounts are doubles, so every
 * unset field reads as 0 and an unset value cannot be told apart from a real zero. No setter
 * checks a value or derives one field from another. Doubles are binary floating point, so sums can
 * pick up rounding error, for example 0.1 + 0.2 gives 0.30000000000000004. Totals built from these
 * fields may need rounding before they are compared or shown.
 */
package com.acme.document.data.model;

public class ExtendedItemModel {

	private int itemCode;
	private int categoryCode;
	private int purityCode;
	/**
	 * Stored independently of purityCode; setting one does not update the other.
	 */
	private double purity;
	private double qtyInPacking;
	/**
	 * Gross, net and fine quantities are kept separately, and no relation between them is
	 * enforced.
	 */
	private double qtyInUnitGross;
	private double qtyInUnitNet;
	private double qtyInUnitFine;
	/**
	 * The clubbed amount and quantity fields are separate from itemAmount; nothing adds one to the
	 * other.
	 */
	private double clubbedItemAmount;
	private double clubbedItemQtyInUnit;
	private double clubbedItemQtyInPacking;
	private double clubbedServiceChargesAmount;
	private double itemAmount;
	private int groupCode;
	private int typeCode;
	/**
	 * Plain int with no uniqueness or range check.
	 */
	private int lineItemNo;
	/**
	 * Any int is accepted; no range is checked.
	 */
	private int entryClubPosition;
	private int unitCode;
	

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(double qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public double getQtyInUnitGross() {
		return qtyInUnitGross;
	}

	public void setQtyInUnitGross(double qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
	}

	public double getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(double qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public double getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(double qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public double getClubbedItemQtyInUnit() {
		return clubbedItemQtyInUnit;
	}

	public void setClubbedItemQtyInUnit(double clubbedItemQtyInUnit) {
		this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
	}

	public double getClubbedItemQtyInPacking() {
		return clubbedItemQtyInPacking;
	}

	public void setClubbedItemQtyInPacking(double clubbedItemQtyInPacking) {
		this.clubbedItemQtyInPacking = clubbedItemQtyInPacking;
	}

	public double getClubbedServiceChargesAmount() {
		return clubbedServiceChargesAmount;
	}

	public void setClubbedServiceChargesAmount(double clubbedServiceChargesAmount) {
		this.clubbedServiceChargesAmount = clubbedServiceChargesAmount;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}



}
