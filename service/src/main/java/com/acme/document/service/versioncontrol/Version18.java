/*
 * Runs three named SQL script files through SqlFileRunner, one each for the document, SCM and
 * inventory databases. Each method carries its own transaction manager with REQUIRES_NEW.
 * executeQuery calls them in document, SCM, inventory order and returns true even if a step
 * throws. Each step catches its own exceptions, so a failing script does not stop the next one.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version18 implements VersionControlable {

	@Autowired
	private SqlFileRunner sqlFileRunner;

	@Override
	public boolean executeQuery() {
//IMPORTANT : transaction manger should be in order of commit as per need
		try {
			executeQueryForDocument();
			executeQueryForScm();
			executeQueryForInventory();
		} catch (Exception e) {

		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {
		try {
			// The second argument labels the target database, and the runner's return value is
			// discarded here.
			sqlFileRunner.executeSqlQueries("customer order menu related queries.sql", "Document");
		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm() {
		try {

			// Unlike the other two steps, this one passes on the runner's own result and falls
			// back to true only when the call throws.
			return sqlFileRunner.executeSqlQueries("customer Order PO Location Master Val Range Master Related Queries.sql",
					"Scm");
		} catch (Exception e) {
		}
		return true;
	}
	
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInventory() {
		try {

			sqlFileRunner.executeSqlQueries("PO Location Master For Inventory.sql", "Inventory");
		} catch (Exception e) {
		}
		return true;
	}

}
