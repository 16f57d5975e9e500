/*
 * Maps one row of item_master under the shared AttributeMasterId key, with property access taken
 * from @EmbeddedId on getId. It carries the item's name, group code and entry mode, and whether a
 * negative balance is allowed.
 */
package com.acme.inventory.core.persistence.document;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An item of the inventory engine, as validation reads it.
 */
@Entity
@Table(name = "item_master")
public class ItemMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AttributeMasterId id;
	private byte entryMode;
	private String name;
	private int groupCode;
	private boolean allowNegativeBalance;

	@EmbeddedId
	public AttributeMasterId getId() {
		return id;
	}

	public void setId(AttributeMasterId id) {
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

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	/**
	 * allowNegativeBalance is primitive, so an unset instance reads false and a null column cannot
	 * load into it.
	 */
	public boolean isAllowNegativeBalance() {
		return allowNegativeBalance;
	}

	public void setAllowNegativeBalance(boolean allowNegativeBalance) {
		this.allowNegativeBalance = allowNegativeBalance;
	}
}
