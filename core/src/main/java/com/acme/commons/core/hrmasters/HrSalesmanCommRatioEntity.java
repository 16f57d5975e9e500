/*
 * Maps a row of Salesman_commission_ratio to the JPA entity SalesmanCommissionRatio: a salesman
 * count and up to four assistant salesman codes, keyed on masterCode. Columns come from the
 * getter/setter pairs, with @Column renaming the four assistant properties.
 */
package com.acme.commons.core.hrmasters;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * How a commission is shared among a salesman and up to four assistants, replicated into the HR engine.
 */
@Entity(name = "SalesmanCommissionRatio")
@Table(name = "Salesman_commission_ratio")
public class HrSalesmanCommRatioEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private boolean cancelFlag;
	/**
	 * Stored as a String rather than a number, so any arithmetic on it needs parsing by the
	 * caller.
	 */
	private String noOfSalesman;
	/**
	 * Integer wrappers, so an unused assistant slot can hold null instead of 0.
	 */
	private Integer assSalesman1;
	private Integer assSalesman2;
	private Integer assSalesman3;
	private Integer assSalesman4;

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
	 * Identity is masterCode alone; tenantCode and compCode above are plain columns that do not
	 * separate rows.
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

	public String getNoOfSalesman() {
		return noOfSalesman;
	}

	public void setNoOfSalesman(String noOfSalesman) {
		this.noOfSalesman = noOfSalesman;
	}

	/**
	 * Overrides the column name that would otherwise come from the property assSalesman1; renaming
	 * the getter keeps this column but changes the property name that JPQL queries use.
	 */
	@Column(name = "AssistantSalesman1")
	public Integer getAssSalesman1() {
		return assSalesman1;
	}

	public void setAssSalesman1(Integer assSalesman1) {
		this.assSalesman1 = assSalesman1;
	}

	@Column(name = "AssistantSalesman2")
	public Integer getAssSalesman2() {
		return assSalesman2;
	}

	public void setAssSalesman2(Integer assSalesman2) {
		this.assSalesman2 = assSalesman2;
	}

	@Column(name = "AssistantSalesman3")
	public Integer getAssSalesman3() {
		return assSalesman3;
	}

	public void setAssSalesman3(Integer assSalesman3) {
		this.assSalesman3 = assSalesman3;
	}

	@Column(name = "AssistantSalesman4")
	public Integer getAssSalesman4() {
		return assSalesman4;
	}

	public void setAssSalesman4(Integer assSalesman4) {
		this.assSalesman4 = assSalesman4;
	}
}
