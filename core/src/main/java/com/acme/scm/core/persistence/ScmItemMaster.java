/*
 * Entity for an item, keyed and cancel-flagged through ScmMasterRecord, under the entity name
 * ItemMaster that queries must use in place of the class name. It holds the item's name, entry
 * code, type, group and sub-type codes, and its calculation and stock-maintenance method codes,
 * all as plain columns with no relationship mappings.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An item copied into the SCM engine (entity name ItemMaster, as the SCM queries name it).
 */
@Entity(name = "ItemMaster")
@Table(name = "item_master")
public class ScmItemMaster extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;
	private String entryCode;
	private byte itemType;
	private int groupCode;
	/**
	 * Both calculation-method codes are boxed Byte, so either may be null for an item. The item
	 * type and the stock method are primitives and must always have a value.
	 */
	private Byte rateCalcMethod;
	private Byte valueCalculationMethod;
	/**
	 * The property name, spelling included, sets the default column name and the name used in
	 * queries, so correcting it would change the mapping.
	 */
	private byte stockMaintainanceMethod;
	private int itemSubTypeCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEntryCode() {
		return entryCode;
	}

	public void setEntryCode(String entryCode) {
		this.entryCode = entryCode;
	}

	public byte getItemType() {
		return itemType;
	}

	public void setItemType(byte itemType) {
		this.itemType = itemType;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public Byte getRateCalcMethod() {
		return rateCalcMethod;
	}

	public void setRateCalcMethod(Byte rateCalcMethod) {
		this.rateCalcMethod = rateCalcMethod;
	}

	public Byte getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(Byte valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public byte getStockMaintainanceMethod() {
		return stockMaintainanceMethod;
	}

	public void setStockMaintainanceMethod(byte stockMaintainanceMethod) {
		this.stockMaintainanceMethod = stockMaintainanceMethod;
	}

	public int getItemSubTypeCode() {
		return itemSubTypeCode;
	}

	public void setItemSubTypeCode(int itemSubTypeCode) {
		this.itemSubTypeCode = itemSubTypeCode;
	}
}
