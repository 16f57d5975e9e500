/*
 * Adds a report module with its menu entry in the document database, and extends a report result
 * table in the inventory database with eight more columns. executeQuery calls the document step
 * and then the inventory step. Each step is annotated with its own transaction manager and
 * REQUIRES_NEW and catches its own errors, so the inventory change still runs when the document
 * inserts fail, and true is returned in every case.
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
public class Version278 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	@Override
	public boolean executeQuery() {
		try {
			executeQueryForDocument();
			executeQueryForInventory();
		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {

		try {
			// Both inserts share one try block, so if the module insert throws, the menu insert is
			// skipped. INSERT IGNORE keeps an existing key from causing that on a rerun.
			String query = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','574','itemWiseCurrentSalesRpt','Criteria Based Sales Search Report','1','/:reportParams?popup','0','','','components/itemWiseReport/templates/itemWiseCurrentStkRptData','','itemWiseCurrentStkRptCtrl','1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01','Criteria Based Sales Search Report','0','') ";
			documentDataRepository.createSQLQuery(query).executeUpdate();

			// moduleCode 574 ties this menu entry to the module above. moduleOptions carries the
			// JSON {"reportParams":2}, the same reportParams key that the module's Options route
			// /:reportParams?popup names.
			String query2 = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5609','Criteria Based Sales Search Report','ItemWise Current Stock Report','0','0','0','1','0','','','574','{\"reportParams\":2}','0') ";
			documentDataRepository.createSQLQuery(query2).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForInventory() {
		try {
			// One ALTER chains Field51 to Field58, each placed after the one before, starting
			// after Field50. Only Field58 is NOT NULL with default 0; the other seven accept NULL.
			String query = " ALTER TABLE `criteria_Skt_rpt_result` ADD COLUMN `Field51` DATE NULL AFTER `Field50`, ADD COLUMN `Field52` VARCHAR(150) NULL AFTER `Field51`, ADD COLUMN `Field53` BIGINT(20) NULL AFTER `Field52`, ADD COLUMN `Field54` VARCHAR(150) NULL AFTER `Field53`, ADD COLUMN `Field55` VARCHAR(150) NULL AFTER `Field54`, ADD COLUMN `Field56` DECIMAL(15,3) NULL AFTER `Field55`, ADD COLUMN `Field57` VARCHAR(150) NULL AFTER `Field56`, ADD COLUMN `Field58` BIGINT(20) DEFAULT 0 NOT NULL AFTER `Field57`  ";
			inventoryDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}

}
