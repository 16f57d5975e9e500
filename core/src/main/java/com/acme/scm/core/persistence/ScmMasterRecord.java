/*
 * Base mapping shared by the master records: it is not an entity or a table itself. Its
 * getter-mapped fields become columns in each subclass's table. Its three @Id getters give every
 * subclass the key of tenant, company and master code, and a subclass may add more @Id properties
 * to extend that key.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Key and cancel flag of a master record copied into the SCM engine.
 */
@MappedSuperclass
public abstract class ScmMasterRecord implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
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

	/**
	 * Not part of the key, so a cancelled record keeps its key and stays in the table.
	 */
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
