/*
 * JPA entity for fixed_assets_group_master: a named group of a tenant and company that points at
 * three account codes (asset, depreciation and profit and loss) and carries a depreciation
 * percentage. Its key is the three @Id getters for tenant, company and master code, so mapping
 * goes through the getters.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A fixed assets group with its asset, depreciation and profit and loss accounts and yearly depreciation percent.
 */
@Entity
@Table(name = "fixed_assets_group_master")
public class FixedAssetsGroupMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * The account codes are plain ints with no mapped association, so they read 0 when unset and
	 * loading a group does not load the accounts.
	 */
	private int accountCode;
	private int depreciationAccountCode;
	private int pnlAccountCode;
	/**
	 * Held as a double, defaulting to 0.0 when unset.
	 */
	private double depreciationPer;
	/**
	 * Primitive, so an unset group reads as not cancelled.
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

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getDepreciationAccountCode() {
		return depreciationAccountCode;
	}

	public void setDepreciationAccountCode(int depreciationAccountCode) {
		this.depreciationAccountCode = depreciationAccountCode;
	}

	public int getPnlAccountCode() {
		return pnlAccountCode;
	}

	public void setPnlAccountCode(int pnlAccountCode) {
		this.pnlAccountCode = pnlAccountCode;
	}

	public double getDepreciationPer() {
		return depreciationPer;
	}

	public void setDepreciationPer(double depreciationPer) {
		this.depreciationPer = depreciationPer;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
