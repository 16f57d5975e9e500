/*
 * Plain holder of charge, weight and rate values for one note line, with no logic. Primitive
 * fields default to 0 and cannot be null. chargeableWeight, clubbedStoneAmount, grosswt, itemCode,
 * netWt, pcs, prevRate, purchaseType and purity are boxed and stay null until set. Unboxing one of
 * them into a primitive without a null check throws NullPointerException.
 */
package com.acme.common.service.model;

/**
 * Service charges (labour, wastage) of a document note line, for recalculating its amount.
 */
public class DocumentNoteServiceModel {

	/**
	 * Declared int, so only whole values fit, unlike the double charges next to it.
	 */
	private int calcItemAmount;
	private double calcLabourCharges;
	private double labourCharges;
	private double labourRate;
	/**
	 * Also an int, while prevRate is a nullable Double.
	 */
	private int newRate;
	private double otherCharges;
	private double wastageAmount;
	private double wastagePer;
	private double wastageRate;
	/**
	 * Boxed: null means not given, which is different from 0.
	 */
	private Double chargeableWeight;
	private Double clubbedStoneAmount;
	private Double grosswt;
	private Integer itemCode;
	private Double netWt;
	/**
	 * Held as a Double, so it accepts fractional values and null.
	 */
	private Double pcs;
	private Double prevRate;
	/**
	 * Boxed Integer, so an unset purchase type reads null, not 0.
	 */
	private Integer purchaseType;
	private Double purity;
	/**
	 * Numeric codes whose meanings this class does not define.
	 */
	private int rateCalcMethod;
	private int wastageCalcMethod;
	/**
	 * A primitive double, unlike the boxed weights above, so it reads 0 when unset.
	 */
	private double wastageWt;

	public int getCalcItemAmount() {
		return calcItemAmount;
	}

	public void setCalcItemAmount(int calcItemAmount) {
		this.calcItemAmount = calcItemAmount;
	}

	public double getCalcLabourCharges() {
		return calcLabourCharges;
	}

	public void setCalcLabourCharges(double calcLabourCharges) {
		this.calcLabourCharges = calcLabourCharges;
	}

	public double getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(double labourCharges) {
		this.labourCharges = labourCharges;
	}

	public double getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(double labourRate) {
		this.labourRate = labourRate;
	}

	public int getNewRate() {
		return newRate;
	}

	public void setNewRate(int newRate) {
		this.newRate = newRate;
	}

	public double getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(double otherCharges) {
		this.otherCharges = otherCharges;
	}

	public double getWastageAmount() {
		return wastageAmount;
	}

	public void setWastageAmount(double wastageAmount) {
		this.wastageAmount = wastageAmount;
	}

	public double getWastagePer() {
		return wastagePer;
	}

	public void setWastagePer(double wastagePer) {
		this.wastagePer = wastagePer;
	}

	public double getWastageRate() {
		return wastageRate;
	}

	public void setWastageRate(double wastageRate) {
		this.wastageRate = wastageRate;
	}

	public Double getChargeableWeight() {
		return chargeableWeight;
	}

	public void setChargeableWeight(Double chargeableWeight) {
		this.chargeableWeight = chargeableWeight;
	}

	public Double getClubbedStoneAmount() {
		return clubbedStoneAmount;
	}

	public void setClubbedStoneAmount(Double clubbedStoneAmount) {
		this.clubbedStoneAmount = clubbedStoneAmount;
	}

	public Double getGrosswt() {
		return grosswt;
	}

	public void setGrosswt(Double grosswt) {
		this.grosswt = grosswt;
	}

	public Integer getItemCode() {
		return itemCode;
	}

	public void setItemCode(Integer itemCode) {
		this.itemCode = itemCode;
	}

	public Double getNetWt() {
		return netWt;
	}

	public void setNetWt(Double netWt) {
		this.netWt = netWt;
	}

	public Double getPcs() {
		return pcs;
	}

	public void setPcs(Double pcs) {
		this.pcs = pcs;
	}

	public Double getPrevRate() {
		return prevRate;
	}

	public void setPrevRate(Double prevRate) {
		this.prevRate = prevRate;
	}

	public Integer getPurchaseType() {
		return purchaseType;
	}

	public void setPurchaseType(Integer purchaseType) {
		this.purchaseType = purchaseType;
	}

	public Double getPurity() {
		return purity;
	}

	public void setPurity(Double purity) {
		this.purity = purity;
	}

	public int getRateCalcMethod() {
		return rateCalcMethod;
	}

	public void setRateCalcMethod(int rateCalcMethod) {
		this.rateCalcMethod = rateCalcMethod;
	}

	public int getWastageCalcMethod() {
		return wastageCalcMethod;
	}

	public void setWastageCalcMethod(int wastageCalcMethod) {
		this.wastageCalcMethod = wastageCalcMethod;
	}

	public double getWastageWt() {
		return wastageWt;
	}

	public void setWastageWt(double wastageWt) {
		this.wastageWt = wastageWt;
	}
}
