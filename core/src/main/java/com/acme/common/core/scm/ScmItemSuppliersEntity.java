/*
 * Maps one scm_item_suppliers row as a JPA entity keyed by tenant, company and master code through
 * ScmMasterKey. It links an scm item code to a supplier code and carries a minimum order quantity,
 * delivery days and a cancel flag.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A supplier of an scm item, replicated from the masters.
 */
@Entity
@Table(name = "scm_item_suppliers")
@IdClass(ScmMasterKey.class)
public class ScmItemSuppliersEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * scmItemCode and supplierCode are outside the key, so the mapping alone lets the same item
	 * and supplier pair appear under several master codes.
	 */
	private int scmItemCode;
	private int supplierCode;
	/**
	 * minOrderQty and deliveryDays are ints stored as given; they read 0 when unset, and no check
	 * here rejects negative values.
	 */
	private int minOrderQty;
	private int deliveryDays;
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

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public int getMinOrderQty() {
		return minOrderQty;
	}

	public void setMinOrderQty(int minOrderQty) {
		this.minOrderQty = minOrderQty;
	}

	public int getDeliveryDays() {
		return deliveryDays;
	}

	public void setDeliveryDays(int deliveryDays) {
		this.deliveryDays = deliveryDays;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
