/*
 * Maps one row of indirect_tax_nature: a named tax nature with effective-from and effective-up-to
 * values, a tax scope code and a cancel flag, keyed by tenant, company and master code. JPQL must
 * use the entity name IndirectTaxNature from @Entity. Access goes through the annotated getters;
 * the class does not test whether a nature is in effect on any date.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A nature of indirect tax with its validity, replicated into the accounting engine.
 */
@Entity(name = "IndirectTaxNature")
@Table(name = "indirect_tax_nature")
public class IndirectTaxNatureMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	/**
	 * Both bounds are kept as text and never parsed here, so any date comparison, and the format
	 * it assumes, is left to the caller.
	 */
	private String effectiveFrom;
	private String effectiveUpTo;
	/**
	 * A byte code whose values this class does not define; it only holds -128 to 127.
	 */
	private byte taxScope;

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

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getEffectiveFrom() {
		return effectiveFrom;
	}

	public void setEffectiveFrom(String effectiveFrom) {
		this.effectiveFrom = effectiveFrom;
	}

	public String getEffectiveUpTo() {
		return effectiveUpTo;
	}

	public void setEffectiveUpTo(String effectiveUpTo) {
		this.effectiveUpTo = effectiveUpTo;
	}

	public byte getTaxScope() {
		return taxScope;
	}

	public void setTaxScope(byte taxScope) {
		this.taxScope = taxScope;
	}
}
