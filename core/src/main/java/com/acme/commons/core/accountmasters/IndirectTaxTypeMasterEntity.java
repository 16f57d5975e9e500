/*
 * Maps one row of indirect_tax_type: a named tax type under a tax nature code, with its state,
 * central, inter-state and cess rates, an HSN code and flags for reverse charge, goods or service
 * and HSN status, keyed by tenant, company and master code. JPA accesses every column through the
 * getters, where @Id sits. Nothing here adds the rates up or checks them against the percentage
 * text; the class carries stored values only.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A type of indirect tax (rates per part, HSN) replicated into the accounting engine.
 */
@Entity
@Table(name = "indirect_tax_type")
public class IndirectTaxTypeMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	/**
	 * Points at a tax nature by code only; there is no JPA relationship, so the nature is not
	 * loaded or checked with this row.
	 */
	private int taxNatureCode;
	/**
	 * Held as a String while the per-part rates below are doubles; the two are separate columns
	 * and this class never derives one from the other.
	 */
	private String percentage;
	/**
	 * Doubles, so a decimal rate such as 0.1 is held approximately; rounding of tax computed from
	 * them is left to the caller.
	 */
	private double stateTaxPer;
	private double centralTaxPer;
	private double interStateTax;
	/**
	 * An int, so an HSN code cannot keep a leading zero and an unset one reads as 0.
	 */
	private int hSNCode;
	private boolean reverseChargeApplicable;
	private boolean goodsOrService;
	private boolean hSNStatus;
	private double cessPer;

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

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getTaxNatureCode() {
		return taxNatureCode;
	}

	public void setTaxNatureCode(int taxNatureCode) {
		this.taxNatureCode = taxNatureCode;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public double getStateTaxPer() {
		return stateTaxPer;
	}

	public void setStateTaxPer(double stateTaxPer) {
		this.stateTaxPer = stateTaxPer;
	}

	public double getCentralTaxPer() {
		return centralTaxPer;
	}

	public void setCentralTaxPer(double centralTaxPer) {
		this.centralTaxPer = centralTaxPer;
	}

	public double getInterStateTax() {
		return interStateTax;
	}

	public void setInterStateTax(double interStateTax) {
		this.interStateTax = interStateTax;
	}

	/**
	 * The getter and setter names decide the mapped property name, so gethSNCode and sethSNCode,
	 * and the matching pair for hSNStatus, must keep exactly this spelling to stay bound to their
	 * columns.
	 */
	public int gethSNCode() {
		return hSNCode;
	}

	public void sethSNCode(int hSNCode) {
		this.hSNCode = hSNCode;
	}

	public boolean getReverseChargeApplicable() {
		return reverseChargeApplicable;
	}

	public void setReverseChargeApplicable(boolean reverseChargeApplicable) {
		this.reverseChargeApplicable = reverseChargeApplicable;
	}

	/**
	 * A single boolean for goods or service; which value means which is not set down in this
	 * class.
	 */
	public boolean getGoodsOrService() {
		return goodsOrService;
	}

	public void setGoodsOrService(boolean goodsOrService) {
		this.goodsOrService = goodsOrService;
	}

	public boolean gethSNStatus() {
		return hSNStatus;
	}

	public void sethSNStatus(boolean hSNStatus) {
		this.hSNStatus = hSNStatus;
	}

	public double getCessPer() {
		return cessPer;
	}

	public void setCessPer(double cessPer) {
		this.cessPer = cessPer;
	}
}
