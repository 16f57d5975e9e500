/*
 * JPA entity for fixed_assets_master, keyed by an embedded FixedAssetsMasterId, recording an
 * asset's name, its group, and the inventory item and item category it relates to. Each related
 * master is kept as both a code column and a name column, so the names are stored copies that this
 * class does not keep in step with the coded rows.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A fixed asset master: its group and the inventory item and category it stands for.
 */
@Entity
@Table(name = "fixed_assets_master")
public class FixedAssetsMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private FixedAssetsMasterId id;
	private String name;
	/**
	 * Group, item and category codes are plain ints with no mapped association, and each reads 0
	 * when unset.
	 */
	private int groupCode;
	private String groupName;
	private int inventoryItemCode;
	private String inventoryItemName;
	private int itemCategoryCode;
	private String itemCategoryName;
	private boolean cancelFlag;

	/**
	 * The embedded key on the getter puts the whole entity on property access, so every getter and
	 * setter pair here maps to a column.
	 */
	@EmbeddedId
	public FixedAssetsMasterId getId() {
		return id;
	}

	public void setId(FixedAssetsMasterId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getInventoryItemCode() {
		return inventoryItemCode;
	}

	public void setInventoryItemCode(int inventoryItemCode) {
		this.inventoryItemCode = inventoryItemCode;
	}

	public String getInventoryItemName() {
		return inventoryItemName;
	}

	public void setInventoryItemName(String inventoryItemName) {
		this.inventoryItemName = inventoryItemName;
	}

	public int getItemCategoryCode() {
		return itemCategoryCode;
	}

	public void setItemCategoryCode(int itemCategoryCode) {
		this.itemCategoryCode = itemCategoryCode;
	}

	public String getItemCategoryName() {
		return itemCategoryName;
	}

	public void setItemCategoryName(String itemCategoryName) {
		this.itemCategoryName = itemCategoryName;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
