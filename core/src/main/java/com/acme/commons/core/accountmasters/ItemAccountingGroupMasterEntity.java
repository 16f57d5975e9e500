/*
 * Maps one row of item_accounting_group_master, keyed by tenant, company and master code, holding
 * a description and a cancel flag. JPQL refers to it by the entity name ItemAccountingGroupMaster
 * from @Entity. Every column is reached through the annotated getters, and no method does more
 * than store or return its field.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An item accounting group replicated into the accounting engine.
 */
@Entity(name = "ItemAccountingGroupMaster")
@Table(name = "item_accounting_group_master")
public class ItemAccountingGroupMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * This entity keeps its label in description, not name as most sibling masters do, so queries
	 * must use that property.
	 */
	private String description;
	private boolean cancelFlag;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
