/*
 * Extends the document-side BatchRelabelingModel, which has the same simple name, with line-level
 * fields and a set of sub detail rows. The superclass is written with its full name because the
 * two classes share a simple name.
 */
package com.acme.common.service.model;

import java.util.HashSet;
import java.util.Set;

public class BatchRelabelingModel extends com.acme.document.service.model.inventory.BatchRelabelingModel {

	private int itemCode;
	private int lineItemNo;
	private int sequenceNo;
	private int subEntityCode;
	private double purity;
	private double qtyInUnitNet;
	private int scmItemCode;
	/**
	 * Starts as an empty HashSet, so it reads null only after the setter is given null. As a
	 * HashSet it keeps no order and drops rows that are equal under VoucherInventorySubViewModel's
	 * equals.
	 */
	private Set<VoucherInventorySubViewModel> inventorySubDetails = new HashSet<>();

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(double qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public Set<VoucherInventorySubViewModel> getInventorySubDetails() {
		return inventorySubDetails;
	}

	public void setInventorySubDetails(Set<VoucherInventorySubViewModel> inventorySubDetails) {
		this.inventorySubDetails = inventorySubDetails;
	}
}
