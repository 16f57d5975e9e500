/*
 * Gives the common engine the shared data-access base class on the session factory injected as
 * sessionFactoryForCommon. The generic accessors hand straight on to the base class's protected
 * helpers. The two location lookups fetch the tenant and company through getTenantIdentity and
 * filter each query by them, so their answers depend on the identity in force when they run.
 */
package com.acme.common.data.repository;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CommonDataRepositoryImpl extends AbstractGenericRepositoryImpl implements CommonDataRepository {

	@Autowired
	public CommonDataRepositoryImpl(SessionFactory sessionFactoryForCommon) {
		super(sessionFactoryForCommon);
	}

	@Override
	public <T> T getById(Class<T> persistentClass, Serializable id) {
		// Unchecked cast of what the session's get returns, which is null when no row has that id.
		return (T) getDataById(persistentClass, id);
	}

	@Override
	public Object getFieldValue(Class persistentClass, Serializable id, String fieldName) {
		return getFieldValues(persistentClass, id, fieldName);
	}

	@Override
	public <T> List<T> getAll(Class<T> persistentClass) {
		return getAllData(persistentClass);
	}

	@Override
	public <T> List<T> getAll(Class<T> persistentClass, List<Criterion> filters, Map<String, String> orderBy,
			Integer fromNumber, Integer maxLimit) {
		return getAllData(persistentClass, filters, orderBy, fromNumber, maxLimit);
	}

	@Override
	public int getBranchCode(int locationCode) {
		// setMaxResults(1) stops uniqueResult from failing when several rows match.
		// getTenantIdentity is called once for each of the two parameters.
		Object branchCode = createQuery("select branchCode from LocationBranchInfo where id.tenantCode = :tenantCode"
				+ " and id.compCode = :compCode and id.locationCode = :locationCode")
				.setParameter("tenantCode", getTenantIdentity().getTenantCode()).setParameter("compCode", getTenantIdentity().getCompCode())
				.setParameter("locationCode", locationCode).setMaxResults(1).uniqueResult();
		// When there is no mapping row the result is 0; otherwise the value is cast to Integer.
		return branchCode == null ? 0 : (Integer) branchCode;
	}

	@Override
	public List<Map<String, Integer>> getIntransitLocationList(List<Integer> locationList) {
		// An empty list returns a fresh empty list without a query, so no empty in () list is ever
		// bound. A null list throws NullPointerException here.
		if (locationList.isEmpty())
			return new java.util.ArrayList<>();
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the alias inTransitLoc. Distinct
		// gives one entry per code even when several locations share a branch. Branches with no
		// in-transit location are dropped.
		return createQuery("select distinct bi.inTransitLocationCode as inTransitLoc from BranchInfo bi, LocationBranchInfo lbi"
				+ " where lbi.branchCode = bi.id.branchCode and lbi.id.tenantCode = bi.id.tenantCode and lbi.id.compCode = bi.id.compCode"
				+ " and bi.id.tenantCode = :tenantCode and bi.id.compCode = :compCode and lbi.id.locationCode in (:locations)"
				+ " and bi.inTransitLocationCode is not null")
				.setParameter("tenantCode", getTenantIdentity().getTenantCode()).setParameter("compCode", getTenantIdentity().getCompCode())
				.setParameterList("locations", locationList).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
	}
}
