/*
 * Sets restrictCancel, restrictChange and restrictDelete to 1 on template 38 in the document
 * database, in a transaction of its own; any exception is discarded and the method always returns
 * true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version218 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		try {
			// Running this again sets the same values, and a missing template matches zero rows
			// without an error.
			String sqlQuery = " UPDATE template SET restrictCancel=1 , restrictChange=1 , restrictDelete=1 WHERE templateCode=38 ";

			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();

		} catch (Exception e) {
		}

		return true;
	}
}
