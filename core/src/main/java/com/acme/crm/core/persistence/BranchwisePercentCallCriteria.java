/*
 * Maps one row of branchwise_percent_call_criteria: a branch code with a BigDecimal percentage and
 * a cancel flag. Unlike the inventory masters, ownCode alone is the key, so tenant and company
 * codes are ordinary columns and several rows can share a branch.
 */
package com.acme.crm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A branch's share (percent) of its documents put on regular call lists; read by native SQL in CallCenterModuleServiceImpl.
 */
@Entity
@Table(name = "branchwise_percent_call_criteria")
public class BranchwisePercentCallCriteria implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int ownCode;
	private int tenantCode;
	private int compCode;
	private int branchCode;
	/**
	 * Compare with compareTo, since BigDecimal.equals also checks scale.
	 */
	private BigDecimal branchwisePercentage;
	private boolean cancelFlag;

	@Id
	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public BigDecimal getBranchwisePercentage() {
		return branchwisePercentage;
	}

	public void setBranchwisePercentage(BigDecimal branchwisePercentage) {
		this.branchwisePercentage = branchwisePercentage;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
