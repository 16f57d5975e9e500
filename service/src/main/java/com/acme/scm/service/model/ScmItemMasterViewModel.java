/*
 * Describes one item with its name, category, purity, weight and value bounds, and its attribute
 * values as a list of ScmItemAttributeDefinitionViewModel. The list starts empty and is returned
 * live by its getter. The BigDecimal fields start null.
 */
package com.acme.scm.service.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An scm item with its category, purity, weight and value range and attribute values.
 */
public class ScmItemMasterViewModel {

	private int scmItemCode;
	private String scmItemName;
	/**
	 * The category is held as text, not as a numeric code.
	 */
	private String category;
	private BigDecimal purity;
	/**
	 * Lower and upper weight bounds are stored as given; nothing here checks that fromWt is at
	 * most toWt.
	 */
	private BigDecimal fromWt;
	private BigDecimal toWt;
	/**
	 * The value bounds follow the same rule as the weight bounds, with no ordering check.
	 */
	private BigDecimal fromVal;
	private BigDecimal toVal;
	/**
	 * Starts as an empty list, so attribute values can be added through the getter without a
	 * setter call.
	 */
	private List<ScmItemAttributeDefinitionViewModel> scmItemAttributeDefViewModelList = new ArrayList<>();

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public String getScmItemName() {
		return scmItemName;
	}

	public void setScmItemName(String scmItemName) {
		this.scmItemName = scmItemName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getFromWt() {
		return fromWt;
	}

	public void setFromWt(BigDecimal fromWt) {
		this.fromWt = fromWt;
	}

	public BigDecimal getToWt() {
		return toWt;
	}

	public void setToWt(BigDecimal toWt) {
		this.toWt = toWt;
	}

	public BigDecimal getFromVal() {
		return fromVal;
	}

	public void setFromVal(BigDecimal fromVal) {
		this.fromVal = fromVal;
	}

	public BigDecimal getToVal() {
		return toVal;
	}

	public void setToVal(BigDecimal toVal) {
		this.toVal = toVal;
	}

	public List<ScmItemAttributeDefinitionViewModel> getScmItemAttributeDefViewModelList() {
		return scmItemAttributeDefViewModelList;
	}

	public void setScmItemAttributeDefViewModelList(List<ScmItemAttributeDefinitionViewModel> scmItemAttributeDefViewModelList) {
		this.scmItemAttributeDefViewModelList = scmItemAttributeDefViewModelList;
	}
}
