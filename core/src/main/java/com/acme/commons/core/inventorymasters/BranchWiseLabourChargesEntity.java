/*
 * Maps a row of branchwise_labour_charges to a JPA entity under its default name, the class name,
 * holding one labour type's labour and wastage rates for one branch location. The key is
 * tenantCode, compCode and masterCode together, declared by @Id on each getter.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Labour and wastage rates of a labour charges type for a branch location, kept in the inventory engine.
 */
@Entity
@Table(name = "branchwise_labour_charges")
public class BranchWiseLabourChargesEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private int labourTypeCode;
	private int branchLocationCode;
	/**
	 * BigDecimal keeps both rates as exact decimals, so 12.35 stays 12.35 rather than the nearest
	 * binary double; either rate can be null.
	 */
	private BigDecimal labourRate;
	private BigDecimal wastageRate;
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

	/**
	 * labourTypeCode and branchLocationCode are plain int columns, not mapped relations, so the
	 * matching labour type or location must be looked up separately.
	 */
	public int getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(int labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
	}

	public int getBranchLocationCode() {
		return branchLocationCode;
	}

	public void setBranchLocationCode(int branchLocationCode) {
		this.branchLocationCode = branchLocationCode;
	}

	public BigDecimal getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(BigDecimal labourRate) {
		this.labourRate = labourRate;
	}

	public BigDecimal getWastageRate() {
		return wastageRate;
	}

	public void setWastageRate(BigDecimal wastageRate) {
		this.wastageRate = wastageRate;
	}

	/**
	 * The is prefix is allowed for a boolean property, so this maps to cancelFlag.
	 */
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
