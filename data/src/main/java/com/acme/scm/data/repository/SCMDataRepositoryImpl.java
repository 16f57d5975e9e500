/*
 * Wraps the shared generic repository on the scm session factory and adds a typed lookup by id
 * plus native SQL helpers that share one parameter binder.
 */
package com.acme.scm.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SCMDataRepositoryImpl extends AbstractGenericRepositoryImpl implements ScmRepository {

	@Autowired
	public SCMDataRepositoryImpl(SessionFactory sessionFactoryForSCM) {
		super(sessionFactoryForSCM);
	}

	@Override
	public <T> T getById(Class<T> persistentClass, Serializable id) {
		// The cast is unchecked; it holds only when getDataById returns an instance of
		// persistentClass.
		return (T) getDataById(persistentClass, id);
	}

	@Override
	public List<Map<String, Object>> getMapList(String sql, Map<String, ?> params) {
		// Rows come back as alias-keyed maps, so a column selected as code is read with
		// get("code").
		return bind(createSQLQuery(sql), params).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
	}

	@Override
	public int executeSql(String sql, Map<String, ?> params) {
		return bind(createSQLQuery(sql), params).executeUpdate();
	}

	private static SQLQuery bind(SQLQuery query, Map<String, ?> params) {
		// Values that are Collections bind as lists and others as single values; a null map leaves
		// the query unbound.
		if (params != null)
			for (Map.Entry<String, ?> e : params.entrySet())
				if (e.getValue() instanceof Collection)
					query.setParameterList(e.getKey(), (Collection<?>) e.getValue());
				else
					query.setParameter(e.getKey(), e.getValue());
		return query;
	}
}
