/*
 * Applies the same s_program_* schema changes to two databases, tenants and document, and also
 * registers a module with a menu entry in the document database. executeQuery runs the tenant
 * helper first and the document helper second. Each helper wraps all of its statements in a single
 * try block, so the first failing statement skips the rest of that helper but not the other
 * helper. Errors are discarded at both levels, and executeQuery always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.repository.TenantsDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version80 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private TenantsDataRepository tenantsDataRepository;

	/**
	 * The tenant changes run before the document changes. Each helper catches its own exceptions,
	 * so a failure in the first does not prevent the second.
	 */
	public boolean executeQuery() {
		try {

			executeQueryForTenants();
			executeQueryForDocument();

		} catch (Exception e) {

		}

		return true;
	}

	@Transactional(value = "transactionManagerForTenant", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForTenants() {

		// A single try block covers all three ALTERs. If s_program_dbs already has EnableWorkflow,
		// for example, the first ALTER fails and the endpoint and locale ALTERs are skipped as
		// well.
		try {

			StringBuilder alterProgramDbsSql = new StringBuilder("");

			alterProgramDbsSql.append(" ALTER TABLE `s_program_dbs` ");
			// This one ALTER combines a column redefinition with six new columns. MySQL treats it
			// as a single statement, so one column that already exists causes the whole statement
			// to be rejected.
			alterProgramDbsSql.append(" CHANGE COLUMN `AllowedOrigins` `AllowedOrigins` VARCHAR(1000) NULL DEFAULT NULL , ");
			// Each of the five flag columns defaults to 1, so existing rows get 1 in each, while
			// NotifUrl starts as NULL.
			alterProgramDbsSql.append(" ADD COLUMN `EnableWorkflow` TINYINT(1) NOT NULL DEFAULT '1' AFTER `MessageBrokerPwd`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableNotification` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableWorkflow`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableSms` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableNotification`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableEmail` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableSms`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableFtp` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableEmail`, ");
			alterProgramDbsSql.append(" ADD COLUMN `NotifUrl` VARCHAR(100) NULL DEFAULT NULL AFTER `EnableFtp` ");

			tenantsDataRepository.createSQLQuery(alterProgramDbsSql.toString()).executeUpdate();

			StringBuilder alterProgramEndpointsSql = new StringBuilder("");

			alterProgramEndpointsSql.append(" ALTER TABLE `s_program_endpoints` ");
			// CHANGE COLUMN keeps the name and redefines the type and nullability in place.
			alterProgramEndpointsSql.append(" CHANGE COLUMN `ShortName` `ShortName` CHAR(20) NULL DEFAULT NULL , ");
			alterProgramEndpointsSql.append(" CHANGE COLUMN `Profile` `Profile` CHAR(20) NULL DEFAULT NULL , ");
			alterProgramEndpointsSql.append(" ADD COLUMN `stompWebSocketServer` VARCHAR(100) NULL DEFAULT NULL AFTER `HmacKey`, ");
			alterProgramEndpointsSql.append(" ADD COLUMN `NotifUrl` VARCHAR(100) NULL DEFAULT NULL AFTER `stompWebSocketServer` ");

			tenantsDataRepository.createSQLQuery(alterProgramEndpointsSql.toString()).executeUpdate();

			StringBuilder alterProgramLocaleSql = new StringBuilder("");

			alterProgramLocaleSql.append(" ALTER TABLE `s_program_locale` ");
			alterProgramLocaleSql.append(" CHANGE COLUMN `Locale` `Locale` CHAR(20) NULL DEFAULT NULL ");

			tenantsDataRepository.createSQLQuery(alterProgramLocaleSql.toString()).executeUpdate();

		} catch (Exception e) {
		}

	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForDocument() {

		// The module and menu inserts come first in this shared try block. They therefore still
		// happen when a later ALTER fails, but a failure in either insert skips all three ALTERs.
		try {

			// insert into modules
			StringBuilder insertModuleSql = new StringBuilder("");

			// INSERT IGNORE lets a rerun continue past an existing module 367 that clashes on a
			// unique key, instead of ending the block.
			insertModuleSql.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) VALUES ('1', '1', '367', 'sProgram', 'sProgram', '1', '', '0', '', '', 'components/sProgram/tpl/sProgram', 'sProgramDbsCtrl', '0', '0', '0', '1', 'sProgram', '1', '0', '0', '0', '0', '0', '2018-04-24 15:56:38', 'sProgram Configurations') ");
			documentDataRepository.createSQLQuery(insertModuleSql.toString()).executeUpdate();

			StringBuilder insertMenuSql = new StringBuilder("");

			// insert for MainMenu
			insertMenuSql.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`, `UseAsWidget`, `WidgetType`) VALUES ('1', '1', '5485', 'sProgram Configuration', '', '0', '0', '0', '1', '0', '', '', '367', '', '0', '0', '1')  ");
			documentDataRepository.createSQLQuery(insertMenuSql.toString()).executeUpdate();

			StringBuilder alterProgramDbsSql = new StringBuilder("");

			// This is the same ALTER text as the tenant helper but sent through the document
			// repository, so both databases get identical columns. Keep both copies in step when
			// changing either one.
			alterProgramDbsSql.append(" ALTER TABLE `s_program_dbs` ");
			alterProgramDbsSql.append(" CHANGE COLUMN `AllowedOrigins` `AllowedOrigins` VARCHAR(1000) NULL DEFAULT NULL , ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableWorkflow` TINYINT(1) NOT NULL DEFAULT '1' AFTER `MessageBrokerPwd`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableNotification` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableWorkflow`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableSms` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableNotification`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableEmail` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableSms`, ");
			alterProgramDbsSql.append(" ADD COLUMN `EnableFtp` TINYINT(1) NOT NULL DEFAULT '1' AFTER `EnableEmail`, ");
			alterProgramDbsSql.append(" ADD COLUMN `NotifUrl` VARCHAR(100) NULL DEFAULT NULL AFTER `EnableFtp` ");

			documentDataRepository.createSQLQuery(alterProgramDbsSql.toString()).executeUpdate();

			StringBuilder alterProgramEndpointsSql = new StringBuilder("");

			alterProgramEndpointsSql.append(" ALTER TABLE `s_program_endpoints` ");
			alterProgramEndpointsSql.append(" CHANGE COLUMN `ShortName` `ShortName` CHAR(20) NULL DEFAULT NULL , ");
			alterProgramEndpointsSql.append(" CHANGE COLUMN `Profile` `Profile` CHAR(20) NULL DEFAULT NULL , ");
			alterProgramEndpointsSql.append(" ADD COLUMN `stompWebSocketServer` VARCHAR(100) NULL DEFAULT NULL AFTER `HmacKey`, ");
			alterProgramEndpointsSql.append(" ADD COLUMN `NotifUrl` VARCHAR(100) NULL DEFAULT NULL AFTER `stompWebSocketServer` ");

			documentDataRepository.createSQLQuery(alterProgramEndpointsSql.toString()).executeUpdate();

			StringBuilder alterProgramLocaleSql = new StringBuilder("");

			alterProgramLocaleSql.append(" ALTER TABLE `s_program_locale` ");
			alterProgramLocaleSql.append(" CHANGE COLUMN `Locale` `Locale` CHAR(20) NULL DEFAULT NULL ");

			documentDataRepository.createSQLQuery(alterProgramLocaleSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

	}

}
