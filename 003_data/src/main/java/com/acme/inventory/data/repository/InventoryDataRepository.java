package com.acme.inventory.data.repository;

import com.acme.common.core.component.TenantIdentity;

import java.util.List;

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
}
