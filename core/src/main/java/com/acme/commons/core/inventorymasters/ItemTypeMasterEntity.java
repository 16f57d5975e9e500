/*
 * Maps one row of item_type_master: a named item type with lower and upper label number limits and
 * decimal error limits for labeling and weight, plus a cancel flag, keyed by tenant, company and
 * master codes through @Id on the getters.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An item type with its label number limits and weight error limits, in the inventory engine.
 */
@Entity
@Table(name = "item_type_master")
public class ItemTypeMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * Integer rather than int, so a missing limit reads as null; unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer labelNoBottomLimit;
	/**
	 * Nothing here checks that this is at or above labelNoBottomLimit.
	 */
	private Integer labelNoUpperLimit;
	/**
	 * Both error limits are BigDecimal and may be null when unset; compare them with compareTo,
	 * since equals also checks scale.
	 */
	private BigDecimal labelingErrorLimit;
	private BigDecimal wtErrorLimit;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLabelNoBottomLimit() {
		return labelNoBottomLimit;
	}

	public void setLabelNoBottomLimit(Integer labelNoBottomLimit) {
		this.labelNoBottomLimit = labelNoBottomLimit;
	}

	public Integer getLabelNoUpperLimit() {
		return labelNoUpperLimit;
	}

	public void setLabelNoUpperLimit(Integer labelNoUpperLimit) {
		this.labelNoUpperLimit = labelNoUpperLimit;
	}

	public BigDecimal getLabelingErrorLimit() {
		return labelingErrorLimit;
	}

	public void setLabelingErrorLimit(BigDecimal labelingErrorLimit) {
		this.labelingErrorLimit = labelingErrorLimit;
	}

	public BigDecimal getWtErrorLimit() {
		return wtErrorLimit;
	}

	public void setWtErrorLimit(BigDecimal wtErrorLimit) {
		this.wtErrorLimit = wtErrorLimit;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
