/*
 * Maps ecom_inventory by property access, one row per staged adjustment. The three Hibernate
 * annotations change the SQL: inserts write only non-null properties, and updates write only
 * changed columns. An update of a detached object first selects the row to see whether anything
 * changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * A staged stock adjustment to upload to the e-commerce marketplace (one SKU on one shelf).
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "ecom_inventory")
public class EcomInventory implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * ownCode is a primitive long, so a new object holds 0 until the identity insert assigns the
	 * key. Hibernate takes 0 as the unsaved value for a primitive id.
	 */
	private long ownCode;
	private String adjustmentType;
	private String inventoryType;
	private String itemSku;
	/**
	 * quantity is a primitive int, so under dynamic insert it is always written, as 0 when unset.
	 * A null String such as shelfCode is left out of the insert and takes the table's default.
	 */
	private int quantity;
	private String shelfCode;
	private String facilityCode;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "AdjustmentType")
	public String getAdjustmentType() {
		return this.adjustmentType;
	}

	public void setAdjustmentType(String adjustmentType) {
		this.adjustmentType = adjustmentType;
	}

	@Column(name = "InventoryType")
	public String getInventoryType() {
		return this.inventoryType;
	}

	public void setInventoryType(String inventoryType) {
		this.inventoryType = inventoryType;
	}

	@Column(name = "ItemSku")
	public String getItemSku() {
		return this.itemSku;
	}

	public void setItemSku(String itemSku) {
		this.itemSku = itemSku;
	}

	@Column(name = "Quantity")
	public int getQuantity() {
		return this.quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Column(name = "ShelfCode")
	public String getShelfCode() {
		return this.shelfCode;
	}

	public void setShelfCode(String shelfCode) {
		this.shelfCode = shelfCode;
	}

	@Column(name = "FacilityCode")
	public String getFacilityCode() {
		return this.facilityCode;
	}

	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}
}
