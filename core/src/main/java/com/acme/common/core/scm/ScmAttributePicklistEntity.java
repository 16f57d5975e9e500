/*
 * Maps one pick-list row of scm_attribute_picklist as a JPA entity keyed by tenant, company and
 * master code through ScmMasterKey. The three @Id getters must keep the names and int types of
 * that key's properties.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A pick-list value of an scm item attribute, replicated from the masters.
 */
@Entity
@Table(name = "scm_attribute_picklist")
@IdClass(ScmMasterKey.class)
public class ScmAttributePicklistEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * attributeCode is not part of the key, so the mapping alone does not stop two master codes
	 * from carrying the same attributeCode and name.
	 */
	private int attributeCode;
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

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
