/*
 * Adds two nullable columns to SCM item tables, an ExportForOnline column on scm_item_master and
 * an ExpectedPoRate DECIMAL(15,2) on scm_item_suppliers, and always reports success.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version265 implements VersionControlable {

	@Autowired
	private SCMDataRepository scmDataRepository;

	/**
	 * @see VersionControlable#executeQuery()
	 */
	@Override
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// Each ALTER has its own try block, so a failure on the first table, such as the column
		// already existing, does not stop the second.
		try {
			String itemMasterQuery = " ALTER TABLE `scm_item_master` "
					+ "ADD COLUMN `ExportForOnline` TINYINT(4) DEFAULT 0 NULL AFTER `ItemChanged` ";
			scmDataRepository.createSQLQuery(itemMasterQuery).executeUpdate();
		} catch (Exception e) {
		}
		try {
			String itemSuppliersQuery = " ALTER TABLE `scm_item_suppliers` "
					+ "ADD COLUMN `ExpectedPoRate` DECIMAL(15,2) NULL AFTER `CancelFlag` ";
			scmDataRepository.createSQLQuery(itemSuppliersQuery).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * @see VersionControlable#runAtStartup()
	 */
	@Override
	public boolean runAtStartup() {
		// Answers false unconditionally, whatever state the database is in.
		return false;
	}

}
