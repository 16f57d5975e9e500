/*
 * Holds charge figures for one line item as plain get/set properties, with no logic, validation or
 * defaults of its own. Every BigDecimal field starts null and every int field starts 0 until a
 * setter runs. Several charges are kept both as text and as an int code, and the two are stored
 * independently, so whoever fills the object must set both. The franchaisee fields have the same
 * BigDecimal type as the base charge fields but are never derived from them.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;

public class ServiceChargesDetailsModel {
	
	/**
	 * Both int positions read 0 until they are set, so this class alone cannot tell an unset
	 * position from a real 0.
	 */
	private int lineItemBlockNo;
	private int lineItemNo;
	/**
	 * A caller doing arithmetic on any BigDecimal field here must check for null first, because
	 * nothing assigns a starting value.
	 */
	private BigDecimal labourCharges;
	private BigDecimal labourChargesRate;
	/**
	 * labourType and labourCalcutationTypeCode are set separately, and setting one never updates
	 * the other.
	 */
	private String labourType;
	private int labourCalcutationTypeCode;
	private BigDecimal wastagePercentage;
	private BigDecimal wastageWeight;
	/**
	 * The wastage text and its int code have the same independence as the labour pair, with no
	 * mapping between them in this class.
	 */
	private String wastageCalculationType;
	private int wastageCalculationTypeCode;
	private BigDecimal wastageAmount;
	private BigDecimal otherCharges;
	/**
	 * makingTypeCode and makingType also hold unrelated values unless the caller keeps them in
	 * step.
	 */
	private int makingTypeCode;
	private String makingType;
	/**
	 * Stored and returned as given, with no scale or rounding applied.
	 */
	private BigDecimal tut;

	/**
	 * Each franchaisee value must be set on its own. Filling the base charges leaves these fields
	 * null.
	 */
	private BigDecimal franchaiseeWastagePercentage;
	private BigDecimal franchaiseeLabourCharges;
	private BigDecimal franchaiseeOtherCharges;
	private BigDecimal franchaiseeWastageAmount;
	private BigDecimal franchaiseeLabourRate;

	public BigDecimal getTut() {
		return tut;
	}

	/**
	 * Setters keep the reference they are given. Because BigDecimal is immutable, sharing that
	 * reference with the caller cannot let later changes leak in.
	 */
	public void setTut(BigDecimal tut) {
		this.tut = tut;
	}


	public String getMakingType() {
		return makingType;
	}

	public void setMakingType(String makingType) {
		this.makingType = makingType;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}
	
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}
	
	public int getLineItemNo() {
		return lineItemNo;
	}
	
	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}
	
	public BigDecimal getLabourCharges() {
		return labourCharges;
	}
	
	/**
	 * No range check is made, so negative or null charges are accepted as they are.
	 */
	public void setLabourCharges(BigDecimal labourCharges) {
		this.labourCharges = labourCharges;
	}
	
	public BigDecimal getLabourChargesRate() {
		return labourChargesRate;
	}
	
	public void setLabourChargesRate(BigDecimal labourChargesRate) {
		this.labourChargesRate = labourChargesRate;
	}
	
	public String getLabourType() {
		return labourType;
	}
	
	public void setLabourType(String labourType) {
		this.labourType = labourType;
	}
	
	public int getLabourCalcutationTypeCode() {
		return labourCalcutationTypeCode;
	}
	
	public void setLabourCalcutationTypeCode(int labourCalcutationTypeCode) {
		this.labourCalcutationTypeCode = labourCalcutationTypeCode;
	}
	
	public BigDecimal getWastagePercentage() {
		return wastagePercentage;
	}
	
	public void setWastagePercentage(BigDecimal wastagePercentage) {
		this.wastagePercentage = wastagePercentage;
	}
	
	public BigDecimal getWastageWeight() {
		return wastageWeight;
	}
	
	public void setWastageWeight(BigDecimal wastageWeight) {
		this.wastageWeight = wastageWeight;
	}
	
	public String getWastageCalculationType() {
		return wastageCalculationType;
	}
	
	public void setWastageCalculationType(String wastageCalculationType) {
		this.wastageCalculationType = wastageCalculationType;
	}
	
	public int getWastageCalculationTypeCode() {
		return wastageCalculationTypeCode;
	}
	
	public void setWastageCalculationTypeCode(int wastageCalculationTypeCode) {
		this.wastageCalculationTypeCode = wastageCalculationTypeCode;
	}
	
	public BigDecimal getWastageAmount() {
		return wastageAmount;
	}
	
	public void setWastageAmount(BigDecimal wastageAmount) {
		this.wastageAmount = wastageAmount;
	}
	
	public BigDecimal getOtherCharges() {
		return otherCharges;
	}
	
	public void setOtherCharges(BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}
	
	public int getMakingTypeCode() {
		return makingTypeCode;
	}
	
	/**
	 * Any int is accepted, including codes that match no making type text.
	 */
	public void setMakingTypeCode(int makingTypeCode) {
		this.makingTypeCode = makingTypeCode;
	}


	public BigDecimal getFranchaiseeWastagePercentage() {
		return franchaiseeWastagePercentage;
	}

	public void setFranchaiseeWastagePercentage(BigDecimal franchaiseeWastagePercentage) {
		this.franchaiseeWastagePercentage = franchaiseeWastagePercentage;
	}

	public BigDecimal getFranchaiseeLabourCharges() {
		return franchaiseeLabourCharges;
	}

	public void setFranchaiseeLabourCharges(BigDecimal franchaiseeLabourCharges) {
		this.franchaiseeLabourCharges = franchaiseeLabourCharges;
	}

	public BigDecimal getFranchaiseeOtherCharges() {
		return franchaiseeOtherCharges;
	}

	public void setFranchaiseeOtherCharges(BigDecimal franchaiseeOtherCharges) {
		this.franchaiseeOtherCharges = franchaiseeOtherCharges;
	}

	public BigDecimal getFranchaiseeWastageAmount() {
		return franchaiseeWastageAmount;
	}

	public void setFranchaiseeWastageAmount(BigDecimal franchaiseeWastageAmount) {
		this.franchaiseeWastageAmount = franchaiseeWastageAmount;
	}

	public BigDecimal getFranchaiseeLabourRate() {
		return franchaiseeLabourRate;
	}

	/**
	 * As with the other setters, null is accepted and overwrites any earlier value.
	 */
	public void setFranchaiseeLabourRate(BigDecimal franchaiseeLabourRate) {
		this.franchaiseeLabourRate = franchaiseeLabourRate;
	}
}
