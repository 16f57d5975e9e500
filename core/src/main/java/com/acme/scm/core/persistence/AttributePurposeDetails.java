/*
 * Maps one row of attribute_purpose_details, whose four codes are each marked @Id and together
 * form the key. One row thus stands for one attribute under one purpose for a tenant and company,
 * and the row has no columns besides its key.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An attribute taken up for a purpose (e.g. purchase orders).
 */
@Entity
@Table(name = "attribute_purpose_details")
public class AttributePurposeDetails implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int purposeCode;
	private int attributeCode;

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
	public int getPurposeCode() {
		return purposeCode;
	}

	public void setPurposeCode(int purposeCode) {
		this.purposeCode = purposeCode;
	}

	@Id
	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}
}
