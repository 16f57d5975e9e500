/*
 * Counts the rows of a named table whose named column equals a master code, for the current tenant
 * and company, using one SQL count query. The table and column names are placed into the SQL text
 * rather than bound as parameters, so each name is checked against SQL_IDENTIFIER first.
 */
package com.acme.crm.service.api;

import com.acme.common.core.component.TenantIdentity;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.crm.service.BaseTransactionServiceForCRM;

import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmServiceApiImpl extends BaseTransactionServiceForCRM implements CrmServiceApi {

	@Autowired
	private CRMDataRepository crmDataRepository;

	/**
	 * Accepts letters, digits and underscores that do not start with a digit, optionally joined by
	 * dots, e.g. "crm.customer"; spaces, quotes and other signs fail.
	 */
	private static final Pattern SQL_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*");

	@Override
	public long getMasterValueCount(String entityName, Integer masterCode, String fieldName) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		Number count = (Number) crmDataRepository.createSQLQuery("select count(*) from " + checkIdentifier(entityName) + " where " + checkIdentifier(fieldName)
				+ " = :code and TenantCode = :t and CompCode = :c").setParameter("code", masterCode).setParameter("t", tenant.getTenantCode())
				.setParameter("c", tenant.getCompCode()).uniqueResult();
		// count(*) without grouping returns exactly one row, so uniqueResult gives a number here.
		return count.longValue();
	}

	private static String checkIdentifier(String name) {
		// A null or non-matching name throws IllegalArgumentException before any query is built.
		if (name == null || !SQL_IDENTIFIER.matcher(name).matches()) {
			throw new IllegalArgumentException("Invalid SQL identifier");
		}
		return name;
	}
}
