/*
 * Maps one row of value_range_master: for an item code, a range from fromValue to toValue and an
 * exactValue, with a cancel flag, keyed by tenant, company and master codes through @Id on the
 * getters.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A value range of an item (from, to and exact value), in the inventory engine.
 */
@Entity
@Table(name = "value_range_master")
public class ValueRangeMasterModel implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * Plain int item code with no relation mapping.
	 */
	private int itemCode;
	/**
	 * Double rather than BigDecimal as in InventoryWeightRangeEntity, so values are binary
	 * floating point (0.1 + 0.2 gives 0.30000000000000004), and each may be null.
	 */
	private Double fromValue;
	/**
	 * Nothing here checks toValue against fromValue.
	 */
	private Double toValue;
	private Double exactValue;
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

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public Double getFromValue() {
		return fromValue;
	}

	public void setFromValue(Double fromValue) {
		this.fromValue = fromValue;
	}

	public Double getToValue() {
		return toValue;
	}

	public void setToValue(Double toValue) {
		this.toValue = toValue;
	}

	public Double getExactValue() {
		return exactValue;
	}

	public void setExactValue(Double exactValue) {
		this.exactValue = exactValue;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
