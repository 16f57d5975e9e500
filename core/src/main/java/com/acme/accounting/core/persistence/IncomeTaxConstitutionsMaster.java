/*
 * JPA entity for income_tax_constitutions_master: a named constitution under a section code, with
 * a print name, a type string, an amount limit and a cancel flag. Tenant, company and master code
 * are each marked @Id on their getters and form the key, so mapping goes through the getters.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A constitution (kind of deductee) under an income tax section.
 */
@Entity
@Table(name = "income_tax_constitutions_master")
public class IncomeTaxConstitutionsMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * Section code is a plain int with no mapped association, so loading a constitution does not
	 * load its section.
	 */
	private int sectionCode;
	private String printAs;
	private String type;
	/**
	 * Held as a double, so fractional values are approximate, and it reads 0.0 when unset.
	 */
	private double amountLimit;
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

	public int getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(int sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getAmountLimit() {
		return amountLimit;
	}

	public void setAmountLimit(double amountLimit) {
		this.amountLimit = amountLimit;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
