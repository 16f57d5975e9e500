/*
 * Plain bean holding one branch's row: its code and name plus six BigDecimal quantities, with no
 * arithmetic between them.
 */
package com.acme.common.data.model;

import java.math.BigDecimal;

/** One branch's stock and order quantities of an item in a purchase-order requisition. */
public class BranchWisePoRequisitionModel {

	/**
	 * branchCode is a primitive int, so an unset row reads as branch 0.
	 */
	private int branchCode;
	private String branchName;
	/**
	 * The three inventory quantities and the order, requisition and reorder quantities all start
	 * null; nothing here keeps them consistent with each other, so the caller that fills the row
	 * decides how they relate.
	 */
	private BigDecimal invGrossQty;
	private BigDecimal invNetQty;
	private BigDecimal invPackingQty;
	private BigDecimal ordQuantity;
	private BigDecimal quantity;
	private BigDecimal branchReorder;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public BigDecimal getInvGrossQty() {
		return invGrossQty;
	}

	public void setInvGrossQty(BigDecimal invGrossQty) {
		this.invGrossQty = invGrossQty;
	}

	public BigDecimal getInvNetQty() {
		return invNetQty;
	}

	public void setInvNetQty(BigDecimal invNetQty) {
		this.invNetQty = invNetQty;
	}

	public BigDecimal getInvPackingQty() {
		return invPackingQty;
	}

	public void setInvPackingQty(BigDecimal invPackingQty) {
		this.invPackingQty = invPackingQty;
	}

	public BigDecimal getOrdQuantity() {
		return ordQuantity;
	}

	public void setOrdQuantity(BigDecimal ordQuantity) {
		this.ordQuantity = ordQuantity;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getBranchReorder() {
		return branchReorder;
	}

	public void setBranchReorder(BigDecimal branchReorder) {
		this.branchReorder = branchReorder;
	}
}
