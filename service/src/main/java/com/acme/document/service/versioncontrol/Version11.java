/*
 * Moves module 312 of tenant 1 to the top level by setting ParentModule to 0 and writing a fixed
 * creationdateTime, in a new transaction on transactionManagerForDocument.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version11 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder updateModulesParentSql = new StringBuilder("");
		updateModulesParentSql.append(" UPDATE modules SET ParentModule = 0,creationdateTime = '2017-01-01 01:01:01' WHERE tenantcode =1 AND modulecode = 312 ");

		// Any exception from the update is discarded, so the method returns true even when no row
		// matched or the statement failed.
		try {
			documentDataRepository.createSQLQuery(updateModulesParentSql.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
