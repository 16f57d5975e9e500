/*
 * Maps one row of labour_type_applicable_to_category, linking a category code to a labour type
 * with a cancel flag, keyed by tenant, company and master codes through @Id on the getters.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The labour types that apply to a category, in the inventory engine.
 */
@Entity
@Table(name = "labour_type_applicable_to_category")
public class InventoryLabourTypeApplicableToCategoryEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * Plain int code of the category; no relation mapping ties it to another entity here, so
	 * matching is by value.
	 */
	private int categoryCode;
	/**
	 * Held as a String, while InventorySubCategoryMasterEntity keeps labourType as an int, so
	 * comparing the two needs a conversion.
	 */
	private String labourType;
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

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getLabourType() {
		return labourType;
	}

	public void setLabourType(String labourType) {
		this.labourType = labourType;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
