/*
 * Declares the crm engine's data access. Each method matches a public method of the shared base
 * class, so CRMDataRepositoryImpl supplies all of them just by extending it.
 */
package com.acme.crm.data.repository;

import com.acme.common.core.component.TenantIdentity;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;

/**
 * Data access on the crm engine's database of the current tenant.
 */
public interface CRMDataRepository {

	Criteria createCriteria(Class persistentClass);

	Query createQuery(String queryString);

	SQLQuery createSQLQuery(String queryString);

	List<Integer> getChilds(String entityName, int parentCode, int masterType);

	TenantIdentity getTenantIdentity();

	<T> T save(T object);

	Object merge(Object object);

	<T> T saveOrUpdate(T object);
}
