/*
 * Keeps, for one item type, a standard rate and two expression Strings, sale and URD, which are
 * stored unparsed and unchecked.
 */
package com.acme.document.service.model.inventory;

public class DailyMetalRateExpression {

	private int itemType;
	/**
	 * A double, so a rate such as 0.1 is held only approximately, unlike the BigDecimal rates in
	 * the setting model.
	 */
	private double standardRate;
	private String saleExpression;
	private String urdExpression;

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public double getStandardRate() {
		return standardRate;
	}

	public void setStandardRate(double standardRate) {
		this.standardRate = standardRate;
	}

	public String getSaleExpression() {
		return saleExpression;
	}

	public void setSaleExpression(String saleExpression) {
		this.saleExpression = saleExpression;
	}

	public String getUrdExpression() {
		return urdExpression;
	}

	public void setUrdExpression(String urdExpression) {
		this.urdExpression = urdExpression;
	}

}
