/*
 * Maps one row of purity_master: a purity described by text and a print name, given both as a raw
 * purity value and as a percentage, with byte settings for standard-rate use and rate display and
 * a display sequence number. Tenant, company and master codes form the key via @Id on the getters.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A purity with its percentage and rate display settings, in the inventory engine.
 */
@Entity
@Table(name = "purity_master")
public class InventoryPurityMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String description;
	private String printAs;
	/**
	 * Stored separately from purityinPercentage; neither setter derives the other, so both must be
	 * set for them to agree.
	 */
	private BigDecimal purity;
	private BigDecimal purityinPercentage;
	/**
	 * Byte setting rather than boolean; its values are coded outside this class and it starts at
	 * 0.
	 */
	private byte standardRatePurity;
	/**
	 * Byte setting whose values are coded outside this class; 0 when never set.
	 */
	private byte useforRateDisplay;
	/**
	 * An int, so rows never given a number all hold 0.
	 */
	private int rateDisplaySequenceNo;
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

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getPurityinPercentage() {
		return purityinPercentage;
	}

	public void setPurityinPercentage(BigDecimal purityinPercentage) {
		this.purityinPercentage = purityinPercentage;
	}

	public byte getStandardRatePurity() {
		return standardRatePurity;
	}

	public void setStandardRatePurity(byte standardRatePurity) {
		this.standardRatePurity = standardRatePurity;
	}

	public byte getUseforRateDisplay() {
		return useforRateDisplay;
	}

	public void setUseforRateDisplay(byte useforRateDisplay) {
		this.useforRateDisplay = useforRateDisplay;
	}

	public int getRateDisplaySequenceNo() {
		return rateDisplaySequenceNo;
	}

	public void setRateDisplaySequenceNo(int rateDisplaySequenceNo) {
		this.rateDisplaySequenceNo = rateDisplaySequenceNo;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
