/*
 * Holds one scheme row as a mutable bean, mixing BigDecimal for benefitPoints and purity with int
 * and double for the rest, with no conversion or validation in any accessor.
 */
package com.acme.common.service.model.documentConversion;

import java.math.BigDecimal;

/**
 * A saving scheme of a customer, as exported for the document conversion.
 */
public class SchemeDetailsViewModel {

	private int addMonths;
	/**
	 * benefitPoints and purity start null, unlike the primitive fields that start at 0;
	 * BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal there while compareTo
	 * returns 0.
	 */
	private BigDecimal benefitPoints;
	private double discountValue;
	private int duration;
	private int itemCode;
	private int itemTypeCode;
	private BigDecimal purity;

	public int getAddMonths() {
		return addMonths;
	}

	public void setAddMonths(int addMonths) {
		this.addMonths = addMonths;
	}

	public BigDecimal getBenefitPoints() {
		return benefitPoints;
	}

	public void setBenefitPoints(BigDecimal benefitPoints) {
		this.benefitPoints = benefitPoints;
	}

	public double getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(int itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}
}
