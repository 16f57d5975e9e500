/*
 * Maps one row of scheme_benefit_value: a BigDecimal benefit value for a scheme master code and
 * month number, with a master type, another master's parent code and type, and a user code. Its
 * key has four parts, adding monthNo to tenant, company and master codes, so one scheme holds at
 * most one row per month number.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The benefit value of a scheme for a month number, in the inventory engine.
 */
@Entity
@Table(name = "scheme_benefit_value")
public class SchemeBenefitValueEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * Part of the key, so two rows for the same scheme may differ only by month number.
	 */
	private int monthNo;
	private int masterType;
	private int otherMasterParentCode;
	private int otherMasterParentMasterType;
	private BigDecimal benefitValue;
	/**
	 * Plain int code of a user; 0 when never set.
	 */
	private int userCode;
	/**
	 * A Byte here, not a boolean as in the other masters, so it can be null and holds a number
	 * instead of true or false.
	 */
	private Byte cancelFlag;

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

	@Id
	public int getMonthNo() {
		return monthNo;
	}

	public void setMonthNo(int monthNo) {
		this.monthNo = monthNo;
	}

	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public int getOtherMasterParentCode() {
		return otherMasterParentCode;
	}

	public void setOtherMasterParentCode(int otherMasterParentCode) {
		this.otherMasterParentCode = otherMasterParentCode;
	}

	public int getOtherMasterParentMasterType() {
		return otherMasterParentMasterType;
	}

	public void setOtherMasterParentMasterType(int otherMasterParentMasterType) {
		this.otherMasterParentMasterType = otherMasterParentMasterType;
	}

	public BigDecimal getBenefitValue() {
		return benefitValue;
	}

	public void setBenefitValue(BigDecimal benefitValue) {
		this.benefitValue = benefitValue;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public Byte getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(Byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
