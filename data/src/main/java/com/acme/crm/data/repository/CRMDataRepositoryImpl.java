/*
 * Binds the shared base class to the session factory injected as sessionFactoryForCRM, which
 * fulfils the crm repository interface with no code of its own.
 */
package com.acme.crm.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CRMDataRepositoryImpl extends AbstractGenericRepositoryImpl implements CRMDataRepository {

	@Autowired
	public CRMDataRepositoryImpl(SessionFactory sessionFactoryForCRM) {
		super(sessionFactoryForCRM);
	}
}
