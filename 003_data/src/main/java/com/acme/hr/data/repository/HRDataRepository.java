package com.acme.hr.data.repository;

import org.hibernate.SQLQuery;

/**
 * Data access on the hr engine's database of the current tenant.
 */
public interface HRDataRepository {

	SQLQuery createSQLQuery(String queryString);
}
