package com.acme.scm.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import java.io.Serializable;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SCMDataRepositoryImpl extends AbstractGenericRepositoryImpl implements SCMDataRepository {

	@Autowired
	public SCMDataRepositoryImpl(SessionFactory sessionFactoryForSCM) {
		super(sessionFactoryForSCM);
	}

	@Override
	public <T> T getById(Class<T> persistentClass, Serializable id) {
		return (T) getDataById(persistentClass, id);
	}
}
