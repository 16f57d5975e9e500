/*
 * Applies one data change and two schema changes across two databases: a menu row is added through
 * the document repository, then a BlockRestore flag column is added to two tables through the SCM
 * repository. executeQuery calls the document helper before the SCM helper and returns true no
 * matter what happened. Each statement has its own try block that discards errors, so a failed
 * statement never stops the ones after it.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version75 implements VersionControlable {

	@Autowired
	private SCMDataRepository scmDataRepository;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * The outer catch drops anything the helpers throw, so the true result says nothing about
	 * whether any statement succeeded.
	 */
	@Override
	public boolean executeQuery() {

		try {

			executeQueryForDocument();

			// Runs only after the document helper returns; the order comes solely from this call
			// sequence.
			executeQueryForScm();

		} catch (Exception e) {

		}

		return true;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	private boolean executeQueryForDocument() {
		StringBuilder insertMenuSql = new StringBuilder("");

		// Plain INSERT, not INSERT IGNORE: if a row with the same key already exists, the insert
		// fails and the catch below discards the error.
		insertMenuSql.append(" insert into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) values('1','1','101','Scheme Pending For Specific Days','Scheme Pending For Specific Days','82','78','2','0','0','','','157','{\"reportId\":15,\"popup\":true,\"modalClass\":1}','16') ");

		try {

			documentDataRepository.createSQLQuery(insertMenuSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		return true;

	}

	@Transactional(value = "transactionManagerForSCM", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	private boolean executeQueryForScm() {
		StringBuilder ALTERorderMetalSql = new StringBuilder("");

		// Existing rows get 0 because the new NOT NULL column defaults to 0. If the column already
		// exists, MySQL rejects the ALTER and the error is ignored.
		ALTERorderMetalSql.append(" ALTER TABLE `order_metal_advance` ADD COLUMN `BlockRestore` TINYINT(1) DEFAULT 0 NOT NULL AFTER `TaxOnAdvance` ");

		try {

			scmDataRepository.createSQLQuery(ALTERorderMetalSql.toString()).executeUpdate();

		} catch (Exception e) {

		}
		// This is the same column added to the ledger table, in its own try block, so it still
		// runs when the ALTER above failed.
		StringBuilder ALTERsavingSchemeSql = new StringBuilder(" ALTER TABLE `saving_scheme_ledger` "
				+ "ADD COLUMN `BlockRestore` TINYINT(1) DEFAULT 0 NOT NULL AFTER `BenefitValue` ");
		ALTERsavingSchemeSql.append(" ");

		try {

			scmDataRepository.createSQLQuery(ALTERsavingSchemeSql.toString()).executeUpdate();

		} catch (Exception e) {

		}
		return true;
	}

}
