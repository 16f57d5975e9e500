/*
 * Maps one row of gift_currency in the CRM engine, keyed by tenant, company and master code, with
 * a name, rate, type, validity period, scheme-use flag, deactivate value and cancel flag. JPA
 * accesses each column through the getters, where @Id sits. Apart from one renamed column, each
 * property maps to a column named after it, and no method does more than store or return its
 * field.
 */
package com.acme.commons.core.crmmasters;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A gift voucher kind (gift currency) replicated into the CRM engine.
 */
@Entity
@Table(name = "gift_currency")
public class GiftCurrencyMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	/**
	 * Rate and type are ints, so a fractional rate cannot be stored; the meaning of each type
	 * value is not defined in this class.
	 */
	private int rate;
	private int type;
	/**
	 * A byte, so the validity period can only range from -128 to 127 in whatever unit callers use.
	 */
	private byte validityPeriod;
	private byte useForScheme;
	/**
	 * An int rather than a boolean; this class does not say which values count as deactivated, and
	 * it is stored apart from cancelFlag.
	 */
	private int deactivate;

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

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public byte getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(byte validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	@Column(name = "UseForSchemeDiscount")
	public byte getUseForScheme() {
		return useForScheme;
	}

	public void setUseForScheme(byte useForScheme) {
		this.useForScheme = useForScheme;
	}

	public int getDeactivate() {
		return deactivate;
	}

	public void setDeactivate(int deactivate) {
		this.deactivate = deactivate;
	}
}
