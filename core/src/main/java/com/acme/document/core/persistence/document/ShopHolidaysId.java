/*
 * Embeddable composite key for ShopHolidays, made of company code, tenant code and master code and
 * compared by value so Hibernate can match it to loaded rows.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ShopHolidaysId implements Serializable {

	/**
	 * Primitive ints, so an unset part of the key is 0 rather than null.
	 */
	private int compCode;
	private int tenantCode;
	private int masterCode;

	public ShopHolidaysId() {
	}

	public ShopHolidaysId(int compCode, int tenantCode, int masterCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.masterCode = masterCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	/**
	 * Equal only when all three codes match; instanceof lets a subclass compare equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ShopHolidaysId))
			return false;
		ShopHolidaysId castOther = (ShopHolidaysId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterCode() == castOther.getMasterCode());
	}

	/**
	 * Uses the same field order as equals. For company 2, tenant 0 and master 5 it gives 631, then
	 * 23347, then 863844, wrapping on overflow.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterCode();
		return result;
	}

}
