/*
 * Maps one amount band of a branch call criterion as a JPA entity; because @Id sits on getOwnCode,
 * the provider reads and writes every column through the getters and setters rather than the
 * fields. No @Column names are given, so the columns follow the property names, and ownCode alone
 * is the key.
 */
package com.acme.crm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An amount range's share (percent) of a branch criterion's calls; read by native SQL in CallCenterModuleServiceImpl.
 */
@Entity
@Table(name = "call_centers_amountwise_call_criteria")
public class CallCentersAmountwiseCallCriteria implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int ownCode;
	/**
	 * A bare code, not a mapped association, so loading a row never loads the branch criterion.
	 */
	private int branchCriteriaOwnCode;
	/**
	 * The band bounds and the share are BigDecimal, which keeps scale: 25.0 and 25.00 are unequal
	 * under equals, but compareTo gives 0.
	 */
	private BigDecimal fromAmount;
	private BigDecimal toAmount;
	private BigDecimal amountwisePercentage;
	private boolean cancelFlag;

	@Id
	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getBranchCriteriaOwnCode() {
		return branchCriteriaOwnCode;
	}

	public void setBranchCriteriaOwnCode(int branchCriteriaOwnCode) {
		this.branchCriteriaOwnCode = branchCriteriaOwnCode;
	}

	public BigDecimal getFromAmount() {
		return fromAmount;
	}

	public void setFromAmount(BigDecimal fromAmount) {
		this.fromAmount = fromAmount;
	}

	public BigDecimal getToAmount() {
		return toAmount;
	}

	public void setToAmount(BigDecimal toAmount) {
		this.toAmount = toAmount;
	}

	public BigDecimal getAmountwisePercentage() {
		return amountwisePercentage;
	}

	public void setAmountwisePercentage(BigDecimal amountwisePercentage) {
		this.amountwisePercentage = amountwisePercentage;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
