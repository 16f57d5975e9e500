/*
 * Renames four field definitions for master type 321 on the document database, then applies schema
 * changes to the HR database. The HR step sends most of its statements through executeHR, which
 * lets duplicate column and duplicate index errors pass. A rerun after a partial failure can
 * therefore move past statements that already took effect. Any other failure in either step makes
 * the method return false.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.hr.data.repository.HRDataRepository;

import org.hibernate.JDBCException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version296 implements VersionControlable {

    @Autowired
    HRDataRepository hrDataRepository;

    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * The HR step runs only if the document step succeeded, and the result reflects both steps.
     */
    @Override
    public boolean executeQuery() {
        if (!executeQueryForDocument()) {
            return false;
        }
        return executeQueryHR();
    }

    /**
     * Annotated for a new transaction on the document transaction manager. The four updates set
     * FieldName for FieldNo 2 to 5 of master type 321: 2 becomes MainSalesman, and 3 to 5 become
     * AssistantSalesman1 to AssistantSalesman3.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument() {
        String query;
        try {
                // An UPDATE that matches no row changes nothing and does not throw, so a rerun, or
                // a field row that is absent, still counts as success.
                query = "UPDATE `master_field_definition` SET `FieldName` = 'MainSalesman' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '321' AND `FieldNo` = '2'";
                documentDataRepository.createSQLQuery(query).executeUpdate();

                query = "UPDATE `master_field_definition` SET `FieldName` = 'AssistantSalesman1' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '321' AND `FieldNo` = '3'";
                documentDataRepository.createSQLQuery(query).executeUpdate();

                query = "UPDATE `master_field_definition` SET `FieldName` = 'AssistantSalesman2' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '321' AND `FieldNo` = '4'";
                documentDataRepository.createSQLQuery(query).executeUpdate();

                query = "UPDATE `master_field_definition` SET `FieldName` = 'AssistantSalesman3' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '321' AND `FieldNo` = '5'";
                documentDataRepository.createSQLQuery(query).executeUpdate();
            } catch (Exception e) {
                // A failure returns false without logging, which makes executeQuery skip the HR
                // step.
                return false;
        }
        return true;
    }

    /**
     * In MySQL DDL commits implicitly, so statements that ran before a failure stay applied. A
     * failure is reported by returning false, without logging.
     */
    @Transactional(value = "transactionManagerForHR", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryHR() {
        String query;
        try {

            // This statement is run directly rather than through executeHR. Any error here goes
            // straight to the catch and returns false, and none of the later statements run.
            query = "ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` DROP PRIMARY KEY, ADD PRIMARY KEY (`Owncode`)";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            // On a rerun the index name already exists; executeHR counts that as done, so the
            // later statements still run.
            query = "ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` ADD INDEX `By_Month` (`TenantCode`, `CompCode`, `Month`, `Year`)";
            executeHR(query);

            query = "ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` ADD COLUMN `CommAmt` DECIMAL(15,2) NULL AFTER `DiaAmt`, ADD COLUMN `CommAmt1` DECIMAL(15,2) NULL AFTER `DiaAmt1`, ADD COLUMN `CommAmt2` DECIMAL(15,2) NULL AFTER `DiaAmt2`, ADD COLUMN `CommAmt3` DECIMAL(15,2) NULL AFTER `DiaAmt3`";
            executeHR(query);

            query = "ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` ADD COLUMN `DiaCommAmt` DECIMAL(15,2) NULL AFTER `CommAmt`, ADD COLUMN `StoneCommAmt` DECIMAL(15,2) NULL AFTER `DiaCommAmt`, ADD COLUMN `DiaCommAmt1` DECIMAL(15,2) NULL AFTER `CommAmt1`, ADD COLUMN `StoneCommAmt1` DECIMAL(15,2) NULL AFTER `DiaCommAmt1`, ADD COLUMN `DiaCommAmt2` DECIMAL(15,2) NULL AFTER `CommAmt2`, ADD COLUMN `StoneCommAmt2` DECIMAL(15,2) NULL AFTER `DiaCommAmt2`, ADD COLUMN `DiaCommAmt3` DECIMAL(15,2) NULL AFTER `CommAmt3`, ADD COLUMN `StoneCommAmt3` DECIMAL(15,3) NULL AFTER `DiaCommAmt3`";
            executeHR(query);

            query = "ALTER TABLE `Attribute_Doc_Values` ADD INDEX `By_month` (`CompCode`, `TenantCode`, `Month`, `Year`)";
            executeHR(query);

            query = "ALTER TABLE `Branchwise_Total_Sales` ADD INDEX `By_month` (`CompCode`, `TenantCode`, `Month`, `Year`)";
            executeHR(query);

            query = "ALTER TABLE `Salesman_Total_Commission` ADD INDEX `By_month` (`CompCode`, `TenantCode`, `Month`, `Year`)";
            executeHR(query);

            // On a rerun MySQL reports duplicate column 1060 for DesignationCode, which executeHR
            // lets pass.
            query = "ALTER TABLE `employee_master` ADD COLUMN `DesignationCode` INT(11) DEFAULT 0 NOT NULL AFTER `branchCode`";
            executeHR(query);

            // IF NOT EXISTS lets a rerun pass this statement, so it is run directly without
            // executeHR.
            query = "CREATE TABLE IF NOT EXISTS `Designation_master` (`TenantCode` INT(11) NOT NULL,`CompCode` INT(11) NOT NULL,`MasterCode` INT(11) NOT NULL,`Name` VARCHAR(200) DEFAULT NULL,`CancelFlag` TINYINT(1) NOT NULL,PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)) ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(query).executeUpdate();

        } catch (Exception e) {
            // Catches the JDBCException that executeHR rethrows, and any other exception from
            // these statements.
            return false;
        }
        return true;
    }

    /**
     * Runs one HR statement. A column or index that an earlier, partly failed run already added
     * (duplicate column name 1060, duplicate key name 1061) counts as done.
     */
    private void executeHR(String query) {
        try {
            // Example: adding CommAmt to a table that already has it raises error code 1060, and
            // the method returns normally. Any other code is rethrown to executeQueryHR.
            // Exceptions that are not JDBCException are not caught here and pass straight up.
            hrDataRepository.createSQLQuery(query).executeUpdate();
        } catch (JDBCException e) {
            if (e.getErrorCode() != 1060 && e.getErrorCode() != 1061) {
                throw e;
            }
        }
    }
}
