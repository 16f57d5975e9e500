/*
 * Spring repository bean that binds the accounting SessionFactory to the shared generic repository
 * implementation. All of AccountingDataRepository's behaviour comes from that base class.
 */
package com.acme.accounting.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AccountingDataRepositoryImpl extends AbstractGenericRepositoryImpl implements AccountingDataRepository {

	/**
	 * Spring injects a SessionFactory through this constructor; the parameter name
	 * sessionFactoryForAccount can help choose among several SessionFactory beans.
	 */
	@Autowired
	public AccountingDataRepositoryImpl(SessionFactory sessionFactoryForAccount) {
		super(sessionFactoryForAccount);
	}
}
