/*
 * Applies schema step 82 to the document database by running four statements through
 * documentDataRepository. All four run in the one new transaction opened by executeQuery. A single
 * flag starts true, and each failed step can only clear it, so the result is true only if no step
 * counts as failed. The two table ALTERs get a second look in their catch blocks, where a SHOW
 * COLUMNS probe decides whether the failure means the columns were added on an earlier run.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Schema step 82 adds a menu row and widens or extends three program tables. It returns
 * false when a statement fails, except an ALTER whose added columns are already present, and
 * true otherwise.
 */
@Component
public class Version82 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW on transactionManagerForDocument suspends any caller transaction and runs this
	 * step in its own, so a rollback by the caller does not reach it.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// Each statement has its own try, so one failure does not skip the later ones. For example,
		// on a rerun where EnableWorkflow already exists, the endpoint and locale changes still
		// run.
		boolean allApplied = true;
		try {
		StringBuilder menuInsert = new StringBuilder("");
		// In MySQL, INSERT IGNORE turns a duplicate-key clash into a warning, so a rerun that
		// finds this menu row under the same key reaches no catch.
		menuInsert.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES ('1', '1', '5485', 'sProgram Configuration', '', '0', '0', '0', '1', '0', '', '', '367', '', '0')  ");
		documentDataRepository.createSQLQuery(menuInsert.toString()).executeUpdate();
		} catch (Exception e) {
			allApplied = false;
		}
		try {

		StringBuilder programDbsAlter = new StringBuilder("");
		programDbsAlter.append(" ALTER TABLE `s_program_dbs` ");
		programDbsAlter.append(" CHANGE COLUMN `AllowedOrigins` `AllowedOrigins` VARCHAR(1000) NULL DEFAULT NULL , ");
		// Each AFTER names the column added by the clause above it, so the six new columns follow
		// MessageBrokerPwd in this order. Existing rows get 1 in the five flag columns through NOT
		// NULL DEFAULT '1'.
		programDbsAlter.append(" ADD COLUMN `EnableWorkflow` TINYINT(1) NOT NULL DEFAULT '1' AFTER `MessageBrokerPwd`, ");
		programDbsAlter.append(" ADD COLUMN `EnableNotification` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableWorkflow`, ");
		programDbsAlter.append(" ADD COLUMN `EnableSms` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableNotification`, ");
		programDbsAlter.append(" ADD COLUMN `EnableEmail` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableSms`, ");
		programDbsAlter.append(" ADD COLUMN `EnableFtp` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableEmail`, ");
		programDbsAlter.append(" ADD COLUMN `NotifUrl` VARCHAR(100) NULL DEFAULT NULL AFTER `EnableFtp` ");
		documentDataRepository.createSQLQuery(programDbsAlter.toString()).executeUpdate();
		} catch (Exception e) {
			// NotifUrl is added last, so its presence marks an earlier successful run. The probe
			// runs outside any try, so an error here leaves executeQuery. Example: on a rerun the
			// duplicate EnableWorkflow column makes the ALTER throw, SHOW COLUMNS returns one row,
			// and allApplied stays true.
			if (documentDataRepository.createSQLQuery(" SHOW COLUMNS FROM `s_program_dbs` LIKE 'NotifUrl' ").list().isEmpty()) {
				allApplied = false;
			}
		}
		try {

		StringBuilder programEndpointsAlter = new StringBuilder("");
		programEndpointsAlter.append(" ALTER TABLE `s_program_endpoints` ");
		programEndpointsAlter.append(" CHANGE COLUMN `ShortName` `ShortName` CHAR(20) NULL DEFAULT NULL , ");
		programEndpointsAlter.append(" CHANGE COLUMN `Profile` `Profile` CHAR(20) NULL DEFAULT NULL , ");
		programEndpointsAlter.append(" ADD COLUMN `stompWebSocketServer` VARCHAR(100) NULL DEFAULT NULL AFTER `HmacKey`, ");
		programEndpointsAlter.append(" ADD COLUMN `NotifUrl` VARCHAR(100) NULL DEFAULT NULL AFTER `stompWebSocketServer` ");
		documentDataRepository.createSQLQuery(programEndpointsAlter.toString()).executeUpdate();
		} catch (Exception e) {
			if (documentDataRepository.createSQLQuery(" SHOW COLUMNS FROM `s_program_endpoints` LIKE 'NotifUrl' ").list().isEmpty()) {
				allApplied = false;
			}
		}
		try {

		StringBuilder programLocaleAlter = new StringBuilder("");
		programLocaleAlter.append(" ALTER TABLE `s_program_locale` ");
		// This CHANGE has no presence probe, so any failure here clears allApplied.
		programLocaleAlter.append(" CHANGE COLUMN `Locale` `Locale` CHAR(20) NULL DEFAULT NULL ");
		documentDataRepository.createSQLQuery(programLocaleAlter.toString()).executeUpdate();

		
		}catch(Exception e) {
			allApplied = false;
		}

		return allApplied;
	}
}
