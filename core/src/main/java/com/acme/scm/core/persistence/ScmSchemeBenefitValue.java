/*
 * Entity for a scheme's benefit value in one month. It adds monthNo to the key inherited from
 * ScmMasterRecord, so each scheme can hold one row per month number.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A scheme's benefit value for a month, copied into the SCM engine.
 */
@Entity
@Table(name = "scheme_benefit_value")
public class ScmSchemeBenefitValue extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private int monthNo;
	/**
	 * Not part of the key, so for a given scheme and month only one row can exist, whatever its
	 * masterType.
	 */
	private int masterType;
	private BigDecimal benefitValue;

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

	public BigDecimal getBenefitValue() {
		return benefitValue;
	}

	public void setBenefitValue(BigDecimal benefitValue) {
		this.benefitValue = benefitValue;
	}
}
