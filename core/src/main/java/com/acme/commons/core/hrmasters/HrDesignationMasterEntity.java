/*
 * Maps one row of the Designation_master table to a JPA entity whose query name is
 * DesignationMaster, so JPQL must say DesignationMaster rather than the class name. The row is a
 * designation name keyed by tenant, company and master code, with a cancel flag.
 */
package com.acme.commons.core.hrmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A designation replicated into the HR engine.
 */
@Entity(name = "DesignationMaster")
@Table(name = "Designation_master")
public class HrDesignationMasterEntity implements java.io.Serializable {

	/**
	 * Fixed at 1, so adding or removing properties does not change the version check used when
	 * instances are deserialized.
	 */
	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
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

	/**
	 * A boolean getter may use the get prefix, so this still maps to the property cancelFlag.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
