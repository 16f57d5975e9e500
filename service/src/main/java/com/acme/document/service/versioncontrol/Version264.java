/*
 * Applies a one-off schema and data upgrade to two databases: executeQuery runs the document-side
 * changes first and the SCM column additions second, through the two private methods. Each private
 * method swallows its own exceptions, and executeQuery also catches anything they throw. The run
 * therefore never fails and executeQuery always returns true, even when only part of the upgrade
 * was applied.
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
public class Version264 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private SCMDataRepository scmDataRepository;

	/**
	 * @see VersionControlable#executeQuery()
	 */
	@Override
	public boolean executeQuery() {
		// The document changes run before the SCM changes. Because exceptions are swallowed in
		// both places, the SCM step still runs after a document failure.
		try {
			executeQueryForDocument();
			executeQueryForSCM();
		} catch (Exception e) {

		}
		return true;
	}

	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForSCM() {
		try {
			// The four columns are added in one ALTER statement. If any of them already exists, as
			// on a second run, MySQL rejects the whole statement, the catch below ignores the
			// error, and the table is left as it was.
			String orderMainQuery = " ALTER TABLE `order_main` "
					+ "ADD COLUMN `UnlockOrder` TINYINT(4) DEFAULT 0 NOT NULL COMMENT '0=Lock,1=Unlock' AFTER  `RateFreezeInstOwnCode`,"
					+ " ADD COLUMN `OperationDateTime` DATETIME NULL COMMENT 'unlock date time' AFTER `UnlockOrder`,"
					+ " ADD COLUMN  `UserCode` INT(11) DEFAULT 0 NOT NULL COMMENT 'which user unlock order' AFTER `OperationDateTime`,"
					+ " ADD COLUMN `RoleCode` INT(11)  DEFAULT 0 NOT NULL COMMENT 'which role unlock order' AFTER `UserCode` ";
			scmDataRepository.createSQLQuery(orderMainQuery).executeUpdate();
		} catch (Exception e) {

		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {
		// All six statements share one try block, so the first one that throws skips every
		// statement after it, and the method still returns true.
		try {
			String modulesOptionsQuery = " UPDATE `modules` SET `Options`='/:orderUnlock?' "
					+ "WHERE `TenantCode`='1' and `ModuleCode`='560' ";
			documentDataRepository.createSQLQuery(modulesOptionsQuery).executeUpdate();

			String menuOptionsQuery = " UPDATE `menu` SET `moduleOptions`='{\"orderUnlock\":false}' "
					+ "WHERE `TenantCode`='1' and `OwnCode`='5602' and `ModuleCode`=560 ";
			documentDataRepository.createSQLQuery(menuOptionsQuery).executeUpdate();

			// INSERT IGNORE lets a repeated run pass: a row that clashes with an existing unique
			// key is skipped instead of raising an error.
			String menuInsertQuery = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, "
					+ "`MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, "
					+ " `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo` "
					+ " ) VALUES ('1', '1', '5633', 'Unlock Customer Order', 'Unlock Customer Order', '0', '0', '0', "
					+ "'1', '0',  '', '', '560', '{\"orderUnlock\":true}', '0') ";
			documentDataRepository.createSQLQuery(menuInsertQuery).executeUpdate();

			String fieldConfigQuery = " UPDATE `master_field_definition` SET "
					+ "`ConfigurationLevel`='1' WHERE `ApplicationCode`='1' and "
					+ "`TenantCode`='1' and `MasterType`='901' and `FieldNo`='28' ";
			documentDataRepository.createSQLQuery(fieldConfigQuery).executeUpdate();

			// Removes field 28 settings of tenant 1 and master type 901 before the single row below
			// is inserted.
			String deleteSettingsQuery = " DELETE FROM customization_settings WHERE  FieldNo=28 "
					+ "and `TenantCode`='1' and `MasterType`='901' ";
			documentDataRepository.createSQLQuery(deleteSettingsQuery).executeUpdate();

			// Together with the delete above, this normally leaves a single field 28 setting for
			// tenant 1 and master type 901, with FieldValue 0 and an empty lookup value.
			String insertSettingsQuery = " INSERT IGNORE INTO `customization_settings` (`TenantCode`, `CompCode`, "
					+ "`ConfigLevel`, `EntityCode`, `MasterType`, `FieldNo`, `FieldValue`, `FieldLookupValue`) "
					+ "VALUES ('1', '1', '1', '0', '901', '28', '0', '') ";
			documentDataRepository.createSQLQuery(insertSettingsQuery).executeUpdate();
		} catch (Exception e) {

		}
		return true;
	}

}
