/*
 * Maps one row of constitutionwise_tax_slabs_master: a slab amount with its tax, surcharge, cess
 * and no-PAN tax percentages for a constitution code, keyed by tenant, company and master code.
 * JPA reaches every column through the getters, where the @Id annotations sit. Nothing here picks
 * a slab or computes tax; the class only carries the stored values.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A TDS slab of a constitution as replicated into the accounting engine.
 */
@Entity
@Table(name = "constitutionwise_tax_slabs_master")
public class ConstitutionwiseTaxSlabsMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * Links the slab to a constitution by code alone; there is no JPA relationship, so no join is
	 * loaded and no reference check is made here.
	 */
	private int constitutionCode;
	/**
	 * Amounts and percentages are doubles, so a decimal value such as 0.1 is held only
	 * approximately; any rounding of computed tax is left to the caller.
	 */
	private double slabAmount;
	private double taxPercent;
	private double surChargePercent;
	private double cessPercent;
	/**
	 * Kept separate from taxPercent; this class does not choose between the two, so the caller
	 * decides which rate applies.
	 */
	private double taxPercentageWithoutPanNo;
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

	public int getConstitutionCode() {
		return constitutionCode;
	}

	public void setConstitutionCode(int constitutionCode) {
		this.constitutionCode = constitutionCode;
	}

	public double getSlabAmount() {
		return slabAmount;
	}

	public void setSlabAmount(double slabAmount) {
		this.slabAmount = slabAmount;
	}

	public double getTaxPercent() {
		return taxPercent;
	}

	public void setTaxPercent(double taxPercent) {
		this.taxPercent = taxPercent;
	}

	public double getSurChargePercent() {
		return surChargePercent;
	}

	public void setSurChargePercent(double surChargePercent) {
		this.surChargePercent = surChargePercent;
	}

	public double getCessPercent() {
		return cessPercent;
	}

	public void setCessPercent(double cessPercent) {
		this.cessPercent = cessPercent;
	}

	public double getTaxPercentageWithoutPanNo() {
		return taxPercentageWithoutPanNo;
	}

	public void setTaxPercentageWithoutPanNo(double taxPercentageWithoutPanNo) {
		this.taxPercentageWithoutPanNo = taxPercentageWithoutPanNo;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
