/*
 * Holds the tenant, company and master codes that form AttributeMaster's embedded key. Its getters
 * have no @Column, so each code maps to a column named after its property.
 */
package com.acme.inventory.core.persistence.document;

import javax.persistence.Embeddable;

/**
 * Key of an inventory master row: tenant, company and master code.
 */
@Embeddable
public class AttributeMasterId implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each code is a primitive int, so an unset one reads as 0.
	 */
	private int tenantCode;
	private int compCode;
	private int masterCode;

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

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}
}
