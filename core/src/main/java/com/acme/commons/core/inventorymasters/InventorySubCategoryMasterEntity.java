/*
 * Maps one row of sub_category_master: a named sub-category under a category code with an int
 * labour type and a cancel flag, keyed by tenant, company and master codes through @Id on the
 * getters.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A sub-category of a category with its labour type, in the inventory engine.
 */
@Entity
@Table(name = "sub_category_master")
public class InventorySubCategoryMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private int categoryCode;
	/**
	 * An int here, while InventoryLabourTypeApplicableToCategoryEntity holds labourType as a
	 * String.
	 */
	private int labourType;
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

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getLabourType() {
		return labourType;
	}

	public void setLabourType(int labourType) {
		this.labourType = labourType;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * Writes the same cancelFlag field as setCancelFlag; with property access the provider pairs
	 * accessors by name, and there is no getCancelflag, so this method is not a mapped property of
	 * its own.
	 */
	public void setCancelflag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
