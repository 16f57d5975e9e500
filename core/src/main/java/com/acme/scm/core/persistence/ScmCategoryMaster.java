/*
 * Entity for an item category, keyed and cancel-flagged through ScmMasterRecord. It adds a name,
 * an entry code and an item code.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An item category copied into the SCM engine.
 */
@Entity
@Table(name = "category_master")
public class ScmCategoryMaster extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;
	private String entryCode;
	/**
	 * A plain int column that is not part of the key and is not mapped as a relationship, so
	 * nothing here checks that the item exists.
	 */
	private int itemCode;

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

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}
}
