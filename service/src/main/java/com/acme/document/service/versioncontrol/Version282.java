/*
 * Applies schema and seed-data changes to four databases (SCM, document, accounting and HR), each
 * through its own repository. executeQuery runs the four steps in that order. Each step is
 * annotated with its own transaction manager and REQUIRES_NEW, wraps its statements in one try
 * block with an empty catch, and returns true. Inside a step the statements run in sequence, so
 * the first failure skips the rest of that step, while the later steps still run. executeQuery
 * returns true regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.hr.data.repository.HRDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version282 implements VersionControlable {
    @Autowired
    SCMDataRepository scmDataRepository;

    @Autowired
    DocumentDataRepository documentDataRepository;

    @Autowired
    AccountingDataRepository accountingDataRepository;

    @Autowired
    HRDataRepository hrDataRepository;




    @Override
    public boolean executeQuery() {
        executeScmQuery();
        executeDocQuery();
        executeAccQuery();
        executeHrQuery();
        return true;
    }




    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeScmQuery () {
        try {
            // This adds an index on TenantCode, CompCode and MasterCode with the fixed name
            // By_masterCode. On a rerun it fails because the name already exists, and since it
            // comes first, the CREATE TABLE and ALTER below are then skipped.
            String query = "ALTER TABLE scm_item_attribute_definition ADD INDEX By_masterCode (TenantCode, CompCode,MasterCode) ";
            scmDataRepository.createSQLQuery(query).executeUpdate();
            // This is a plain CREATE TABLE with no IF NOT EXISTS, so it throws if
            // branch_requisition_details already exists. The table has only the non-unique key on
            // compCode and tenantCode and no primary key, so rows with the same ownCode are
            // accepted.
            String query1 = " CREATE TABLE `branch_requisition_details` ( `ownCode` bigint(30) NOT NULL, `compCode` int(11) DEFAULT NULL,  `tenantCode` int(11) DEFAULT NULL, `itemCode` int(11) NOT NULL, `categoryCode` int(11) NOT NULL,  `itemName` varchar(30) DEFAULT NULL, `categoryName` varchar(30) DEFAULT NULL, `variety` varchar(30) DEFAULT NULL,  `scmItemCode` int(11) DEFAULT NULL, `attribute` varchar(50) DEFAULT NULL, `actualNangs` int(11) DEFAULT NULL,  `idealNangs` int(11) DEFAULT NULL, `actualWeight` decimal(15,3) DEFAULT NULL, `idealWeight` decimal(9,3) DEFAULT NULL,   `diffNangs` int(11) DEFAULT NULL, `diffWeight` decimal(15,3) DEFAULT NULL, `pvdiffNags` int(11) DEFAULT NULL,  `pvdiffWeight` decimal(15,3) DEFAULT NULL, KEY `by_CompCode_tenentCode` (`compCode`,`tenantCode`)  ) ENGINE=InnoDB DEFAULT CHARSET=latin1 ";
            scmDataRepository.createSQLQuery(query1).executeUpdate();
            // saving_scheme_ledger is changed through the SCM repository, so the column is added
            // in that database.
            String query2 = " ALTER TABLE `saving_scheme_ledger` ADD COLUMN `PaymentMode` VARCHAR(100) NULL AFTER `Salesman` ";
            scmDataRepository.createSQLQuery(query2).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeDocQuery () {
        try {
            // INSERT IGNORE turns a duplicate-key clash into a warning, so on a rerun this insert
            // does not throw and the inserts after it still run.
            String insertSupplierBillQuestion = " INSERT IGNORE INTO component_config_question ( TenantCode, OwnCode, ComponentCode, Question, DataType,   EntryFormat, EntryMode, ChoiceList, LookupMasterType, AllowToChangeAtUserLevel, ShortName,   SettingNo, GroupingTag )VALUES ( '1', '5460', '34', 'Do not allow duplicate supplier billNo?',  '1', '@s10', '3', '1.Yes|2.No', '0',  '1', 'supplierBillNo', '0',  NULL ) ";
            documentDataRepository.createSQLQuery(insertSupplierBillQuestion).executeUpdate();

            String insertTreeWiseModule = " insert IGNORE into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`,  `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`,  `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) values('1','1','577','treeWiseBranchRequisitionReport', 'TreeWise Branch Requisition Report(MLJ)','1','/:itemGroupCode/:itemType/:branchCode/:branchName/:season/:seasonCode/:itemCode/:itemName/:print/:printType/:userName','0','', '','components/itemwiseCategoryWiseSLSKLVReport/tpl/treeWiseStkReorderLevelRpt','', 'treeWiseStkReorderLevelRptCtrl','1','0','0','1','reports','0','0','0','0','0','0', '2018-01-01 01:01:01',' ',NULL,NULL) ";
            documentDataRepository.createSQLQuery(insertTreeWiseModule).executeUpdate();

            // Unlike its neighbours, this insert has no IGNORE and leaves TenantCode,
            // LookupMasterType, SettingNo and GroupingTag to their column defaults. An error here,
            // for instance a duplicate key, skips the FineWt insert below.
            String insertWastageQuestion = " INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`,  `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`)  VALUES ('5475', '5001', 'Copy wastage Rate From Purchase?', '1', '@s10', '3', '2.No|1.Yes', '1', 'CopyPurchaseWastage') ";
            documentDataRepository.createSQLQuery(insertWastageQuestion).executeUpdate();

            // This is also a plain insert. It comes last in the step, so its failure skips nothing
            // else.
            String insertFineWtQuestion = " insert into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`,  `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`)  values('1','5467','5036','Calculate Value On FineWt','1',NULL,'3','1.Yes|2.No','0','1', 'CalValFineWt','0',NULL) ";
            documentDataRepository.createSQLQuery(insertFineWtQuestion).executeUpdate();

        } catch (Exception e) {
        }
        return true;
    }

    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeAccQuery () {
        try {
            // The index columns are in the order FinYearCode, TenantCode, CompCode,
            // OppositeAccountName. A second run fails on the existing index name, and that error
            // is dropped.
            String query = " ALTER TABLE accounts_transaction ADD INDEX By_OppositeAccName (FinYearCode,TenantCode, CompCode,OppositeAccountName) ";
            accountingDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
        }
        return true;
    }


    @Transactional(value = "transactionManagerForHR", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeHrQuery () {
        try {
            // One statement drops the current primary key and makes Owncode the sole key. It fails
            // if the table has no primary key to drop, or if existing rows share an Owncode value.
            String query = "  ALTER TABLE `Doc_SalesmanCommission_LineItemDetails` DROP PRIMARY KEY, ADD PRIMARY KEY (`Owncode`) ";
            hrDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }
}
