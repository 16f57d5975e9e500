/*
 * Maps item_classification_group rows, each a named item group with an item type and a cancel
 * flag, keyed by one embedded ScmMasterKey value and linked to its parent group by parentCode.
 */
package com.acme.scm.core.persistence;

import com.acme.common.core.scm.ScmMasterKey;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An item group of the scm engine (tree of groups under parentCode), replicated from the masters.
 */
@Entity
@Table(name = "item_classification_group")
public class ItemClassificationGroup implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private ScmMasterKey id;
	private String name;
	/**
	 * A plain int code, not a mapped relation, so walking up the tree means looking up each parent
	 * by this code.
	 */
	private int parentCode;
	private int itemType;
	private boolean cancelFlag;

	/**
	 * The whole key is a single embedded ScmMasterKey; its columns are mapped inside that class
	 * rather than here.
	 */
	@EmbeddedId
	public ScmMasterKey getId() {
		return id;
	}

	public void setId(ScmMasterKey id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParentCode() {
		return parentCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
