package com.acme.document.service.makingType;

/**
 * A row of the item category wise making (labour charge) type report.
 */
public class ItemCategoryWsieLabourChargTypeViewModel {

	private String item;
	private String category;
	private String makingType;

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMakingType() {
		return makingType;
	}

	public void setMakingType(String makingType) {
		this.makingType = makingType;
	}
}
