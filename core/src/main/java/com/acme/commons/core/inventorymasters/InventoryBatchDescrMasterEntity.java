/*
 * Maps a row of diamond_batch_name to a JPA entity keyed by tenantCode, compCode and masterCode,
 * giving a batch name and description with a weight range from fromWt to toWt.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A diamond batch name with its weight range in the inventory engine.
 */
@Entity
@Table(name = "diamond_batch_name")
public class InventoryBatchDescrMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String batchDescription;
	/**
	 * Both bounds are nullable BigDecimals stored as given and never compared here, so callers
	 * testing a weight against them must choose inclusive or exclusive ends and should use
	 * compareTo, since 1.0 and 1.00 differ under equals.
	 */
	private BigDecimal fromWt;
	private BigDecimal toWt;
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

	public String getBatchDescription() {
		return batchDescription;
	}

	public void setBatchDescription(String batchDescription) {
		this.batchDescription = batchDescription;
	}

	public BigDecimal getFromWt() {
		return fromWt;
	}

	public void setFromWt(BigDecimal fromWt) {
		this.fromWt = fromWt;
	}

	public BigDecimal getToWt() {
		return toWt;
	}

	public void setToWt(BigDecimal toWt) {
		this.toWt = toWt;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
