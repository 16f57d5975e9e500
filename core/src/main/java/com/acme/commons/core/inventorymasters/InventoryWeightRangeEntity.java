/*
 * Maps one row of weight_range: a BigDecimal range from wtfrom to wtto plus exectWt for an item
 * code, with a cancel flag, keyed by tenant, company and master codes via @Id on the getters.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A weight range of an item, in the inventory engine.
 */
@Entity
@Table(name = "weight_range")
public class InventoryWeightRangeEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * Item this range belongs to, held as a plain int with no relation mapping.
	 */
	private int itemCode;
	private BigDecimal wtfrom;
	/**
	 * Nothing here checks that wtto is not below wtfrom, and whether the bounds are inclusive is
	 * left to the code that reads them.
	 */
	private BigDecimal wtto;
	/**
	 * May be null, as may both bounds, so check before doing arithmetic.
	 */
	private BigDecimal exectWt;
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

	public BigDecimal getWtfrom() {
		return wtfrom;
	}

	public void setWtfrom(BigDecimal wtfrom) {
		this.wtfrom = wtfrom;
	}

	public BigDecimal getWtto() {
		return wtto;
	}

	public void setWtto(BigDecimal wtto) {
		this.wtto = wtto;
	}

	public BigDecimal getExectWt() {
		return exectWt;
	}

	public void setExectWt(BigDecimal exectWt) {
		this.exectWt = exectWt;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
