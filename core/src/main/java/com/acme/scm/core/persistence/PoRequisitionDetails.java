/*
 * Maps po_requisition_details rows, each a requisition line for one item at one branch and
 * supplier with its stock and quantity figures, linked to its header by requisitionOwnCode. Every
 * figure is a stored value: the class computes none from another, so required, quantity and
 * orderQuantity must be filled in by whatever builds the line. poGenerated is a stored boolean
 * flag on the line.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A line of a purchase order requisition (po_requisition_main): an scm item at a branch with its quantities.
 */
@Entity
@Table(name = "po_requisition_details")
public class PoRequisitionDetails implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * Holds the header's key (PoRequisitionMain.ownCode) as a primitive long with no join, so it
	 * reads as 0 until set and the header is found by looking it up.
	 */
	private long requisitionOwnCode;
	/**
	 * scmItemCode and itemCode are separate ints; nothing here relates one to the other.
	 */
	private int scmItemCode;
	private int itemCode;
	private int categoryCode;
	private int branchCode;
	/**
	 * The line has its own supplier code, apart from the one on the header, and nothing here
	 * requires the two to match.
	 */
	private int supplierCode;
	/**
	 * reorderLevel, orderQuantity, quantity, pendingPos, hoStock, required and sampleRepairStock
	 * are nullable BigDecimal values held side by side; none is recomputed when read or written.
	 */
	private BigDecimal reorderLevel;
	private BigDecimal orderQuantity;
	private BigDecimal quantity;
	private BigDecimal pendingPos;
	private BigDecimal hoStock;
	private BigDecimal required;
	private BigDecimal sampleRepairStock;
	private boolean poGenerated;

	/**
	 * IDENTITY leaves the key to the database, so it is null until insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public long getRequisitionOwnCode() {
		return requisitionOwnCode;
	}

	public void setRequisitionOwnCode(long requisitionOwnCode) {
		this.requisitionOwnCode = requisitionOwnCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public BigDecimal getReorderLevel() {
		return reorderLevel;
	}

	public void setReorderLevel(BigDecimal reorderLevel) {
		this.reorderLevel = reorderLevel;
	}

	public BigDecimal getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(BigDecimal orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPendingPos() {
		return pendingPos;
	}

	public void setPendingPos(BigDecimal pendingPos) {
		this.pendingPos = pendingPos;
	}

	public BigDecimal getHoStock() {
		return hoStock;
	}

	public void setHoStock(BigDecimal hoStock) {
		this.hoStock = hoStock;
	}

	public BigDecimal getRequired() {
		return required;
	}

	public void setRequired(BigDecimal required) {
		this.required = required;
	}

	public BigDecimal getSampleRepairStock() {
		return sampleRepairStock;
	}

	public void setSampleRepairStock(BigDecimal sampleRepairStock) {
		this.sampleRepairStock = sampleRepairStock;
	}

	/**
	 * Uses the get prefix for a boolean, which JavaBeans accepts, so the property is still
	 * poGenerated and maps to the same column an is-getter would.
	 */
	public boolean getPoGenerated() {
		return poGenerated;
	}

	public void setPoGenerated(boolean poGenerated) {
		this.poGenerated = poGenerated;
	}
}
