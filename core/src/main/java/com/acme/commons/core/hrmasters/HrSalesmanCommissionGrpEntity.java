/*
 * Maps a row of salesman_commission_group to the JPA entity SalesmanCommissionGroup: a described
 * group with a one-byte commission type, carrying tenant, company and cancel columns.
 */
package com.acme.commons.core.hrmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A salesman commission group replicated into the HR engine.
 */
@Entity(name = "SalesmanCommissionGroup")
@Table(name = "salesman_commission_group")
public class HrSalesmanCommissionGrpEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private boolean cancelFlag;
	private String description;
	/**
	 * A byte, so only codes from -128 to 127 fit; nothing here gives the values a meaning or
	 * checks them.
	 */
	private byte commissionType;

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

	/**
	 * Property access applies; masterCode alone is the identity, so tenantCode and compCode do not
	 * distinguish rows.
	 */
	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public byte getCommissionType() {
		return commissionType;
	}

	public void setCommissionType(byte commissionType) {
		this.commissionType = commissionType;
	}
}
