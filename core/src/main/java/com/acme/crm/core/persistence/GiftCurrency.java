/*
 * Maps one gift voucher kind under a tenant and company. The three @Id getters form a composite
 * key without an id class, so Hibernate uses the entity instance itself as the identifier, which
 * needs the class to be Serializable. A lookup by id therefore takes an instance with tenantCode,
 * compCode and masterCode set, and rows may share a masterCode under different tenants or
 * companies.
 */
package com.acme.crm.core.persistence;

import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A gift voucher kind of the CRM engine: rate, type and validity.
 */
@Entity
@Table(name = "gift_currency")
public class GiftCurrency implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private BigDecimal rate;
	private int type;
	/**
	 * A byte holds only -128 to 127.
	 */
	private byte validityPeriod;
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

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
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

	/**
	 * A get-prefixed boolean getter, which property access still maps as cancelFlag.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
