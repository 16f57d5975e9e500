package com.acme.common.data.repository;

import java.io.Serializable;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CommonDataRepositoryImpl extends AbstractGenericRepositoryImpl implements CommonDataRepository {

	@Autowired
	public CommonDataRepositoryImpl(SessionFactory sessionFactoryForCommon) {
		super(sessionFactoryForCommon);
	}

	@Override
	public Object getById(Class persistentClass, Serializable id) {
		return getDataById(persistentClass, id);
	}

	@Override
	public Object getFieldValue(Class persistentClass, Serializable id, String fieldName) {
		return getFieldValues(persistentClass, id, fieldName);
	}

	@Override
	public <T> List<T> getAll(Class<T> persistentClass) {
		return getAllData(persistentClass);
	}
}
