/*
 * Maps one sales_commission_type_master row as a JPA entity keyed by tenant, company and master
 * code through ScmMasterKey, carrying a description and a cancel flag. The @Id getters must keep
 * the names and int types of the key's properties.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A sales commission type, replicated from the masters.
 */
@Entity
@Table(name = "sales_commission_type_master")
@IdClass(ScmMasterKey.class)
public class ScmSalesCommissionTypeMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String description;
	/**
	 * cancelFlag is a primitive boolean, so it is false until set, and the class itself neither
	 * removes nor hides a record when it is true.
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
