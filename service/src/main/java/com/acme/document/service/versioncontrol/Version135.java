/*
 * Adds an item-wise document-wise stock summary report to the document database: a modules row
 * with ModuleCode 389 and a menu row with OwnCode 5531 that points to it. executeQuery runs both
 * INSERT IGNORE statements in order, each in its own try, so a failing one is dropped and the
 * method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@DistributedTransactionManager.DistributedTx
@Component
public class Version135 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * When called through the Spring proxy, this runs in a new transaction on the document
	 * transaction manager, suspending any transaction the caller has open.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder modulesInsertDocumentWiseStock = new StringBuilder("");
		modulesInsertDocumentWiseStock.append(
				" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
		modulesInsertDocumentWiseStock.append(
				" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
		modulesInsertDocumentWiseStock.append(
				" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
		// Options is empty, so this module declares no route placeholders, unlike the report
		// modules with /: patterns.
		modulesInsertDocumentWiseStock.append(
				" `CreationDateTime`, `Description`,`Security`,`Action`) VALUES ('1', '1', '389', 'itemWiseDocumentWistStockSummaryReport', 'ItemWise DocumentWise Stock Summary Report', '1', '', '0', '', '', ");
		modulesInsertDocumentWiseStock.append(
				" 'components/documentTypeWiseReport/tpl/itemWiseDocWiseStockSummaryReport', 'itemWiseDocWiseStockSummaryReportCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', ");
		// CreationDateTime takes the column default; Security and Action are set to NULL.
		modulesInsertDocumentWiseStock.append(
				"'0', DEFAULT, 'ItemWise DocumentWise Stock Summary Report', (NULL), (NULL) )");

		try {

			documentDataRepository.createSQLQuery(modulesInsertDocumentWiseStock.toString()).executeUpdate();

		} catch (Exception e) {
		}

		StringBuilder menuInsertDocumentWiseStock = new StringBuilder("");
		menuInsertDocumentWiseStock.append(
				" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
		menuInsertDocumentWiseStock.append(
				" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
		menuInsertDocumentWiseStock.append(
				" VALUES ('1', '1', '5531', 'ItemWise DocumentWise Stock Summary Report', 'ItemWise DocumentWise Stock Summary Report', '0', '0', '0', ");
		// moduleCode '389' ties this entry to the module inserted above; SequenceNo is 1 and
		// moduleOptions is empty.
		menuInsertDocumentWiseStock.append(
				" '1', '0', '', '', '389', '', '1' )");

		try {

			documentDataRepository.createSQLQuery(menuInsertDocumentWiseStock.toString()).executeUpdate();

		} catch (Exception e) {
		}
		
		// Returns true regardless of whether either insert applied or was skipped.
		return true;

	}
	
}
