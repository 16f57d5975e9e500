/*
 * Contract for Hibernate data access on the accounting database. It offers builders for criteria,
 * HQL and native SQL queries, lookups of child codes, the tenant identity, and save, merge,
 * saveOrUpdate, delete and evict of objects.
 */
package com.acme.accounting.data.repository;

import com.acme.common.core.component.TenantIdentity;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;

/**
 * Data access on the accounting engine's database of the current tenant.
 */
public interface AccountingDataRepository {

	Criteria createCriteria(Class persistentClass);

	Query createQuery(String queryString);

	SQLQuery createSQLQuery(String queryString);

	/**
	 * Three overloads of the child lookup take the entity as a class or by name, and the last also
	 * takes explicit company and tenant codes.
	 */
	List<Integer> getChilds(Class persistentClass, int parentCode, int masterType);

	List<Integer> getChilds(String entityName, int parentCode, int masterType);

	List<Integer> getChilds(String entityName, int parentCode, int masterType, int compCode, int tenantCode);

	TenantIdentity getTenantIdentity();

	<T> T save(T object);

	/**
	 * Returns Object, unlike the generic save and saveOrUpdate, so callers must cast the result of
	 * merge.
	 */
	Object merge(Object object);

	<T> T saveOrUpdate(T object);

	void delete(Object object);

	void evict(Object object);
}
