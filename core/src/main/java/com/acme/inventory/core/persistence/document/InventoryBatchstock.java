/*
 * Maps one row of inventory_batchstock, the running balance of a batch at a location, with JPA
 * property access because @Id sits on getOwnCode. Each balance is held four ways, in packing,
 * gross, net and fine units, as separate BigDecimal columns, and nothing here ties one to another.
 * The codes for tenant, company, item, category, location and range are primitives. They read as 0
 * when unset, and a null column cannot be loaded into them. The BigDecimal fields and the bar code
 * may be null.
 */
package com.acme.inventory.core.persistence.document;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The stock balance of an inventory batch at a location, opened by the inward movement inventoryMovementOwnCode.
 */
@Entity
@Table(name = "inventory_batchstock")
public class InventoryBatchstock implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * Held as a plain long, not a relation, so this mapping makes no join and checks no foreign
	 * key for the movement it names.
	 */
	private long inventoryMovementOwnCode;
	private int itemCode;
	private int scmItemCode;
	private int categoryCode;
	private int locationCode;
	private int labelNo;
	/**
	 * The bar code is the only String of the row and, unlike the int codes, may be null.
	 */
	private String barCode;
	private int rangeMasterCode;
	private long orderMainReferenceCode;
	private BigDecimal purity;
	private BigDecimal itemAmount;
	/**
	 * Each of the four balances has its own setter and none is derived from another, so updating
	 * one leaves the other three as they were.
	 */
	private BigDecimal balQtyInPacking;
	private BigDecimal balQtyInUnitGross;
	private BigDecimal balQtyInUnitNet;
	private BigDecimal balQtyInUnitFine;
	private int printCount;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public long getInventoryMovementOwnCode() {
		return inventoryMovementOwnCode;
	}

	public void setInventoryMovementOwnCode(long inventoryMovementOwnCode) {
		this.inventoryMovementOwnCode = inventoryMovementOwnCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getRangeMasterCode() {
		return rangeMasterCode;
	}

	public void setRangeMasterCode(int rangeMasterCode) {
		this.rangeMasterCode = rangeMasterCode;
	}

	public long getOrderMainReferenceCode() {
		return orderMainReferenceCode;
	}

	public void setOrderMainReferenceCode(long orderMainReferenceCode) {
		this.orderMainReferenceCode = orderMainReferenceCode;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(BigDecimal itemAmount) {
		this.itemAmount = itemAmount;
	}

	public BigDecimal getBalQtyInPacking() {
		return balQtyInPacking;
	}

	public void setBalQtyInPacking(BigDecimal balQtyInPacking) {
		this.balQtyInPacking = balQtyInPacking;
	}

	public BigDecimal getBalQtyInUnitGross() {
		return balQtyInUnitGross;
	}

	public void setBalQtyInUnitGross(BigDecimal balQtyInUnitGross) {
		this.balQtyInUnitGross = balQtyInUnitGross;
	}

	public BigDecimal getBalQtyInUnitNet() {
		return balQtyInUnitNet;
	}

	public void setBalQtyInUnitNet(BigDecimal balQtyInUnitNet) {
		this.balQtyInUnitNet = balQtyInUnitNet;
	}

	public BigDecimal getBalQtyInUnitFine() {
		return balQtyInUnitFine;
	}

	public void setBalQtyInUnitFine(BigDecimal balQtyInUnitFine) {
		this.balQtyInUnitFine = balQtyInUnitFine;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}
}
