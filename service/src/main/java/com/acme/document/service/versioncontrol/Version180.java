/*
 * Sets the bundleName of two modules for tenant 1 in the document database. Module 365 gets a
 * comma-separated list of three bundles, and module 366 is cleared to an empty string.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version180 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean  executeQuery() {
		
		StringBuilder sqlNativeQuery = new StringBuilder(100);
		sqlNativeQuery.append(" UPDATE modules SET bundleName = 'docEntry,docComp,reports'  WHERE tenantCode =1 AND moduleCode =365 ");
		// Each update has its own try block, so a failure on module 365 does not stop the update
		// to module 366. Both failures are swallowed, and true is returned.
		try {
			documentDataRepository.createSQLQuery(sqlNativeQuery.toString()).executeUpdate();
		}catch (Exception e) {
		}
		StringBuilder sqlNativeQuery2 = new StringBuilder(100);
		sqlNativeQuery2.append(" UPDATE modules SET bundleName = ''  WHERE tenantCode =1 AND moduleCode =366 ");
		try {
			documentDataRepository.createSQLQuery(sqlNativeQuery2.toString()).executeUpdate();
		}catch (Exception e) {
		}
		return true;
	}
}
