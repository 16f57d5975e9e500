/*
 * Composite key embedded in FirmFinYear: three non-null int columns compared by value. It has only
 * the implicit no-argument constructor, so a key is built empty and then filled through the three
 * setters.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a financial year of a firm: tenant, company and financial year code.
 */
@Embeddable
public class FirmFinYearId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int financialYearCode;

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "FinancialYearCode", nullable = false)
	public int getFinancialYearCode() {
		return financialYearCode;
	}

	public void setFinancialYearCode(int financialYearCode) {
		this.financialYearCode = financialYearCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FirmFinYearId)) {
			return false;
		}
		FirmFinYearId o = (FirmFinYearId) other;
		// Equal only when tenant, company and year code all match; null and other types fail the
		// instanceof test and give false.
		return tenantCode == o.tenantCode && compCode == o.compCode && financialYearCode == o.financialYearCode;
	}

	@Override
	public int hashCode() {
		// Hashes the same codes that equals compares, so equal keys always hash alike; a key of
		// (1, 2, 3) hashes to 30817.
		return Objects.hash(tenantCode, compCode, financialYearCode);
	}
}
