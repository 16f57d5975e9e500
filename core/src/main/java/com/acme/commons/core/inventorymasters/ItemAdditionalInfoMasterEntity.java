/*
 * Maps one row of item_additional_info_master, holding a franchisee quotation type byte and a
 * cancel flag per item. Unlike the other masters here, the key is tenant, company and item code,
 * so there is at most one row per item in a company.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Additional settings of an item (franchisee quotation type), in the inventory engine.
 */
@Entity
@Table(name = "item_additional_info_master")
public class ItemAdditionalInfoMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int itemCode;
	/**
	 * Byte code whose values are defined outside this class; 0 when never set.
	 */
	private byte franchiseeQuotationType;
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
	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public byte getFranchiseeQuotationType() {
		return franchiseeQuotationType;
	}

	public void setFranchiseeQuotationType(byte franchiseeQuotationType) {
		this.franchiseeQuotationType = franchiseeQuotationType;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
