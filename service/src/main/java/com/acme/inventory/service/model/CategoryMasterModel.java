/*
 * Pairs a category code with a labour type code; ItemMasterModel holds one of these, so an item
 * carries its category's labour type with it.
 */
package com.acme.inventory.service.model;

/**
 * The labour type of an inventory category.
 */
public class CategoryMasterModel {

	private int categoryCode;
	private int labourTypeCode;

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(int labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
	}
}
