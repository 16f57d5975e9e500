/*
 * Converts loosely typed request values and result-row values into LocalDate, int and BigDecimal,
 * and binds the tenant and company codes of the current tenant. The accounting services call these
 * static helpers while they build queries and read rows; each tenant-filtered query names those
 * codes ":tenantCode" and ":compCode".
 */
package com.acme.accounting.service;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.hibernate.Query;

import com.acme.common.core.component.TenantIdentity;

/**
 * Helpers shared by the accounting services: request values as dates and numbers, tenant binding.
 */
final class AccountingSupport {

	private AccountingSupport() {
	}

	/**
	 * Null or blank input gives null. Text starting with a yyyy-MM-dd pattern keeps only its first
	 * ten characters, so any time part is dropped. Any other text must be in dd/MM/yyyy form, or
	 * the parse throws.
	 */
	static LocalDate date(Object value) {
		if (value == null || value.toString().trim().isEmpty()) {
			return null;
		}
		if (value instanceof LocalDate) {
			return (LocalDate) value;
		}
		if (value instanceof java.sql.Date) {
			return ((java.sql.Date) value).toLocalDate();
		}
		if (value instanceof Date) {
			return new java.sql.Date(((Date) value).getTime()).toLocalDate();
		}
		String text = value.toString().trim();
		return text.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(text.substring(0, 10))
				: LocalDate.parse(text, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	/**
	 * Null or blank input gives 0, which callers read as "not given". Decimal text is cut toward
	 * zero by intValue, so "12.9" gives 12.
	 */
	static int integer(Object value) {
		return value == null || value.toString().trim().isEmpty() ? 0 : new BigDecimal(value.toString().trim()).intValue();
	}

	/**
	 * Null gives zero. Unlike integer, a blank string reaches the BigDecimal constructor and
	 * throws NumberFormatException.
	 */
	static BigDecimal decimal(Object value) {
		return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}

	/**
	 * The query text must declare both :tenantCode and :compCode, because both are always set on
	 * it.
	 */
	static Query tenant(Query query, TenantIdentity tenant) {
		return query.setParameter("tenantCode", tenant.getTenantCode()).setParameter("compCode", tenant.getCompCode());
	}
}
