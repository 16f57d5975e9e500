/*
 * Upgrades the document database for card reconciliation. It adds two columns to
 * card_transaction_details, creates a reconcilation_exception_report table, and changes the
 * Options of one module row. The three native statements run in order inside executeQuery, each in
 * its own try block, so a failure is swallowed and the next still runs. The method returns true
 * regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description added new table.
 */


@Component
public class Version34 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Opens a new transaction on the document transaction manager for this call, separate from any
     * caller's.
     */
    @Transactional(value="transactionManagerForDocument",readOnly =false,propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery(){
        StringBuilder query = new StringBuilder("");
        // Both columns are added in one ALTER statement, so if either already exists the whole
        // statement fails and neither is added. ActivityLogId is placed after DocumentStatus,
        // while ReconcilationStatus goes at the end of the table.
        query.append(" ALTER TABLE `card_transaction_details` ADD COLUMN  `ReconcilationStatus` INT(11) DEFAULT 0  NULL COMMENT 'Reconcilation Status(0 for pending,1 for reconciled)' ,")
                .append("ADD COLUMN ActivityLogId INT(11) DEFAULT 0 NULL AFTER `DocumentStatus`");
        try {
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        } catch (Exception e) {
            // nothing to do here
        }

        StringBuilder query1 = new StringBuilder("");
        // IF NOT EXISTS makes a rerun a no-op rather than an error.
        query1.append(" CREATE TABLE IF NOT EXISTS `reconcilation_exception_report` (`OwnCode` INT(11) NOT NULL AUTO_INCREMENT,`ActivityLogID` INT(11) DEFAULT NULL COMMENT 'Reference Id Of Ativity Log Table',")
                .append(" `TenantCode` INT(11) DEFAULT NULL,`CompCode` INT(11) DEFAULT NULL,`TransactionNumber` VARCHAR(50) DEFAULT NULL,`Amount` DECIMAL(10,2) DEFAULT NULL,")
                .append(" `ReferenceId` INT(11) DEFAULT NULL,`EmployeeId` VARCHAR(50) DEFAULT NULL,`CustomerCode` INT(12) DEFAULT NULL COMMENT 'Customer Code',`DeviceCode` INT(12) DEFAULT NULL,`MID` VARCHAR(40) DEFAULT NULL,")
                .append(" `TID` VARCHAR(40) DEFAULT NULL,`CardNumber` VARCHAR(40) DEFAULT NULL COMMENT 'card Number',`ReconcileStatus` INT(3) DEFAULT NULL COMMENT 'Reconcilation Status(0 for pending,1 for match entry,2 for Amount Mismatch,3 for card Number mismatch,4 for tid mismatch,5 for mid mismatch,6 for entry not present)',")
                .append(" PRIMARY KEY (`OwnCode`)) ENGINE=INNODB AUTO_INCREMENT=141 DEFAULT CHARSET=latin1");

        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        }
        catch (Exception ignored) {
            // nothing to do here
        }

        StringBuilder query2 = new StringBuilder("");
        // If no row matches ModuleCode 314 for tenant 1, the statement is not an error; it simply
        // updates nothing.
        query2.append(" UPDATE modules SET OPTIONS ='/:modCode?popup' WHERE ModuleCode=314 AND TenantCode=1;");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        }
        catch (Exception ignored) {
            // nothing to do here
        }

        return true;
    }
}
