/*
 * Maps one row of metal_rate_slab_master: for a labour type code, a slab running from fromRate to
 * toRate with the making rate per gram that applies within it. Tenant, company and master codes
 * form the key through @Id on the getters.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A metal rate slab giving the making rate per gram of a labour type, in the inventory engine.
 */
@Entity
@Table(name = "metal_rate_slab_master")
public class MakingRateSlabEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * Not part of the key, so one labour type can have many slab rows, each with its own master
	 * code.
	 */
	private int labourTypeCode;
	/**
	 * Bounds are BigDecimal and may be null when unset.
	 */
	private BigDecimal fromRate;
	/**
	 * No check here keeps slabs from overlapping or toRate from falling below fromRate.
	 */
	private BigDecimal toRate;
	private BigDecimal ratePerGrm;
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

	public int getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(int labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
	}

	public BigDecimal getFromRate() {
		return fromRate;
	}

	public void setFromRate(BigDecimal fromRate) {
		this.fromRate = fromRate;
	}

	public BigDecimal getToRate() {
		return toRate;
	}

	public void setToRate(BigDecimal toRate) {
		this.toRate = toRate;
	}

	public BigDecimal getRatePerGrm() {
		return ratePerGrm;
	}

	public void setRatePerGrm(BigDecimal ratePerGrm) {
		this.ratePerGrm = ratePerGrm;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
