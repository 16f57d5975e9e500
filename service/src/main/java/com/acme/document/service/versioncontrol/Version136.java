/*
 * Adds account-merging support across two databases. executeQuery first runs the document step: it
 * inserts module 388, adds two columns to activity_log, and inserts menu 5547 pointing at that
 * module. It then runs the inventory step, which creates merg_inventory_movement and
 * merg_inventory_batchstock. Each statement sits in its own try, so a failing one is dropped, the
 * rest continue and true is returned. The CREATE TABLE and ALTER TABLE statements carry no
 * existence check, so where those objects already exist they raise an error that is caught, while
 * the INSERT IGNORE rows stay as they were.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version136 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	@Override
	public boolean executeQuery() {
		// Document changes come before the inventory tables; because every statement catches its
		// own exceptions, both steps run in turn.
		try {
			executeQueryForDocument();
			executeQueryForInventory();
		} catch (Exception e2) {
		}

		return true;
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRED)
	private void executeQueryForInventory() {
		// Both new tables share one shape: four columns with defaults and a non-unique by_key
		// index over all four, with no primary key, so the same key tuple can be stored more than
		// once.
		StringBuilder mergInventoryMovementTable = new StringBuilder("");
		mergInventoryMovementTable
				.append(" CREATE TABLE `merg_inventory_movement`( `OwnCode` BIGINT(20) DEFAULT 0 COMMENT 'inv_mov owncode', `TenantCode` INT(11) DEFAULT 1, ")
				.append(" `CompCode` INT(11) DEFAULT 1, `SupplierCode` INT(11) DEFAULT 0, INDEX `by_key` (`OwnCode`, `TenantCode`, `CompCode`, `SupplierCode`)) ");

		try {
			inventoryDataRepository.createSQLQuery(mergInventoryMovementTable.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder mergInventoryBatchstockTable = new StringBuilder("");
		mergInventoryBatchstockTable
				.append(" CREATE TABLE `merg_inventory_batchstock`( `OwnCode` BIGINT(20) DEFAULT 0 COMMENT 'inv_mov owncode', `TenantCode` INT(11) DEFAULT 1, ")
				.append(" `CompCode` INT(11) DEFAULT 1, `SupplierCode` INT(11) DEFAULT 0, INDEX `by_key` (`OwnCode`, `TenantCode`, `CompCode`, `SupplierCode`)) ");

		try {
			inventoryDataRepository.createSQLQuery(mergInventoryBatchstockTable.toString()).executeUpdate();
		} catch (Exception e) {
		}
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	private void executeQueryForDocument() {
		StringBuilder modulesInsertAccountMerging = new StringBuilder("");
		// Controller is empty and CreationDateTime is a fixed literal rather than DEFAULT, unlike
		// module 389.
		modulesInsertAccountMerging
				.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ")
				.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ")
				.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ")
				.append(" `CreationDateTime`, `Description`) VALUES ('1', '1', '388', 'Account Merging', 'Account Merging', '1', '', '0', '', '',  ")
				.append(" 'components/accountMerging/accountMerging', '', '1', '0', '0', '1', 'accounts', '0', '0', '0', '0', '0', '0', '2018-07-19 11:34:52', ")
				.append(" 'Allow To Account Merging') ");

		try {
			documentDataRepository.createSQLQuery(modulesInsertAccountMerging.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder activityLogAlterSql = new StringBuilder("");
		// StartDateTime is placed AFTER ActivityStatus, a column this same statement adds, so the
		// two clauses keep that order. ActivityStatus defaults to 0, which its column comment maps
		// to the start of a process.
		activityLogAlterSql.append(" ALTER TABLE `activity_log`  ")
				.append(" ADD COLUMN `ActivityStatus` INT(2) NULL DEFAULT '0' COMMENT '0=start process,1=end process' AFTER `subEntity`, ")
				.append(" ADD COLUMN `StartDateTime` DATETIME NULL DEFAULT NULL COMMENT 'process start date time' AFTER `ActivityStatus` ");

		try {
			documentDataRepository.createSQLQuery(activityLogAlterSql.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder menuInsertAccountMerging = new StringBuilder("");
		// Names CreateWidget in addition to the columns the other menu inserts use, set to '0';
		// moduleCode '388' links the entry to the module inserted above.
		menuInsertAccountMerging
				.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, ")
				.append(" `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`, ")
				.append(" `CreateWidget`) VALUES ('1', '1', '5547', 'Account Merging', 'Account Merging', '0', '0', '0', '1', '0', '', '', '388', '', '1','0') ");

		try {
			documentDataRepository.createSQLQuery(menuInsertAccountMerging.toString()).executeUpdate();
		} catch (Exception e) {
		}
	}
}
