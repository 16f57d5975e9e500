/*
 * Maps one row of income_tax_sections_master: a named section with a print name, the code of its
 * TDS account and a cancel flag, keyed by tenant, company and master code. JPA reads each column
 * through the getters, where @Id sits. The class holds values only and performs no lookup of the
 * account it names.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An income tax section as replicated into the accounting engine.
 */
@Entity
@Table(name = "income_tax_sections_master")
public class IncomeTaxSectionsMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String printAs;
	/**
	 * An int code rather than a mapped relationship, so the account row is not joined or checked
	 * here and an unset code reads as 0.
	 */
	private int tdsAccountCode;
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

	public int getTdsAccountCode() {
		return tdsAccountCode;
	}

	public void setTdsAccountCode(int tdsAccountCode) {
		this.tdsAccountCode = tdsAccountCode;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
