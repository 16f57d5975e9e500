/*
 * Holds one row of labour_charges_type: a named charges type with a calculation-basis code and a
 * decimal rate for labour, the same pair for wastage, and a cancel flag. Tenant, company and
 * master codes together identify a row. Because @Id sits on the getters, the persistence provider
 * reads and writes state through these accessors rather than the fields, so each getter/setter
 * pair must keep matching names and types.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A labour charges type with its default labour and wastage rates, in the inventory engine.
 */
@Entity
@Table(name = "labour_charges_type")
public class InventoryLabourChargesTypeEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String printAs;
	/**
	 * Byte code for how labourRate is applied; its values are defined outside this class, and an
	 * instance whose setter is never called holds 0.
	 */
	private byte labourCalcOn;
	/**
	 * Compare rates with compareTo, since BigDecimal.equals also checks scale, so 2.5 and 2.50 are
	 * not equal.
	 */
	private BigDecimal labourRate;
	private byte wastageCalcOn;
	private BigDecimal wastageRate;
	/**
	 * Primitive boolean, so a new instance starts uncancelled (false).
	 */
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

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}

	public byte getLabourCalcOn() {
		return labourCalcOn;
	}

	public void setLabourCalcOn(byte labourCalcOn) {
		this.labourCalcOn = labourCalcOn;
	}

	public BigDecimal getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(BigDecimal labourRate) {
		this.labourRate = labourRate;
	}

	public byte getWastageCalcOn() {
		return wastageCalcOn;
	}

	public void setWastageCalcOn(byte wastageCalcOn) {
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
