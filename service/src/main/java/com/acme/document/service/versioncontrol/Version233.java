/*
 * Applies one setup step across two databases. In the document store it registers master type 141
 * with its fields, browse columns and UI group, adds a field on master type 108 that looks up 141,
 * and adds five modules and four menu entries. In the inventory store it creates three stock
 * tables and adds a column to item_master. executeQuery drives the run: it opens a fresh document
 * transaction, then a fresh inventory transaction, each on its own transaction manager. Every
 * statement sits in its own empty catch, so one failure does not stop the statements after it, and
 * most statements are written to survive a rerun.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Registered as a Spring bean so that the four fields below are injected before executeQuery runs;
 * the class keeps no other state between calls.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version233 implements VersionControlable {


    /**
     * Every statement in executeQueryForDocument goes through this repository's createSQLQuery. It
     * is package-private, unlike the other three fields.
     */
    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * Carries all of executeQueryForInventory's statements, in the inventory database.
     */
    @Autowired
    private InventoryDataRepository invDataRepository;

    /**
     * Picked by bean name, so the document work can be committed by a different manager from the
     * inventory work; the two never share a transaction.
     */
    @Autowired
    @Qualifier("transactionManagerForDocument")
    private PlatformTransactionManager documentTransactionManager;

    /**
     * Inventory counterpart of the manager above; its template wraps executeQueryForInventory.
     */
    @Autowired
    @Qualifier("transactionManagerForInventory")
    private PlatformTransactionManager inventoryTransactionManager;

    /**
     * Runs the document step to completion before the inventory step starts, each in a new
     * transaction of its own, and reports true in every case, so the caller cannot tell from the
     * result whether any statement failed.
     */
    public boolean executeQuery() {

        try {

            // The lambda calls executeQueryForDocument on this object directly, so the transaction
            // it runs in is the one this template opens on the document manager.
            TransactionTemplate documentTx = new TransactionTemplate(documentTransactionManager);
            // REQUIRES_NEW suspends any transaction the caller already holds, so the document work
            // commits or rolls back independently of it.
            documentTx.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
            // execute hands back the lambda's boolean, which is discarded here. The document
            // transaction commits when execute returns, before the inventory template is built, so
            // a later inventory failure cannot undo the document rows.
            documentTx.execute(status -> executeQueryForDocument());
            TransactionTemplate inventoryTx = new TransactionTemplate(inventoryTransactionManager);
            inventoryTx.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
            // Reached only if the document template returned normally; if it threw, for example on
            // commit, control jumps to the catch and the inventory step is skipped.
            inventoryTx.execute(status -> executeQueryForInventory());
        } catch(Exception e) {
        }

        // True even when the catch above ran.
        return true;
    }


    /**
     * Issues the document-side inserts in order: first the master type 141 rows, then the field on
     * master type 108 that looks up 141, then the modules, then menus whose moduleCode values name
     * those modules. Each insert has its own empty catch, so a rejected row leaves the rest to run
     * and the method still returns true.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument() {


        // Defines master type 141 itself; the field, browse and UI-group rows below all carry
        // MasterType 141. INSERT IGNORE makes MySQL drop a row that would collide with an existing
        // unique key, with a warning instead of an error, so a rerun does not fail on such a key.
        String masterDefinitionInsert  = " INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES('1','1','141','Stock Checking Group','secondary_master','0','0','0','0','1','1','1','0','1','','0.00','1','150','0','1','Stock Checking Group','1','1',NULL,NULL,'0') ";
        try{
            // executeUpdate returns the affected row count, which is ignored; when INSERT IGNORE
            // skips the row that count is 0.
            documentDataRepository.createSQLQuery(masterDefinitionInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Field 1 of master 141, required (IsRequired 1), in UI group 1 and column 1. Fields 2 and
        // 3 below use the same column list and differ in FieldNo, FieldName, EntryMode,
        // ChoiceList, UIColumnNo and SecondLanguageTooltip.
        String groupNameFieldInsert  = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','141','1','groupName','1','1','','0','1','1','','','0',NULL,'1','0','1','','Group Name','1','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','11','1') ";
        try{
            documentDataRepository.createSQLQuery(groupNameFieldInsert).executeUpdate();
        } catch(Exception e) {
        }

        // ChoiceList holds the options as number-dot-label pairs separated by '|'; here there are
        // five, from 1.Pcs to 5.Pcs-Weight. EntryMode is 3 for this field and the next, the two
        // that carry a list, against 1 for the plain groupName field.
        String stockEntryTypeFieldInsert  = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','141','2','stockEntryType','1','1','','0','3','1','1.Pcs|2.Label|3.Weight|4.Label-Weight|5.Pcs-Weight','','0',NULL,'1','0','2','','Stock Entry Type','1','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','11','1') ";
        try{
            documentDataRepository.createSQLQuery(stockEntryTypeFieldInsert).executeUpdate();
        } catch(Exception e) {
        }

        // Two choices, 1.OpeningStock and 2.ClosingStock. The SecondLanguageTooltip keeps its
        // trailing space and is stored exactly as written.
        String stockTakingFieldInsert  = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','141','3','stockTaking','1','1','','0','3','1','1.OpeningStock|2.ClosingStock','','0',NULL,'1','0','3','','Stock Taking ','1','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','11','1') ";
        try{
            documentDataRepository.createSQLQuery(stockTakingFieldInsert).executeUpdate();
        } catch(Exception e) {
        }

        // Browse rows map FieldNo to BrowseSequenceNo one to one, so fields 1, 2 and 3 appear in
        // that order, each with IsPin 1, an empty PinOrder and ColumnWidth 50.
        String browseDefinition1Insert  = " INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','141','1','1','1','','50') ";
        try{
            documentDataRepository.createSQLQuery(browseDefinition1Insert).executeUpdate();
        } catch(Exception e) {
        }

        // Same shape as the row above, with FieldNo and BrowseSequenceNo both moved to 2.
        String browseDefinition2Insert  = " INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','141','2','2','1','','50') ";
        try{
            documentDataRepository.createSQLQuery(browseDefinition2Insert).executeUpdate();
        } catch(Exception e) {
        }



        // With this row, each of the three fields defined for master 141 has a browse column.
        String browseDefinition3Insert  = " INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','141','3','3','1','','50') ";
        try{
            documentDataRepository.createSQLQuery(browseDefinition3Insert).executeUpdate();
        } catch(Exception e) {
        }


        // Group 1, named General, at level 1 with parent 0. All three fields of master 141 name
        // UIGroupCode 1, so they fall into this group.
        String uiGroupMasterInsert  = " INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES('1','1','141','1','General','0','1','0','1') ";
        try{
            documentDataRepository.createSQLQuery(uiGroupMasterInsert).executeUpdate();
        } catch(Exception e) {
        }




        // Adds field 62 to master type 108 rather than 141; LookupMasterType 141 ties master 108
        // to the new master. UIGroupCode 12 and EntrySequenceNo 11 place it among master 108's
        // fields. Unlike the fields of 141 it is optional (IsRequired 0), uses EntryMode 2 and has
        // FieldLength 50.
        String stockCheckingGroupFieldInsert  = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','108','62','stockCheckingGroup','1','1','','50','2','0','','','141','','12','11','1','','Stock Checking Group','1','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','11','1') ";
        try{
            documentDataRepository.createSQLQuery(stockCheckingGroupFieldInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Registers module 540, which menu row 5589 below opens. All five modules here share
        // bundleName stockReport and the template folder components/cloStkEntry/tpl.
        String cloStkEntryProcessModuleInsert  = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','540','cloStkEntryProcess','Closing Stock Entry Process','1','','0','','','components/cloStkEntry/tpl/cloStkEntryProcess','','cloStkEntryProcess','1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01','Closing Stock Entry Process',NULL,NULL) ";
        try{
            documentDataRepository.createSQLQuery(cloStkEntryProcessModuleInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Module 530, the target of menu 5580. Its engineCode is 2, against 1 for module 528 and 0
        // for the other three.
        String stockCheckingModuleInsert  = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','530','stockChecking','Stock Checking Assignment','1','','0','','','components/cloStkEntry/tpl/stockCheckingCtrl','','stockCheckingCtrl','1','0','0','1','stockReport','2','0','0','0','0','0','2018-01-01 01:01:01',' ',NULL,NULL) ";
        try{
            documentDataRepository.createSQLQuery(stockCheckingModuleInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Module 528, opened by menu 5579. Its HelpTemplate is NULL rather than empty, and its
        // Controller, stockEntryCtrl, does not share a name with its template, salesmanStockEntry.
        String closingStockEntryModuleInsert  = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','528','ClosingStockEntry','Closing Stock Entry','1','','0','','','components/cloStkEntry/tpl/salesmanStockEntry',NULL,'stockEntryCtrl','1','0','0','1','stockReport','1','0','0','0','0','0','2018-11-01 12:19:03','MainTaining Daily Counter Stock Entered By SalesMan',NULL,NULL) ";
        try{
            documentDataRepository.createSQLQuery(closingStockEntryModuleInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Module 532, linked from menu 5582.
        String passingModuleInsert  = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','532','passingModuleForCloStkchecking','Passing Module For Closing Stock Checking','1','','0','','','components/cloStkEntry/tpl/passingModuleForCloStkChecking','','passingModuleForCloStkchecking','1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01','passingModuleForCloStkChecking',NULL,NULL) ";
        try{
            documentDataRepository.createSQLQuery(passingModuleInsert).executeUpdate();
        } catch(Exception e) {
        }

        // Module 552 carries route-style Options with :ownCode and :entryType placeholders and,
        // unlike the other four, sets Security to '0' and Action to an empty string instead of
        // NULL. No menu row in this method names module 552.
        String itemWiseDetailModuleInsert  = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','552','itemWiseDetailClosingStkEntry','ItemWise Detail Closing Stock Entry','1','/:ownCode/:entryType?popup&modalClass','0','','','components/cloStkEntry/tpl/itemWiseDetailCloStkEntry','','itemWiseDetailCloStkEntry','1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01','ItemWise Detail Closing Stock Entry','0','') ";
        try{
            documentDataRepository.createSQLQuery(itemWiseDetailModuleInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Menu rows link to modules through moduleCode: 5589 opens 540, 5580 opens 530, 5579 opens
        // 528 and 5582 opens 532. All four have MenuLevelNo 0 and ParentMenuOwnCode 0.
        String closingStockEntryProcessMenuInsert  = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5589','Closing Stock Entry Process','Closing Stock Entry Process','0','0','0','1','0','','','540','','0') ";
        try{
            documentDataRepository.createSQLQuery(closingStockEntryProcessMenuInsert).executeUpdate();
        } catch(Exception e) {
        }

        // SequenceNo is 0 here and in 5589, 1 in 5579 and 4 in 5582.
        String stockCheckingMenuInsert  = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5580','Stock Checking Assignment','Stock Checking','0','0','0','1','0','','','530','','0') ";
        try{
            documentDataRepository.createSQLQuery(stockCheckingMenuInsert).executeUpdate();
        } catch(Exception e) {
        }

        // NonAngularURL and Type are NULL here, where the other three menu rows use empty strings.
        String closingStockEntryMenuInsert  = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5579','Closing Stock Entry','Closing Stock Entry','0','0','0','1','0',NULL,NULL,'528','','1') ";
        try{
            documentDataRepository.createSQLQuery(closingStockEntryMenuInsert).executeUpdate();
        } catch(Exception e) {
        }


        // Last menu row, pointing at module 532, which was inserted earlier in this same
        // transaction.
        String passingModuleMenuInsert  = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5582','Passing Module For Closing Stock Checking','passing Module For Closing Stock checking','0','0','0','1','0','','','532','','4') ";
        try{
            documentDataRepository.createSQLQuery(passingModuleMenuInsert).executeUpdate();
        } catch(Exception e) {
        }


        // True whatever happened above; a failed insert shows only as a missing row in the
        // database.
        return true;

    }

    /**
     * Creates the inventory tables and extends item_master. In MySQL each CREATE TABLE and ALTER
     * TABLE commits implicitly, so each change persists as soon as it runs and the surrounding
     * transaction cannot roll it back.
     */
    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForInventory() {

        // One row per company, tenant and master code. EntryType and stockTaking default to 0, and
        // CancelFlag is NOT NULL with default 0. IF NOT EXISTS leaves an existing table untouched,
        // even if its columns differ from this definition.
        String stockGroupTableSql = "  CREATE TABLE IF NOT EXISTS `stock_group`(   `CompCode` INT(11) NOT NULL,   `TenantCode` INT(11) NOT NULL,   `MasterCode` INT(11) NOT NULL,   `Name` VARCHAR(100) DEFAULT '',   `EntryType` TINYINT(4) DEFAULT '0',   `stockTaking` TINYINT(4) DEFAULT '0',   `CancelFlag` TINYINT(1) NOT NULL DEFAULT '0',   PRIMARY KEY (`CompCode`,`TenantCode`,`MasterCode`) ) ";
        try {
            invDataRepository.createSQLQuery(stockGroupTableSql).executeUpdate();
        } catch(Exception e) {
        }

        // One row per company, tenant, location, group and salesman.
        String stockCheckingGroupTableSql = " CREATE TABLE IF NOT EXISTS `stock_checking_group` (    `CompCode` INT(11) NOT NULL,   `TenantCode` INT(11) NOT NULL,   `LocationCode` INT(11) NOT NULL DEFAULT '0',   `GroupCode` INT(11) NOT NULL DEFAULT '0',   `SalesManCode` INT(11) NOT NULL DEFAULT '0',   PRIMARY KEY (`CompCode`,`TenantCode`,`LocationCode`,`GroupCode`,`SalesManCode`) )  ";
        try{
            invDataRepository.createSQLQuery(stockCheckingGroupTableSql).executeUpdate();
        } catch(Exception e) {
        }


        // Each row gets a new ownCode from AUTO_INCREMENT, and that is the only key, so the table
        // does not stop two rows for the same date, item, location, group and salesman. Counts are
        // INT and most weights DECIMAL(15,3), which holds 12 digits before the point and 3 after,
        // up to 999999999999.999. closingBalance keeps 2 decimals, inward and outward none, and
        // the in and out columns mostly come in sets of pieces, labels, gross and net weight.
        String salesmanStockEntryTableSql = "  CREATE TABLE IF NOT EXISTS `salesman_stock_entry` (   `ownCode` BIGINT(20) NOT NULL AUTO_INCREMENT,   `compCode` INT(11) DEFAULT '0',   `tenantCode` INT(11) DEFAULT '0',   `date` DATE DEFAULT NULL,   `itemCode` INT(11) DEFAULT '0',   `locationCode` INT(11) DEFAULT '0',   `groupCode` INT(11) DEFAULT '0',   `salesmanCode` INT(11) DEFAULT '0',   `isLocked` TINYINT(1) DEFAULT '0',   `enteredPcs` INT(11) DEFAULT '0',   `enteredGrossWt` DECIMAL(15,3) DEFAULT '0.000',   `enteredLabel` INT(11) DEFAULT '0',   `calculatedPcs` INT(11) DEFAULT '0',   `calulatedGrossWt` DECIMAL(15,3) DEFAULT '0.000',   `calculatedLabel` INT(11) DEFAULT '0',   `openingPcs` INT(11) DEFAULT '0',   `openingLbl` INT(11) DEFAULT '0',   `openingGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `preOpeningPcs` INT(11) DEFAULT '0',   `preOpeningLbls` INT(11) DEFAULT '0',   `preOpeningGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inward` DECIMAL(10,0) DEFAULT '0',   `outward` DECIMAL(10,0) DEFAULT '0',   `closingBalance` DECIMAL(15,2) DEFAULT '0.00',   `remark` VARCHAR(100) DEFAULT '',   `passed` TINYINT(1) DEFAULT '0',   `inRdPurLbl` INT(11) DEFAULT '0',   `inRdPurPcs` INT(11) DEFAULT '0',   `inRdPurGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inRdPurNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inUrdPurLbl` INT(11) DEFAULT '0',   `inUrdPurPcs` INT(11) DEFAULT '0',   `inUrdPurGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inUrdPurNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inStkInwLbl` INT(11) DEFAULT '0',   `inStkInwPcs` INT(11) DEFAULT '0',   `inStkInwNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inStkInwGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inGrecPcs` INT(11) DEFAULT '0',   `inGrecLbl` INT(11) DEFAULT '0',   `inGrecGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inGrecNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inGoldDepPcs` INT(11) DEFAULT '0',   `inGoldDepLbl` INT(11) DEFAULT '0',   `inGoldDepGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inGoldDepNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inTrnInPcs` INT(11) DEFAULT '0',   `inTrnInLbl` INT(11) DEFAULT '0',   `inTrnInGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inTrnInNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inCustOrderPcs` INT(11) DEFAULT '0',   `inCustOrderLbl` INT(11) DEFAULT '0',   `inCustOrderGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inCustOrderNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inSalesRetPcs` INT(11) DEFAULT '0',   `inSalesRetLbl` INT(11) DEFAULT '0',   `inSalesRetGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `inSalesRetNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inLblVouInPcs` INT(11) DEFAULT '0',   `inLblVouInLbl` INT(11) DEFAULT '0',   `inLblVouInNetWt` DECIMAL(15,3) DEFAULT '0.000',   `inLblVouInGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outGldDeptRet` INT(11) DEFAULT '0',   `outGldDeptRetPcs` INT(11) DEFAULT '0',   `outGldDeptRetNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outGldDeptRetGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outPurRetPcs` INT(11) DEFAULT '0',   `outPurRetLbl` INT(11) DEFAULT '0',   `outPurRetGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outPurRetNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outGissPcs` INT(11) DEFAULT '0',   `outGissLbl` INT(11) DEFAULT '0',   `outGissGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outGissNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outVouOutPcs` INT(11) DEFAULT '0',   `outVouOutLbl` INT(11) DEFAULT '0',   `outVouOutGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outVouOutNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outOrderRetPcs` INT(11) DEFAULT '0',   `outOrderRetLbl` INT(11) DEFAULT '0',   `outOrderRetGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outOrderRetNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outTrnOutPcs` INT(11) DEFAULT '0',   `outTrnOutLbl` INT(11) DEFAULT '0',   `outTrnOutGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outTrnOutNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outStkOtWPcs` INT(11) DEFAULT '0',   `outStkOtWLbl` INT(11) DEFAULT '0',   `outStOtWNetWt` DECIMAL(15,3) DEFAULT '0.000',   `outStkOtWGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outNetSalePcs` INT(11) DEFAULT '0',   `outNetSaleLbl` INT(11) DEFAULT '0',   `outNetSaleGrsWt` DECIMAL(15,3) DEFAULT '0.000',   `outNetSaleNetWt` DECIMAL(15,3) DEFAULT '0.000',   PRIMARY KEY (`ownCode`)) ";
        try{
            invDataRepository.createSQLQuery(salesmanStockEntryTableSql).executeUpdate();
        } catch(Exception e) {
        }


        // This statement has no existence check. On a second run the column is already there,
        // MySQL rejects the statement with a duplicate-column error, and the empty catch absorbs
        // it. NOT NULL with DEFAULT 0 puts 0 into every existing item_master row.
        String alterItemMasterSql = " ALTER TABLE item_master ADD COLUMN StockGroupCode INT(11) DEFAULT 0 NOT NULL; ";
        try{
            invDataRepository.createSQLQuery(alterItemMasterSql).executeUpdate();
        } catch(Exception e) {
        }




        // True regardless of which statements succeeded.
        return true;
    }


    /**
     * Answers true unconditionally; what that flag leads to is decided by the code that reads
     * VersionControlable.
     */
    @Override
    public boolean runAtStartup() { return true;  }

}
