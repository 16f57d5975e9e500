/*
 * Maps one row of cost_center_master, keyed by tenant, company and master code, with a name, a
 * group code and name, and a cancel flag. JPQL must use the entity name AccountCostCenterMaster
 * from @Entity rather than the class name. Access runs through the annotated getters, and each
 * method only stores or returns its field.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A cost center with its group, replicated into the accounting engine.
 */
@Entity(name = "AccountCostCenterMaster")
@Table(name = "cost_center_master")
public class CostCenterMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * Group code and group name are held side by side as plain values; nothing ties them together,
	 * so updating one needs the other set as well.
	 */
	private int groupCode;
	private String groupName;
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

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
