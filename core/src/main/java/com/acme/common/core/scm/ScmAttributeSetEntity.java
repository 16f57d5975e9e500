/*
 * Maps one row of scm_attribute_set as a JPA entity whose identity is the tenant, company and
 * master code triple of ScmMasterKey, with a name as its only other column. Two instances with
 * equal triples denote the same persisted set, and the @Id getters must match the key's property
 * names and types.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * An attribute set of scm items, replicated from the masters.
 */
@Entity
@Table(name = "scm_attribute_set")
@IdClass(ScmMasterKey.class)
public class ScmAttributeSetEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;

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
}
