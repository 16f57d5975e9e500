package com.acme.common.data.repository;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Criterion;

/**
 * Data access on the common engine's database of the current tenant.
 */
public interface CommonDataRepository {

	Criteria createCriteria(Class persistentClass);

	Criteria createCriteria(Class persistentClass, String alias);

	Query createQuery(String queryString);

	SQLQuery createSQLQuery(String queryString);

	<T> T getById(Class<T> persistentClass, Serializable id);

	Object getFieldValue(Class persistentClass, Serializable id, String fieldName);

	<T> List<T> getAll(Class<T> persistentClass);

	<T> List<T> getAll(Class<T> persistentClass, List<Criterion> filters, Map<String, String> orderBy,
			Integer fromNumber, Integer maxLimit);

	List<Object[]> getResultFromQuery(String queryString);

	String getSingleValueFromQuery(String queryString, DataType dataType);

	<T> T save(T object);

	<T> T saveOrUpdate(T object);

	<T> T update(T object);

	void delete(Object object);

	TenantIdentity getTenantIdentity();

	/** The branch of a location of the current firm; 0 when the location has none. */
	int getBranchCode(int locationCode);

	/** The in-transit locations of the branches of these locations, one map (key inTransitLoc) each. */
	List<Map<String, Integer>> getIntransitLocationList(List<Integer> locationList);
}
