/*
 * Gives the tenant engine's repository the shared base class's data access, on the session factory
 * injected as sessionFactoryForTenant. It adds nothing of its own.
 */
package com.acme.common.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TenantsDataRepositoryImpl extends AbstractGenericRepositoryImpl implements TenantsDataRepository {

	@Autowired
	public TenantsDataRepositoryImpl(SessionFactory sessionFactoryForTenant) {
		super(sessionFactoryForTenant);
	}
}
