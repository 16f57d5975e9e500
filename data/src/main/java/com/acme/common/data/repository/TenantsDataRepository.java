package com.acme.common.data.repository;

import org.hibernate.SQLQuery;

/**
 * Data access on the tenant engine's database of the current tenant.
 */
public interface TenantsDataRepository {

	SQLQuery createSQLQuery(String queryString);
}
