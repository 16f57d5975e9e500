package com.acme.inventory.data.repository;

import com.acme.common.core.component.TenantIdentity;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;

/**
 * Data access on the inventory engine's database of the current tenant.
 */
public interface InventoryDataRepository {

	Criteria createCriteria(Class persistentClass);

	Query createQuery(String queryString);

	SQLQuery createSQLQuery(String queryString);

	List<Integer> getChilds(Class persistentClass, int parentCode, int masterType);

	List<Integer> getChilds(String entityName, int parentCode, int masterType);

	List<Integer> getChilds(String entityName, int parentCode, int masterType, int compCode, int tenantCode);

	TenantIdentity getTenantIdentity();

	<T> T save(T object);

	<T> T saveOrUpdate(T object);

	void delete(Object object);

	void flush();

	/** Runs native SQL with named parameters (collections expand to IN lists); rows come as column-alias maps. */
	List<Map<String, Object>> getMapList(String sql, Map<String, ?> params);

	/** Runs a native insert, update or delete with named parameters; returns the row count. */
	int executeSql(String sql, Map<String, ?> params);
}
