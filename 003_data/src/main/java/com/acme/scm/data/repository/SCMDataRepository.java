package com.acme.scm.data.repository;

import com.acme.common.core.component.TenantIdentity;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;

/**
 * Data access on the scm engine's database of the current tenant.
 */
public interface SCMDataRepository {

	Criteria createCriteria(Class persistentClass);

	Query createQuery(String queryString);

	SQLQuery createSQLQuery(String queryString);

	List<Integer> getChilds(Class persistentClass, int parentCode, int masterType);

	List<Integer> getChilds(String entityName, int parentCode, int masterType);

	List<Integer> getChilds(String entityName, int parentCode, int masterType, int compCode, int tenantCode);

	TenantIdentity getTenantIdentity();

	<T> T getById(Class<T> persistentClass, Serializable id);
}
