/*
 * Applies one batch of schema and seed changes across three databases: executeQuery runs the
 * document, inventory and SCM steps in that order. Each step uses its own repository and its own
 * transaction-manager annotation. The document step registers screen modules, menu entries and
 * master type 902 for sales commission types. The inventory step adds salesman target and
 * commission tables and new columns, and the SCM step repeats the item_master column change. Every
 * statement has its own try with an empty catch, so one failing statement never stops the rest.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version58 implements VersionControlable {

    /**
     * Repositories for the document, inventory and SCM databases. Each private step method uses
     * only the one for its own database.
     */
    private DocumentDataRepository documentDataRepository;
    private InventoryDataRepository inventoryDataRepository;
    private SCMDataRepository scmDataRepository;

    /**
     * Spring calls this constructor with the three repository beans, and the fields are never
     * reassigned afterwards.
     */
    @Autowired
    Version58(DocumentDataRepository documentDataRepository,
              InventoryDataRepository inventoryDataRepository,
              SCMDataRepository scmDataRepository) {
        this.documentDataRepository = documentDataRepository;
        this.inventoryDataRepository = inventoryDataRepository;
        this.scmDataRepository = scmDataRepository;
    }

    /**
     * Runs the three database steps in a fixed order and always returns true. One try wraps all
     * three calls, so if one of them threw, the later steps would be skipped and the exception
     * dropped. Each step already catches its own statement errors.
     */
    public boolean executeQuery() {

        try {
            this.executeQueryForDocument();
            this.executeQueryForInventory();
            this.executeQueryForScm();
        } catch (Exception ae) {
        }
        return true;
    }

    /**
     * Seeds the document database with modules 331, 338 and 335, and with menu rows 5464, 5466 and
     * 5465 that point at them through moduleCode. It also adds a CommRateType field on master type
     * 108 and defines master type 902 with its field, UI group and browse column. Every insert
     * uses INSERT IGNORE, so on a rerun rows whose keys already exist are skipped instead of
     * raising errors.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument() {

        StringBuilder modulesQuery = new StringBuilder("");
        // DEFAULT leaves CreationDateTime to the column default. This insert runs before the ALTER
        // below redefines that column.
        modulesQuery.append(" INSERT IGNORE INTO `modules` ")
                .append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
                .append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, ")
                .append(" `OpenInNewTab`, `AllowMultipleTabs`,  ")
                .append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
                .append(" `CommentsRequired`,`AttachmentsRequired`,`IsActive`,`CreationDateTime`,`Description`,`Security`,`Action`)  ")
                .append(" VALUES ( 1, 1, 331, 'salesmanwiseMonthwiseTargetSetting', 'Salesmanwise Monthwise Target Setting', 1, '', ")
                .append(" 0, '', '', 'components/commissionTargetSetting/tpl/targetSetting', '', 'targetSettingCtrl', 1, 0, 0, 1, ")
                .append(" 'hrModule', 0, '', 0, 0, 0, 0, DEFAULT, 'Salesmanwise Monthwise Target Setting', (NULL), (NULL) ) ");
        try {
            documentDataRepository.createSQLQuery(modulesQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder modulesMenuQuery = new StringBuilder("");
        modulesMenuQuery.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`, ")
                .append(" `MenuCode`,`ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`, ")
                .append(" `Type`, `moduleCode`, `moduleOptions`,`SequenceNo`) ")
                .append(" VALUES ( 1, 1, 5464, 'Salesmanwise Monthwise Target Setting', ")
                .append(" 'Salesmanwise Monthwise Target Setting', 0, 0, 0, 1, 0, '', '', 331, '', 0 ) ");
        try {
            documentDataRepository.createSQLQuery(modulesMenuQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder alterTablesQuery = new StringBuilder("");
        // Makes CreationDateTime NOT NULL with a constant default, so later inserts that pass
        // DEFAULT for it, such as module 335, get a value.
        alterTablesQuery.append(" ALTER TABLE `modules` CHANGE COLUMN `CreationDateTime` `CreationDateTime` DATETIME NOT NULL DEFAULT '2018-01-01 01:01:01' COMMENT 'DateTime of Module Creation' ");
        try {
            documentDataRepository.createSQLQuery(alterTablesQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder masterDefinitionquery = new StringBuilder("");
        // Declares master type 902. The field, UI group, browse and mask statements that follow
        // all refer to MasterType 902.
        masterDefinitionquery.append(" INSERT IGNORE INTO `master_definition` (`MasterType`, `Name`, `MasterTable`, `DefaultBrowsingMethod`,   ")
                .append(" `NoOfCharactersInLocator`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`,  ")
                .append(" `Description`, `Trackingkey`)    ")
                .append(" VALUES ('902', 'SalesCommissionType', 'secondary_master', '1', '1', '', '1.00', '1', '10',  ")
                .append(" 'Sales Commission Type', '')  ");
        try {
            documentDataRepository.createSQLQuery(masterDefinitionquery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder masterFieldDefinitionquery = new StringBuilder("");
        // Adds field 61, CommRateType, to master type 108 with the choices
        // '1.Item|2.Item-Category'. These are the same codes that the column comment on
        // item_master.CommRateType lists, and DefaultValue '1' is the Item choice.
        masterFieldDefinitionquery.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`,   ")
                .append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`,  ")
                .append(" `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,  ")
                .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`, `VersionNo`, `InputType`, `GroupSequenceNo`,   ")
                .append(" `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`)  ")
                .append(" VALUES ('1', '1', '108', '61', 'CommRateType', '1', '1', '@S50', '50', '3',  ")
                .append(" '1.Item|2.Item-Category',  ").append(" '1.Item|2.Item-Category', '0', '', '15', '3', '3',  ")
                .append(" 'Commission Rate Type', 'Commission Rate Type', '', '1.00', '', '15', '0', '', '', '1');  ");
        try {
            documentDataRepository.createSQLQuery(masterFieldDefinitionquery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder masterFieldDefinitionquery1 = new StringBuilder("");
        // Field 1 of master type 902 is a 50-character Description in UI group 1, which the
        // master_ui_group_master insert below creates. InputMask is inserted empty and filled by
        // the UPDATE further down.
        masterFieldDefinitionquery1.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`,   ")
                .append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`,  ")
                .append(" `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,  ")
                .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`, `VersionNo`, `InputType`, `GroupSequenceNo`,  ")
                .append(" `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) VALUES ('1', '1', '902', '1', 'Description',  ")
                .append(" '1', '1', '@S50', '50', '1', '', '', '', '', '1', '1', '1', 'Sales Commission Type', 'Sales Commission Type', '',  ")
                .append(" '1.00', '', '1', '0', '', '', '')  ");
        try {
            documentDataRepository.createSQLQuery(masterFieldDefinitionquery1.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder commModulequery = new StringBuilder("");
        // Only some columns are named here, so each unnamed column of modules falls back to its
        // default.
        commModulequery.append(" INSERT IGNORE INTO `modules` (`ModuleCode`, `Name`, `Title`, `Template`, `Controller`, `OpenInNewTab`, `ParentModule`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`, `Description`) ")
                .append(" VALUES ('338', 'salesmanCommRateSetting', 'Salesman Commission Rate Setting', 'components/SalesmanCommissionRates/tpl/salesmanCommRate', 'salesmanCommRateCtrl', '1', '0', 'hrModule', '0', '0', '0', 'Salesman Commission Rate setting' ) ");
        try {
            documentDataRepository.createSQLQuery(commModulequery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder commMenuquery = new StringBuilder("");
        // Menu 5466 opens module 338 through moduleCode, and the unnamed columns, such as
        // ApplicationCode and TenantCode, take their defaults.
        commMenuquery.append(" INSERT IGNORE INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ")
                .append(" VALUES ('5466', 'Salesman Commission Rate Setting', 'Salesman Commission Rate Setting', '1', '', '', '338', '', '1') ");
        try {
            documentDataRepository.createSQLQuery(commMenuquery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder uiGroupquery = new StringBuilder("");
        // Group 1, 'General', for master type 902 matches the UIGroupCode '1' given to its
        // Description field.
        uiGroupquery.append(" INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`,   ")
                .append(" `GroupCode`, `GroupName`, `LevelNo`, `SequenceNo`) VALUES ('1', '1', '902', '1', 'General', '1', '1')  ");
        try {
            documentDataRepository.createSQLQuery(uiGroupquery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder browseDefinitionquery = new StringBuilder("");
        browseDefinitionquery.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`,   ")
                .append(" `FieldNo`, `BrowseSequenceNo`, `PinOrder`) VALUES ('1', '1', '902', '1', '1', '')  ");
        try {
            documentDataRepository.createSQLQuery(browseDefinitionquery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder updateMasterquery = new StringBuilder("");
        // Must follow the insert of field 902/1, because on a fresh database an earlier UPDATE
        // would match no row. Being an UPDATE, it also sets the mask on reruns, when the INSERT
        // IGNORE above changed nothing.
        updateMasterquery.append(" UPDATE ").append(" `master_field_definition` ").append(" SET ")
                .append(" `InputMask` = 'w?w?w?w?w?w?w?w?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?' ")
                .append(" WHERE `ApplicationCode` = '1' ").append(" AND `TenantCode` = '1' ")
                .append(" AND `MasterType` = '902' ").append(" AND `FieldNo` = '1' ");
        try {
            documentDataRepository.createSQLQuery(updateMasterquery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder slabMenuQuery = new StringBuilder("");
        // With no column list here or in the slab module insert, the values must match every
        // column of the table in table order. A count mismatch makes the statement fail, and the
        // catch swallows that error. Menu 5465 points at module 335.
        slabMenuQuery.append(" INSERT IGNORE INTO `menu` VALUES ( 1, 1, 5465, 'Salesman Commission Slab', 'Salesman Commission Slab'  ")
                .append(" , 0, 0, 0, 1, 0, '', '', 335, '', 0 )  ");
        try {
            documentDataRepository.createSQLQuery(slabMenuQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder slabModuleQuery = new StringBuilder("");
        // Passes DEFAULT for CreationDateTime, which by now has the default set by the ALTER
        // above.
        slabModuleQuery.append(" INSERT IGNORE INTO `modules` VALUES ( 1, 1, 335, 'salesmanCommissionSlab', 'Salesman Commission Slab',   ")
                .append(" 1, '', 0, '', '', 'components/salesmanCommissionSlab', '', 'salesmanCommissionSlabCtrl', 1, 0, 0, 1,   ")
                .append(" 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'Salesman Commission Slab', (NULL), (NULL) )  ");
        try {
            documentDataRepository.createSQLQuery(slabModuleQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder menuQuery = new StringBuilder("");
        // Renames menu 5469 for tenant 1 and changes nothing if that row is absent.
        menuQuery.append(" UPDATE menu SET `MenuName` = 'Gold Deposit Metal Order Register',`MenuDescription`='Gold Deposit Metal Order Register' WHERE owncode =5469 AND `tenantCode` =1 ");
        try {
            documentDataRepository.createSQLQuery(menuQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Builds the inventory schema for sales commissions: branchCode on employee_master, four
     * commission-related tables, and CommRateType on item_master. CREATE TABLE IF NOT EXISTS
     * passes over existing tables on a rerun. The ADD COLUMN statements instead raise errors
     * there, which their catches absorb.
     */
    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForInventory() {

        StringBuilder EmployeeTableQuery = new StringBuilder("");
        // Adds branchCode as NOT NULL with no default. The CHANGE below adds DEFAULT 0 and needs
        // this column to exist first.
        EmployeeTableQuery.append(" ALTER TABLE `employee_master` ADD COLUMN `branchCode` INT(11) NOT NULL AFTER `CancelFlag` ");
        try {
            inventoryDataRepository.createSQLQuery(EmployeeTableQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder salesmanTargetTableQuery = new StringBuilder("");
        // Per its comment, TargetType is 1 for amount and 2 for weight. TargetValue holds that
        // amount or weight and PcsTargetValue a piece count, both to three decimals.
        salesmanTargetTableQuery.append(" CREATE TABLE IF NOT EXISTS `salesman_target` ( ")
                .append(" `TenantCode` int(11) NOT NULL COMMENT 'Acme Customer Code', ")
                .append(" `CompCode` int(11) NOT NULL, ")
                .append(" `OwnCode` int(11) NOT NULL AUTO_INCREMENT COMMENT 'AutoIncrement', ")
                .append(" `ItemCode` int(11) NOT NULL COMMENT 'ItemCode From Item Master', ")
                .append(" `SalesmanCode` int(11) NOT NULL, ")
                .append(" `BranchCode` int(11) NOT NULL COMMENT 'BranchCOde For Salesman', ")
                .append(" `PcsTargetValue` decimal(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Target In Pcs', ")
                .append(" `TargetValue` decimal(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Target In Wt Or Amount', ")
                .append(" `TargetType` tinyint(4) NOT NULL COMMENT '1-Amt,2-Wt', ")
                .append(" `Month` int(11) NOT NULL, ")
                .append(" `Year` int(11) NOT NULL, ")
                .append(" `Cancelflag` tinyint(1) NOT NULL DEFAULT '0' COMMENT '0-Active 1-Cancelled', ")
                .append(" PRIMARY KEY (`OwnCode`)) ");
        try {
            inventoryDataRepository.createSQLQuery(salesmanTargetTableQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder ChangeEmployeeTableQuery = new StringBuilder("");
        // Changes only the default of branchCode to 0, so inserts that omit it succeed, and keeps
        // the column NOT NULL.
        ChangeEmployeeTableQuery.append(" ALTER TABLE `employee_master` CHANGE `branchCode` `branchCode` INT(11) DEFAULT 0 NOT NULL ");
        try {
            inventoryDataRepository.createSQLQuery(ChangeEmployeeTableQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder salesmanTargetTableQuery1 = new StringBuilder("");
        // MySQL compares column names without regard to case, so where Cancelflag from the CREATE
        // above exists, this ADD counts as a duplicate column. The catch ignores any such error.
        salesmanTargetTableQuery1.append(" ALTER TABLE `salesman_target` ADD COLUMN `cancelFlag` TINYINT(4) DEFAULT 0 NOT NULL AFTER `Year` ");
        try {
            inventoryDataRepository.createSQLQuery(salesmanTargetTableQuery1.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder commTableQuery = new StringBuilder("");
        // OwnCode is AUTO_INCREMENT but only third in the composite primary key. MySQL needs an
        // auto-increment column to lead some index, and the separate KEY on OwnCode provides that.
        commTableQuery.append(" CREATE TABLE IF NOT EXISTS `commission_rate_table` (  ")
                .append(" `CompCode` INT (11) NOT NULL, ")
                .append(" `TenantCode` INT (11) NOT NULL, ")
                .append(" `OwnCode` BIGINT (20) NOT NULL AUTO_INCREMENT, ")
                .append(" `EntityCode` INT (11) NOT NULL DEFAULT 0, ")
                .append(" `SubEntityCode` INT (11) NOT NULL DEFAULT 0, ")
                .append(" `AttributeCode1` INT (11) NOT NULL DEFAULT 0, ")
                .append(" `AttributeCode2` INT (11) NOT NULL DEFAULT 0, ")
                .append(" `AttributeCode3` INT (11) NOT NULL DEFAULT 0, ")
                .append(" `AttributeValue1` VARCHAR (50) NOT NULL DEFAULT '', ")
                .append(" `AttributeValue2` VARCHAR (50) NOT NULL DEFAULT '', ")
                .append(" `AttributeValue3` VARCHAR (50) NOT NULL DEFAULT '', ")
                .append(" `SalesType` INT (11) NOT NULL DEFAULT 0, ")
                .append(" `CommissionType` TINYINT (4) NOT NULL DEFAULT 0, ")
                .append(" `CommissionRate` DECIMAL (15, 2) NOT NULL DEFAULT 0.000, ")
                .append(" `Unit` TINYINT (4) NOT NULL DEFAULT 0, ")
                .append(" `EntityType` TINYINT (4) NOT NULL DEFAULT 0, ")
                .append(" `BranchCode` INT (11) NOT NULL DEFAULT 0, ")
                .append(" KEY (`OwnCode`), ").append(" PRIMARY KEY ( ")
                .append(" `CompCode`, ").append(" `TenantCode`, ")
                .append(" `OwnCode` ").append(" )) ");
        try {
            inventoryDataRepository.createSQLQuery(commTableQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder itemTableQuery = new StringBuilder("");
        // CommRateType is 1 for Item and 2 for Item-Category, matching the choice list of field 61
        // on master type 108. The SCM step runs the same statement on its own database.
        itemTableQuery.append(" ALTER TABLE `item_master` ADD COLUMN `CommRateType` TINYINT(5) DEFAULT 0 NOT NULL COMMENT  " )
                .append(" '1.Item 2.Item-Category' AFTER `ItemNature`  ");
        try {
            inventoryDataRepository.createSQLQuery(itemTableQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder commTypeQuery = new StringBuilder("");
        // The primary key spans TenantCode, CompCode and MasterCode, so a MasterCode needs to be
        // unique only within one tenant and company.
        commTypeQuery.append(" CREATE TABLE IF NOT EXISTS `sales_commission_type_master`( `TenantCode` INT(11) NOT NULL, `CompCode`  " )
                .append(" INT(11) NOT NULL, `MasterCode` INT(11) NOT NULL, `Description` VARCHAR(50), `CancelFlag` " )
                .append(" TINYINT(1) NOT NULL, PRIMARY KEY (`TenantCode`, `CompCode`, `MasterCode`) )  ");
        try {
            inventoryDataRepository.createSQLQuery(commTypeQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder slabTableQuery = new StringBuilder("");
        // Keyed only by the auto-increment OwnCode, unlike commission_rate_table. Here CompCode
        // and TenantCode are plain columns.
        slabTableQuery.append(" CREATE TABLE IF NOT EXISTS `salesman_commission_slab` ( ")
                .append(" `CompCode` int(11) NOT NULL, ")
                .append(" `TenantCode` int(11) NOT NULL, ")
                .append(" `OwnCode` bigint(11) NOT NULL AUTO_INCREMENT, ")
                .append(" `AddLess` tinyint(11) NOT NULL DEFAULT '0', ")
                .append(" `TargetMonth` int(11) NOT NULL DEFAULT '0', ")
                .append(" `TargetYear` int(11) NOT NULL DEFAULT '0', ")
                .append(" `StartTarget` decimal(11,2) NOT NULL DEFAULT '0.00', ")
                .append(" `AchiveTarget` decimal(11,2) NOT NULL DEFAULT '0.00', ")
                .append(" `TargetPercentage` decimal(11,0) NOT NULL DEFAULT '0', ")
                .append(" `Month` varchar(50) NOT NULL DEFAULT '', ")
                .append(" PRIMARY KEY (`OwnCode`)) ");
        try {
            inventoryDataRepository.createSQLQuery(slabTableQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Gives item_master in the SCM database the same CommRateType column as in inventory, and
     * returns true even when the ALTER fails.
     */
    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForScm() {

        StringBuilder itemTableQuery1 = new StringBuilder("");
        itemTableQuery1.append(" ALTER TABLE `item_master` ADD COLUMN `CommRateType` TINYINT(5) DEFAULT 0 NOT NULL COMMENT  " )
                .append(" '1.Item 2.Item-Category' AFTER `ItemNature`  ");
        try {
            scmDataRepository.createSQLQuery(itemTableQuery1.toString()).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

}
