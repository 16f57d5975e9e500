/*
 * Applies a set of changes to two databases: a document-database part and an inventory-database
 * part, each declaring its own transaction manager. executeQuery runs the document part first,
 * then the inventory part. The document part inserts sixteen module rows in one statement and then
 * adds a cheque column. The inventory part adds one column to the item classification group table.
 * Every statement sits in its own catch-all, so failures are discarded, each method returns true,
 * and the whole step can be run again without raising errors.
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
public class Version198 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Autowired
	InventoryDataRepository inventoryDataRepository;

	/**
	 * Calls the two parts in a fixed order inside one catch-all. Neither part lets an exception
	 * out of its own statements, so the inventory part runs even when every document statement
	 * fails. The result is true in every case, so callers cannot tell from it whether anything
	 * changed.
	 */
	@Override
	public boolean executeQuery() {

		try {

			executeQueryForDocument();
			executeQueryForInventory();

		} catch (Exception e) {

		}
		return true;
	}

	/**
	 * Runs on the document database in a new transaction. The module insert and the column change
	 * are independent: a failed insert does not stop the ALTER, and the method returns true
	 * whatever happens.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {

		try {

			// The capacity is only the builder's starting size; if the text grows past it the
			// builder enlarges itself, so editing the rows needs no change here.
			StringBuilder moduleInsert = new StringBuilder(6478);

			// One multi-row INSERT IGNORE adds module rows for two ApplicationCode/TenantCode
			// pairs, 0/0 and 1/1: codes 278 and 280 to 285 for both pairs, 286 only for 1/1, and
			// 279 for both at the end. Each tuple must supply 28 values in the listed column
			// order; one tuple with a wrong count makes the whole statement fail, and then no row
			// is inserted. Rows that clash with an existing unique key are skipped instead of
			// failing, so a rerun leaves earlier rows untouched.
			moduleInsert.append(" INSERT IGNORE INTO `modules`(`ApplicationCode`,`TenantCode`,`ModuleCode`,`Name`,`Title`,`ModuleType`, ")
					.append(" `Options`,`TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`,`OpenInNewTab`, ")
					.append(" `AllowMultipleTabs`,`ParentModule`,`routeRequired`,`bundleName`,`engineCode`,`categoryCode`,`TagsRequired`,`CommentsRequired`, ")
					.append(" `AttachmentsRequired`,`IsActive`,`CreationDateTime`,`Description`,`Security`,`Action`)  ")
					.append(" VALUES('0','0','278','periodWisePartyStmtForDebtrs','Period Wise Party Statement For Debtors','1','','0','', ")
					.append(" '','components/billToBillAdjReports/templates/periodWisePartyStmtForDebtrs',NULL,'periodWisePartyStmtForDebtrsCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 15:48:45','Period Wise Party Statement For Debtors By SamP', ")
					.append(" NULL,NULL),('0','0','280','dueReceiptsandPaymentsRegister','dueReceiptsandPaymentsRegister','1','', ")
					.append(" '0','','','components/billToBillAdjReports/templates/dueReciptAndPayments',NULL,'dueReceiptAndPaymentsCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:49:44', ")
					.append(" 'dueReceiptsandPaymentsRegister',NULL,NULL), ")

					.append(" ('0','0','281','agewiseAnalysisofDueBillsRegister','agewiseAnalysisofDueBillsRegister','1','','0', ")
					.append(" '','','components/billToBillAdjReports/templates/ageWiseAnalysisOfDueBills',NULL,'agewiseAnalysisofDueBillsCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:53:04','agewiseAnalysisofDueBillsRegister', ")
					.append(" NULL,NULL), ")

					.append(" ('0','0','282','PartyStatementForDebtorsCreditors','Party Statement For Debtors Creditors','1','','0', ")
					.append(" '','','components/billToBillAdjReports/templates/partyStmtForCrDr',NULL,'partyStmtForCrDrCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 17:08:58','PartyStatementForDebtors', ")
					.append(" NULL,NULL), ")

					.append(" ('0','0','283','billsPendingMoreThanDays','Bills Pending More Than Days','1','','0','','', ")
					.append(" 'components/billToBillAdjReports/templates/billsPendingMoreThanDaysRpt',NULL,'billsPendingMoreThanDaysRptCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 17:22:19', ")
					.append(" 'This module is for getting reports of pending bills more than particular value of days.',NULL,NULL), ")

					.append(" ('0','0','284','daywisePendingPaymentSummary','Daywise Pending Payment Summary','1','','0','','', ")
					.append(" 'components/billToBillAdjReports/templates/daywisePendingPaymntSumryRpt',NULL,'daywisePendingPaymntSumryRptCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 17:25:20','This module is for getting reports of daywise pending payments.', ")
					.append(" NULL,NULL), ")

					.append(" ('0','0','285','referencePersonWisePendingBillSummaryReport','Reference PersonWise Pending Bill Summary Report', ")
					.append(" '1','','0','','','components/billToBillAdjReports/templates/referencePrsnwisePendingBillSmry',NULL, ")
					.append(" 'referencePrsnwisePendingBillSmryCtrl','0','0','0','1','docEntry,accountReport','1','0','0','0', ")
					.append(" '0','0','2017-11-20 12:35:53','Reference PersonWise Pending Bill Summary Report', ")
					.append(" NULL,NULL), ")

					.append(" ('1','1','278','periodWisePartyStmtForDebtrs','Period Wise Party Statement For Debtors','1','','0', ")
					.append(" '','','components/billToBillAdjReports/templates/periodWisePartyStmtForDebtrs',NULL,'periodWisePartyStmtForDebtrsCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:05:09', ")
					.append(" 'Period Wise Party Statement For Debtors By SamP',NULL,NULL), ")

					.append(" ('1','1','280','dueReceiptsandPaymentsRegister','dueReceiptsandPaymentsRegister','1','','0','', ")
					.append(" '','components/billToBillAdjReports/templates/dueReciptAndPayments',NULL,'dueReceiptAndPaymentsCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:51:09','dueReceiptsandPaymentsRegister', ")
					.append(" NULL,NULL), ")

					.append(" ('1','1','281','agewiseAnalysisofDueBillsRegister','agewiseAnalysisofDueBillsRegister','1','', ")
					.append(" '0','','','components/billToBillAdjReports/templates/ageWiseAnalysisOfDueBills',NULL,'agewiseAnalysisofDueBillsCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:53:24','agewiseAnalysisofDueBillsRegister', ")
					.append(" NULL,NULL), ")

					.append(" ('1','1','282','PartyStatementForDebtorsCreditors','Party Statement For Debtors Creditors','1','', ")
					.append(" '0','','','components/billToBillAdjReports/templates/partyStmtForCrDr',NULL,'partyStmtForCrDrCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 17:09:59','PartyStatementForDebtors', ")
					.append(" NULL,NULL), ")

					.append(" ('1','1','283','billsPendingMoreThanDays','Bills Pending More Than Days','1','','0','','','components/billToBillAdjReports/templates/billsPendingMoreThanDaysRpt', ")
					.append(" NULL,'billsPendingMoreThanDaysRptCtrl','0','0','0','1','docEntry,accountReport','1','0','0','0','0', ")
					.append(" '0','2017-11-19 17:22:38','This module is for getting reports of pending bills more than particular value of days.', ")
					.append(" NULL,NULL), ")

					.append(" ('1','1','284','daywisePendingPaymentSummary','Daywise Pending Payment Summary','1','','0','','', ")
					.append(" 'components/billToBillAdjReports/templates/daywisePendingPaymntSumryRpt',NULL,'daywisePendingPaymntSumryRptCtrl', ")
					.append(" '0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 17:25:36','This module is for getting reports of daywise pending payments.', ")
					.append(" NULL,NULL), ")

					.append(" ('1','1','285','referencePersonWisePendingBillSummaryReport','Reference PersonWise Pending Bill Summary Report', ")
					.append(" '1','','0','','','components/billToBillAdjReports/templates/referencePrsnwisePendingBillSmry',NULL, ")
					.append(" 'referencePrsnwisePendingBillSmryCtrl','0','0','0','1','docEntry,accountReport','1','0','0','0','0', ")
					.append(" '0','2017-11-20 12:36:16','Reference PersonWise Pending Bill Summary Report',NULL,NULL), ")

					.append(" ('1','1','286','custAcc','customerAccount','1','','0','','','components/CustomerLedgerReport/custAccGeneration', ")
					.append(" '','CustAccGeneration','1','1','0','1','accounts','2','0','1','0','0','0','2017-11-27 15:05:24', ")
					.append(" 'Option To Add Customer Account','0','0'), ")

					.append(" ('0','0','279','acBalancesFrGrp','Account Balances For Group','1','','0','','','components/billToBillAdjReports/templates/acBalancesFrGroupCtrl', ")
					.append(" NULL,'acBalancesFrGroupCtrl','0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:17:13', ")
					.append(" 'Account Balances For Group !!!',NULL,NULL), ")

					.append(" ('1','1','279','acBalancesFrGrp','Account Balances For Group','1','','0','','','components/billToBillAdjReports/templates/acBalancesFrGroupCtrl', ")
					.append(" NULL,'acBalancesFrGroupCtrl','0','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2017-11-19 16:08:17', ")
					.append(" 'Account Balances For Group !!!',NULL,NULL) ");

					
			 // Any exception here, such as a malformed tuple, is discarded by the empty catch, and
			 // the modules table is left unchanged. Row 286 differs from the report rows: it uses
			 // the 'accounts' bundle, an empty-string HelpTemplate, and '0' for Security and
			 // Action where the others use NULL.
			 documentDataRepository.createSQLQuery(moduleInsert.toString()).executeUpdate();

		} catch (Exception e) {

		}
		
		// The ALTER is built outside the try but runs inside its own, so it is attempted even when
		// the insert above failed.
		StringBuilder columnAlter = new StringBuilder(136);
		// The default fills the new NOT NULL column with 0 in existing rows, and AFTER places it
		// next to ChqInHandAccount. Any error is discarded, including the one a rerun raises when
		// the column already exists.
		columnAlter.append(" ALTER IGNORE TABLE `received_bank_cheques` ADD COLUMN `CopyOfBouncedDocOwnCode` BIGINT(20) DEFAULT 0 NOT NULL AFTER `ChqInHandAccount` ");
		try {
			 documentDataRepository.createSQLQuery(columnAlter.toString()).executeUpdate();
		} catch (Exception e) {
		}
		

		

		return true;
	}

	/**
	 * Runs on the inventory database in its own new transaction, and it is called after the
	 * document part.
	 */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInventory() {

		// version 198 for inventory
		try {
			StringBuilder alterQuery = new StringBuilder(136);
			// The new column is nullable with no default, so existing rows hold NULL in it. With
			// no AFTER clause, it is appended as the last column.
			alterQuery.append(" ALTER IGNORE TABLE `item_classificationgroup`ADD PrintingFileForLabelingImg VARCHAR(45) ");
			
			// Errors are discarded and the method still reports true, including the
			// duplicate-column error a second run would raise.
			inventoryDataRepository.createSQLQuery(alterQuery.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
		
	}

}
