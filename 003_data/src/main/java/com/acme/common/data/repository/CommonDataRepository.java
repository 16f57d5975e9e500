package com.acme.common.data.repository;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;

/**
 * Data access on the common engine's database of the current tenant.
 */
public interface CommonDataRepository {

	Criteria createCriteria(Class persistentClass);

	Criteria createCriteria(Class persistentClass, String alias);

	Query createQuery(String queryString);

	SQLQuery createSQLQuery(String queryString);

	Object getById(Class persistentClass, Serializable id);

	Object getFieldValue(Class persistentClass, Serializable id, String fieldName);

	<T> List<T> getAll(Class<T> persistentClass);

	List<Object[]> getResultFromQuery(String queryString);

	String getSingleValueFromQuery(String queryString, DataType dataType);

	Object save(Object object);

	Object saveOrUpdate(Object object);

	Object update(Object object);

	void delete(Object object);

	TenantIdentity getTenantIdentity();
}
