/*
 * Adds card payment transaction support to the document database in one step. executeQuery sends
 * four native SQL statements, in a fixed order, through DocumentDataRepository inside a new
 * transaction on the document transaction manager. The module row goes in first because the menu
 * row points at its code. The table is dropped before it is recreated, so the CREATE builds the
 * column set written here rather than keeping an older table.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Version step that registers the card payment transaction module and its menu entry, then
 * rebuilds the card_transaction_details table. It returns false when the table cannot be created,
 * otherwise true. Each statement has its own
 * try, so a failure in one does not stop the later ones.
 */
@Component
public class Version10 implements VersionControlable{
	/**
	 * Repository through which each SQL string in this step is turned into a query and executed.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW suspends any caller transaction, so this step's writes commit or roll back
	 * apart from the caller's.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder query = new StringBuilder("");
		// INSERT IGNORE makes a rerun harmless: a row whose key already exists is skipped instead
		// of raising an error, and the catch below covers any other failure.
		query.append(" INSERT IGNORE INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Template`,`Controller`, `bundleName`,`CreationDateTime`,`ParentModule`,`Description`) VALUES ");
        query.append("('319','cardPaymentTransaction','Transaction Details','','components/doc/components/paymentEntry/cardPaymentTransactions','cardTransactionDetailsController','admin','2018-01-21 14:07:40',0,'Transaction Details')");
        
        try {
        	documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
		} catch (Exception e) {
		}
        
        StringBuilder menu = new StringBuilder("");
        menu.append(" INSERT IGNORE INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `OpenInNewTab`,`moduleCode`, `SequenceNo`)VALUES");
        // moduleCode 319 ties this menu entry to the module row inserted above, which is why that
        // insert runs first.
        menu.append("(100,'CardPayment Transaction Details','CardPayment Transaction Details',81,1,319,21) ");
        
        try {
        	documentDataRepository.createSQLQuery(menu.toString()).executeUpdate();
		} catch (Exception e) {
		}
        
        StringBuilder dropTable = new StringBuilder("");
        // Every run drops the table together with its rows, so any card transaction details stored
        // earlier are lost when this step repeats.
        dropTable.append(" DROP TABLE IF Exists `card_transaction_details` ");
        
        try {
        	documentDataRepository.createSQLQuery(dropTable.toString()).executeUpdate();
		} catch (Exception e) {
		}
        
        StringBuilder builder = new StringBuilder("");
		// The unique key named ownCode spans DocumentOwnCode, ReferenceId and CustomerCode, so two
		// rows with the same three values are refused. OwnCode alone is the auto-increment primary
		// key.
		builder.append(" CREATE TABLE IF NOT Exists `card_transaction_details` ( ")
		.append(" `OwnCode` INT(11) NOT NULL AUTO_INCREMENT, ")
		.append(" `DocumentOwnCode` BIGINT(12) NOT NULL DEFAULT '0', ")
		.append(" `TenantCode` INT(12) NOT NULL,")
		.append("`CompCode` INT(12) DEFAULT NULL, ")
		.append("   `TransactionNumber` VARCHAR(50) DEFAULT NULL, ")
		.append(" `Amount` DECIMAL(10,2) NOT NULL, ")
		.append(" `TotalInvoiceAmount` DECIMAL(10,2) NOT NULL, ")
		.append(" `ReferenceId` INT(12) NOT NULL, ")
		.append(" `EmployeeId` VARCHAR(50) NOT NULL, ")
		.append("  `Status` VARCHAR(10) NOT NULL COMMENT '1-for Approved(Uploaded),2-for Transaction Approved,3-for cancel transaction', ")
		.append(" `DeviceCode` INT(12) DEFAULT '0',")
		.append("`CustomerCode` INT(12) DEFAULT '0',")
		.append("`ApprovalCode` VARCHAR(11) DEFAULT '0',")
		.append("`MID` VARCHAR(11) DEFAULT NULL, ")
		.append("`TID` VARCHAR(11) DEFAULT NULL,")
	    .append(" `BatchNo` VARCHAR(11) DEFAULT NULL,")
	    .append("`RRN` VARCHAR(11) DEFAULT NULL,")
	    .append("`UploadDateTime` DATETIME DEFAULT NULL COMMENT 'Date Time of Upload',")
	    .append("`ApprovalDateTime` DATETIME DEFAULT NULL COMMENT 'Date Time Of Approval',")
	    .append(" `Remark` VARCHAR(50) DEFAULT NULL COMMENT 'Remark or Reason if any or narration',")
	    .append("`LogCode` INT(11) DEFAULT NULL COMMENT 'Log Code of user login',")
	    .append("`CardNumber` VARCHAR(20) DEFAULT NULL COMMENT 'card Number',")
	    .append("`CardCode` INT(11) DEFAULT NULL COMMENT 'cardCode',")
	    .append(" `CardType` VARCHAR(20) DEFAULT NULL COMMENT 'card Type',")
	    .append("`CardTypeCode` INT(10) DEFAULT NULL COMMENT 'card Type Code',")
	      .append(" `DocumentStatus` INT(12) DEFAULT '0' COMMENT 'Status of document (1 for cancelled ,2 for removed and 0 for restored)',")
		.append(" PRIMARY KEY (`OwnCode`), ")
		.append("UNIQUE KEY `ownCode` (`DocumentOwnCode`,`ReferenceId`,`CustomerCode`))");
		// Only this statement can change the result: an exception from the CREATE returns false,
		// while failures in the three earlier statements are ignored.
		try {
			documentDataRepository.createSQLQuery(builder.toString()).executeUpdate();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
