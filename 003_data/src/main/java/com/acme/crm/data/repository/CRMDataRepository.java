package com.acme.crm.data.repository;

import org.hibernate.SQLQuery;

/**
 * Data access on the crm engine's database of the current tenant.
 */
public interface CRMDataRepository {

	SQLQuery createSQLQuery(String queryString);
}
