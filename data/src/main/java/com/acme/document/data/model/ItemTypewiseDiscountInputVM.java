/*
 * Plain mutable bean of lookup inputs; setters store values as given, so a null billDate or branch
 * stays null for the caller to handle.
 */
package com.acme.document.data.model;

import java.time.LocalDate;

/**
 * Input of the item-type-wise discount lookup: bill date, branch and item classification group.
 */
public class ItemTypewiseDiscountInputVM {

	private LocalDate billDate;
	/**
	 * Kept as text, unlike the int branch codes in the other models, so callers convert when
	 * matching against them.
	 */
	private String branchCode;
	private String classificationGroup;

	public LocalDate getBillDate() {
		return billDate;
	}

	public void setBillDate(LocalDate billDate) {
		this.billDate = billDate;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getClassificationGroup() {
		return classificationGroup;
	}

	public void setClassificationGroup(String classificationGroup) {
		this.classificationGroup = classificationGroup;
	}
}
