/*
 * Maps one sub_category_master row as a JPA entity keyed by tenant, company and master code
 * through ScmMasterKey. Its name, categoryCode and labourType are plain columns with no logic
 * between them.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A sub-category of an inventory category, replicated from the masters.
 */
@Entity
@Table(name = "sub_category_master")
@IdClass(ScmMasterKey.class)
public class ScmSubCategoryMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * categoryCode lies outside the key, so master codes stay unique per tenant and company across
	 * all categories.
	 */
	private int categoryCode;
	private int labourType;
	/**
	 * The accessors are isCancelflag and setCancelflag, so the bean property is cancelflag with a
	 * lower-case f, not the cancelFlag spelling of the other master entities, and queries must use
	 * cancelflag.
	 */
	private boolean cancelflag;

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

	public boolean isCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}
}
