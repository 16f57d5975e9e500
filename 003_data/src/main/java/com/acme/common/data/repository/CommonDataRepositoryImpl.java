package com.acme.common.data.repository;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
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
}
