/*
 * Adds three configuration questions for module 562 on the document database, and holds a separate
 * sequence of schema changes for the HR database. executeQuery runs only the document step, and it
 * prints and swallows any exception that step throws. The document step runs its three inserts in
 * one try, so the first failure skips the rest and returns false. The HR step applies its ALTER
 * and CREATE statements in order, prints the first failure, and still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.hr.data.repository.HRDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version294 implements VersionControlable {

    /**
     * Document repository, used for the three module_config_question inserts.
     */
    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * HR repository, used only by executeQueryForHR.
     */
    @Autowired
    HRDataRepository hrDataRepository;

    /**
     * Any exception from the document step is printed and swallowed; otherwise the document step's
     * result is returned.
     */
    @Override
    public boolean executeQuery() {
        try {
            return executeQueryForDocument();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when executeQueryForDocument threw. A thrown failure therefore comes back
        // as true, while a failure caught inside that step comes back as false.
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument(){
        String query;
        // All three inserts share one try. If the second throws, the first has already run, the
        // third never runs, and the method returns false.
        try {
            query="INSERT IGNORE INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES('1','538','562','Distribution % for Manager','2','1','@N15','','0','1','managerDistributePer','','','')";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            query="INSERT IGNORE INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES('1','539','562','Distribution % for Billing','2','1','@N15','','0','1','billingDistributePer','','','')";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            query="INSERT IGNORE INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES('1','540','562','Distribution % for Support/Driver/Guards','2','1','@N15','','0','1','supportDistributePer','','','')";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Annotated for a new transaction on the HR transaction manager. In MySQL each DDL statement
     * commits on its own, so statements that ran before a failure stay applied, and a later run
     * starts against a partly changed schema.
     */
    @Transactional(value = "transactionManagerForHR", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForHR() {
        String query;
        try {

            // The primary key is changed to Owncode alone before the index and the new columns are
            // added. If this statement throws, every statement after it is skipped.
            query="ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` DROP PRIMARY KEY, ADD PRIMARY KEY (`Owncode`)";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            query="ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` ADD INDEX `By_Month` (`TenantCode`, `CompCode`, `Month`, `Year`)";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            query="ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` ADD COLUMN `CommAmt` DECIMAL(15,2) NULL AFTER `DiaAmt`, ADD COLUMN `CommAmt1` DECIMAL(15,2) NULL AFTER `DiaAmt1`, ADD COLUMN `CommAmt2` DECIMAL(15,2) NULL AFTER `DiaAmt2`, ADD COLUMN `CommAmt3` DECIMAL(15,2) NULL AFTER `DiaAmt3`";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            // These columns are placed AFTER the CommAmt columns added by the statement above, so
            // the two statements must run in this order.
            query="ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` ADD COLUMN `DiaCommAmt` DECIMAL(15,2) NULL AFTER `CommAmt`, ADD COLUMN `StoneCommAmt` DECIMAL(15,2) NULL AFTER `DiaCommAmt`, ADD COLUMN `DiaCommAmt1` DECIMAL(15,2) NULL AFTER `CommAmt1`, ADD COLUMN `StoneCommAmt1` DECIMAL(15,2) NULL AFTER `DiaCommAmt1`, ADD COLUMN `DiaCommAmt2` DECIMAL(15,2) NULL AFTER `CommAmt2`, ADD COLUMN `StoneCommAmt2` DECIMAL(15,2) NULL AFTER `DiaCommAmt2`, ADD COLUMN `DiaCommAmt3` DECIMAL(15,2) NULL AFTER `CommAmt3`, ADD COLUMN `StoneCommAmt3` DECIMAL(15,3) NULL AFTER `DiaCommAmt3`";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            query="ALTER TABLE `Attribute_Doc_Values` ADD INDEX `By_month` (`CompCode`, `TenantCode`, `Month`, `Year`)";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            query="ALTER TABLE `Branchwise_Total_Sales` ADD INDEX `By_month` (`CompCode`, `TenantCode`, `Month`, `Year`)";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            query="ALTER TABLE `Salesman_Total_Commission` ADD INDEX `By_month` (`CompCode`, `TenantCode`, `Month`, `Year`)";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            // NOT NULL together with DEFAULT 0 lets the existing employee rows take 0 for the new
            // column.
            query="ALTER TABLE `employee_master` ADD COLUMN `DesignationCode` INT(11) DEFAULT 0 NOT NULL AFTER `branchCode`";
            hrDataRepository.createSQLQuery(query).executeUpdate();

            // A plain CREATE TABLE throws if the table already exists, which sends control to the
            // catch. Since it is the last statement, nothing further is skipped.
            query="CREATE TABLE `Designation_master` (`TenantCode` INT(11) NOT NULL,`CompCode` INT(11) NOT NULL,`MasterCode` INT(11) NOT NULL,`Name` VARCHAR(200) DEFAULT NULL,`CancelFlag` TINYINT(1) NOT NULL,PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)) ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(query).executeUpdate();

        } catch (Exception e) {
            // The failure is printed, but the method still returns true below.
            System.out.println("HR");
            e.printStackTrace();
        }
        return true;
    }
}
