/*
 * Adds a nullable MongoDBHost2 column after CacheType to s_program_dbs. The same ALTER runs once
 * through the document repository and once through the tenants repository. Each run has its own
 * try block, so a failure in one, such as the column already existing on a later run, does not
 * stop the other, and true is returned either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.repository.TenantsDataRepository;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version205 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private TenantsDataRepository tenantsDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		String alterSProgramDbQuery = "ALTER TABLE `s_program_dbs` ADD COLUMN `MongoDBHost2` VARCHAR(50) NULL DEFAULT NULL AFTER `CacheType`";
		try {
			documentDataRepository.createSQLQuery(alterSProgramDbQuery).executeUpdate();
		} catch (Exception e) {
		}

		// Same statement text as above, sent through the tenants repository.
		try {
			tenantsDataRepository.createSQLQuery(alterSProgramDbQuery).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}

}
