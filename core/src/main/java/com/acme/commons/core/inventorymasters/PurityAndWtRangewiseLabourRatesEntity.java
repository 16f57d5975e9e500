/*
 * Maps one row of purity_and_weight_rangewise_labour_rates: for a category, a purity code and
 * value and a weight range from fromWt to toWt, the labour and wastage calculation codes and rates
 * that apply. It has the same rate fields as InventoryLabourChargesTypeEntity but uses Byte and
 * Integer wrappers, so these values may be null. Tenant, company and master codes form the key via
 * @Id on the getters.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Labour and wastage rates of a category by purity and weight range, in the inventory engine.
 */
@Entity
@Table(name = "purity_and_weight_rangewise_labour_rates")
public class PurityAndWtRangewiseLabourRatesEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private int categoryCode;
	/**
	 * Integer, so a row can leave the purity code null; it sits beside the purity value, and
	 * neither setter fills the other.
	 */
	private Integer purityCode;
	private BigDecimal purity;
	/**
	 * Range bounds are BigDecimal; nothing here checks that toWt is not below fromWt.
	 */
	private BigDecimal fromWt;
	private BigDecimal toWt;
	/**
	 * Byte wrapper, unlike the byte in InventoryLabourChargesTypeEntity, so an unset code is null,
	 * and unboxing it to byte throws NullPointerException.
	 */
	private Byte labourCalcOn;
	private BigDecimal labourRate;
	private Byte wastageCalcOn;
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

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public Integer getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(Integer purityCode) {
		this.purityCode = purityCode;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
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

	public Byte getLabourCalcOn() {
		return labourCalcOn;
	}

	public void setLabourCalcOn(Byte labourCalcOn) {
		this.labourCalcOn = labourCalcOn;
	}

	public BigDecimal getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(BigDecimal labourRate) {
		this.labourRate = labourRate;
	}

	public Byte getWastageCalcOn() {
		return wastageCalcOn;
	}

	public void setWastageCalcOn(Byte wastageCalcOn) {
		this.wastageCalcOn = wastageCalcOn;
	}

	public BigDecimal getWastageRate() {
		return wastageRate;
	}

	public void setWastageRate(BigDecimal wastageRate) {
		this.wastageRate = wastageRate;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
