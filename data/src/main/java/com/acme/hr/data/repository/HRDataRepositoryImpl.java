/*
 * Binds the shared generic repository to the hr session factory; every interface method comes from
 * the base class, and this class only passes the factory in.
 */
package com.acme.hr.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class HRDataRepositoryImpl extends AbstractGenericRepositoryImpl implements HRDataRepository {

	@Autowired
	public HRDataRepositoryImpl(SessionFactory sessionFactoryForHR) {
		super(sessionFactoryForHR);
	}
}
