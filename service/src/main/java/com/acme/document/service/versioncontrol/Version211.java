/*
 * Sets up the fixed-asset feature in two databases. It adds definition rows for MasterType 228 and
 * 229 to the document database, then creates six asset tables in the accounting database.
 * executeQuery is the VersionControlable entry point and delegates to executeQueryForDocument.
 * That method runs ten statements strictly in sequence: four INSERT IGNORE statements through
 * documentDataRepository, then six CREATE TABLE IF NOT EXISTS statements through
 * accountingDataRepository. The two injected repositories are the only state the class holds.
 * Success or failure reaches the caller only as a boolean.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registers MasterType 228 'Fixed Assets Group' and 229 'Fixed Assets' in the document database
 * and creates the asset tables in the accounting database. Every statement can run again: INSERT
 * IGNORE skips rows whose key already exists, and CREATE TABLE IF NOT EXISTS leaves an existing
 * table with its old columns.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version211 implements VersionControlable {

    /**
     * Used only for the six CREATE TABLE statements that follow the definition inserts. Spring
     * field injection fills it, so an instance built with new leaves it null. The first accounting
     * statement would then throw a NullPointerException, which the inner catch turns into a
     * printed trace and a false result. By that point the four document inserts would already have
     * run.
     */
    @Autowired
    private AccountingDataRepository accountingDataRepository;
    /**
     * Used only for the four INSERT IGNORE statements into master_definition,
     * master_field_definition, master_ui_group_master and master_browse_definition. These run
     * before any accounting statement. Like the other repository, it stays null unless Spring
     * injects it, and a null here makes the very first statement fail.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Returns false when any statement fails. Exceptions are caught inside executeQueryForDocument
     * and again here, and are reported through the return value.
     */
    @Override
    public boolean executeQuery() {

        // Only subclasses of Exception are caught here. An Error, such as OutOfMemoryError, is not
        // caught by this block or by the inner one, so it propagates to the caller instead of
        // producing false.
        try {
            // A plain call on this instance: the result of the ten statements is passed straight
            // back. true means every statement ran without throwing; false means one threw and the
            // rest were skipped.
            return executeQueryForDocument();
        } catch (Exception e) {
            // Unlike the inner catch, this one drops the exception without printing it. A failure
            // that reaches this block leaves no trace beyond the false return value.
            return false;
        }
    }

    /**
     * Returns true unconditionally.
     */
    public boolean runAtStartup() {
        // The value is a constant and does not depend on database state or on whether the
        // statements have run before. Reruns are tolerated because existing rows and tables are
        // left as they are.
        return true;
    }

    /**
     * Runs the statements in a fixed order inside one try. The first failure skips every statement
     * after it, and nothing here undoes the statements that already ran.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument() {
        // One try covers all ten statements, so their order is their execution order. For example,
        // if the third statement (master_ui_group_master) throws, the field definitions are
        // already stored. However, no browse rows or asset tables are created in that run.
        try {
            // One variable is reused for every statement. Each assignment replaces the previous
            // SQL text before its executeUpdate, so the initial null is never executed.
            String sql = null;

            //Create Master Definition
            sql = " INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES ('1', '1', '228', 'Fixed Assets Group', 'secondary_master', '0', '0', '0', '0', '2', '1', '1', '0', '0', '', '1.00', '1', '10', '0', '0', 'Fixed Assets Group', '1', '1', '', '2018-08-21 12:53:36', '0'),"
                    + "('1', '1', '229', 'Fixed Assets', 'secondary_master', '0', '0', '0', '0', '1', '1', '1', '0', '0', '', '1.00', '1', '10', '0', '0', 'Fixed Assets', '1', '1', '', '2018-08-21 12:53:36', '0')";
            // A row already present under the table's key is skipped, not updated. A value changed
            // here never reaches a database that has already run this step.
            documentDataRepository.createSQLQuery(sql).executeUpdate();

            //Create Master Field Definition
            sql = "INSERT IGNORE INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip, AllowNonAlphaNumericCharacter, FieldMinValue, FieldMaxValue, AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective, VersionNo, InputType, DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask, AdditionalPrompt, ConfigurationLevel, DefaultValue, CopyFromParent, Width, `Fixed`) VALUES "
                    + " ('1', '1', '228', '1', 'Name', '1', '1', '@S45', '45', '1', '1', '', '', NULL, ' ', '312', '1', '1', 'Name', 'Name', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '228', '2', 'ShortName', '1', '1', '@S45', '45', '1', '1', '', '', '0', '', '312', '2', '2', 'Short Name', 'Short Name', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', '0', '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '228', '3', 'DepreciationAllowed', '1', '1', '@S25', '25', '3', '1', '2.No|1.Yes', '', '0', '', '313', '3', '1', 'Is Depreciation allowed?', 'Is Depreciation allowed?', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', '0', '0', '', '', '0', '1', '0', '0', '0'),"
                    + "('1', '1', '228', '4', 'DepreciationMethod', '1', '1', '@S45', '45', '3', '1', '1.Straight-Line|2.Declining Balance (WDV)|3.Double Declining Balance|4.Sum Of Years Digit', '', '0', '', '313', '4', '2', 'Depreiciation Method', 'Depreciation Method', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', '0', '0', '', '', '0', '1', '0', '0', '0'),"
                    + "('1', '1', '228', '5', 'Account', '1', '1', '@S45', '45', '2', '1', '', '', '203', '', '321', '5', '1', 'Account', 'Account', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', '0', '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '228', '6', 'Depreciation Account', '1', '1', '@S45', '45', '2', '1', '', '', '203', '', '321', '6', '2', 'Depreciation Account', 'Depreciation Account', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', '0', '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '228', '7', 'P&L Account', '1', '1', '@S45', '45', '2', '1', '', '', '203', '', '321', '7', '3', 'P&L Account', 'P&L Account', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '1', '0', '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '1', 'Name', '1', '1', '@S45', '45', '1', '1', '', '', NULL, '', '314', '1', '1', 'Name', 'Name', '1', '0.00', '50.00', '0', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '2', 'PrintAs', '1', '1', '@S45', '45', '1', '0', '', '', NULL, '', '314', '2', '2', 'Print As', 'Print As', '1', '0.00', '50.00', '0', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '3', 'IdentificationCode', '1', '1', '@S5', '5', '1', '0', '', '', NULL, '', '314', '3', '3', 'Short Name To Be Used For Labeling As Well As To Find Item', 'Short Name', '1', '0.00', '0.00', '0', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '4', 'AssetGroup', '1', '1', '@S45', '45', '2', '0', '', '', '228', '', '314', '4', '1', 'Asset Group', 'Asset Group', '1', '0.00', '50.00', '1', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '5', 'InventoryItem', '1', '1', '@S45', '45', '2', '0', '', '', '108', '', '314', '5', '2', 'Inventory Item', 'Inventory Item', '1', '0.00', '50.00', '1', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '14', 'AccountingGroup', '1', '1', '@S45', '45', '2', '0', '', '', '103', '', '318', '1', '1', 'Accounting Group', 'Accounting Group', '1', '0.00', '50.00', '1', '0', '0', '', '1.00', '', '0', '5', NULL, '0', '', '', '0', '0', '0', '0', '0'),"
                    + "('1', '1', '229', '15', 'DepreciationAllowed', '1', '1', '@S25', '25', '3', '1', '2.No|1.Yes', '', NULL, NULL, '319', '1', '1', 'Depreciation Allowed?', 'Depreciation Allowed', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '6', '0', '0', '', '', '0', '1', '0', '0', '0'),"
                    + "('1', '1', '229', '16', 'DepreciationMethod', '1', '1', '@S45', '45', '3', '1', '1.Straight-Line|2.Declining Balance (WDV)|3.Double Declining Balance|4.Sum Of Years Digit', '', '0', '', '319', '2', '2', 'Depreiciation Method', 'Depreciation Method', '1', '0.00', '0.00', '1', '0', '0', '', '1.00', '', '0', '6', '0', '0', '', '', '0', '1', '0', '0', '0'),"
                    + "('1', '1', '229', '17', 'LifespanOfAsset', '1', '2', '@N3', '3', '1', '0', '', '', '0', '', '319', '3', '3', 'Lifespan of Asset', 'Lifespan of Asset', '0', '0.00', '150.00', '1', '0', '0', '', '1.00', '', '0', '6', '0', '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '18', 'LongDescription', '1', '1', '@S100', '100', '1', '0', '', '', '0', '', '320', '1', '1', 'Description', 'Description', '1', '0.00', '50.00', '1', '0', '0', '', '1.00', '', '0', '7', '0', '0', '', '', '0', '', '0', '0', '0'),"
                    + "('1', '1', '229', '19', 'ItemCategory', '1', '1', '@S30', '30', '2', '0', '', '', '109', '5', '314', '6', '3', 'Item Category', 'Item Cateory', '1', '0.00', '50.00', '1', '0', '0', '', '1.00', '', '0', '1', NULL, '0', '', '', '0', '', '0', '0', '0')";
            // The UIGroupCode of each row must be a GroupCode inserted below for the same
            // MasterType. The AssetGroup field (229, FieldNo 4) looks up MasterType 228, which
            // links the two masters. FieldNo for 229 jumps from 5 to 14; browse rows refer to
            // these exact numbers. DisplayFormat matches FieldLength and the column size: '@S45'
            // pairs with length 45 and VARCHAR(45). LifespanOfAsset is '@N3' with a max of 150.00,
            // which fits in 3 digits. Choice lists use code.Label pairs joined by '|', for example
            // '2.No|1.Yes', and those rows default to '1'.
            documentDataRepository.createSQLQuery(sql).executeUpdate();

            //Create UI Group Master
            sql = " INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES ('1', '1', '228', '312', 'General', '0', '1', '0', '1'),"
                    + "('1', '1', '228', '313', 'Depreciation', '0', '1', '0', '2'),"
                    + "('1', '1', '228', '321', 'Accounting', '0', '1', '0', '3'),"
                    + "('1', '1', '229', '314', 'General', '0', '1', '0', '1'),"
                    + "('1', '1', '229', '315', 'Stock Keeping', '0', '0', '0', '2'),"
                    + "('1', '1', '229', '316', 'Barcoding And Tracking', '0', '0', '0', '3'),"
                    + "('1', '1', '229', '317', 'Valuation', '0', '0', '0', '4'),"
                    + "('1', '1', '229', '318', 'Accounting', '0', '0', '0', '5'),"
                    + "('1', '1', '229', '319', 'Depreciation', '0', '1', '0', '6'),"
                    + "('1', '1', '229', '320', 'Narration', '0', '1', '0', '7')";
            // Groups 315 to 317 have no field rows here and sit at LevelNo 0, as does 318. Only
            // 312-314 and 319-321 use LevelNo 1.
            documentDataRepository.createSQLQuery(sql).executeUpdate();

            //Create Master Browse Definition
            sql = " INSERT IGNORE INTO master_browse_definition(ApplicationCode, TenantCode, MasterType, FieldNo, BrowseSequenceNo, IsPin, PinOrder, ColumnWidth) VALUES ('1', '1', '228', '1', '1', '0', '0', '0'),"
                    + "('1', '1', '228', '3', '2', '0', '0', '0'),"
                    + "('1', '1', '228', '4', '3', '0', '0', '0'),"
                    + "('1', '1', '228', '5', '4', '0', '0', '0'),"
                    + "('1', '1', '228', '6', '5', '0', '0', '0'),"
                    + "('1', '1', '228', '7', '6', '0', '0', '0'),"
                    + "('1', '1', '229', '1', '1', '0', '0', '0'),"
                    + "('1', '1', '229', '2', '2', '0', '0', '0'),"
                    + "('1', '1', '229', '4', '3', '0', '0', '0'),"
                    + "('1', '1', '229', '5', '4', '0', '0', '0')";
            // Each FieldNo must exist in master_field_definition for the same MasterType.
            // BrowseSequenceNo gives the column order. ShortName (228, FieldNo 2) and PrintAs-free
            // 229 fields after 5 are left out of the browse.
            documentDataRepository.createSQLQuery(sql).executeUpdate();

            //Create Asset Tables in the accounting database
            sql = "CREATE TABLE IF NOT EXISTS `asset_master` ("
                    + "`TenantCode` INT(11) NOT NULL,"
                    + "`CompCode` INT(11) NOT NULL,"
                    + "`MasterCode` INT(11) NOT NULL,"
                    + "`Name` VARCHAR(45) DEFAULT NULL,"
                    + "`EntryCode` VARCHAR(45) NOT NULL,"
                    + "`GroupCode` INT(11) NOT NULL DEFAULT '0',"
                    + "`GroupName` VARCHAR(45) DEFAULT NULL,"
                    + "`InventoryItemCode` INT(11) NOT NULL DEFAULT '0',"
                    + "`InventoryItemName` VARCHAR(45) DEFAULT NULL,"
                    + "`ItemCategoryCode` INT(11) NOT NULL DEFAULT '0',"
                    + "`ItemCategoryName` VARCHAR(45) DEFAULT NULL,"
                    + "`AccGroupCode` INT(11) NOT NULL DEFAULT '0',"
                    + "`AccGroupName` VARCHAR(45) DEFAULT NULL,"
                    + "`DepreciationAllowed` TINYINT(1) DEFAULT 0,"
                    + "`DepreciationMethod` tinyint(4) DEFAULT 0,"
                    + "`LifeSpanOfAsset` INT(3) NOT NULL DEFAULT 0,"
                    + "`CancelFlag` TINYINT(1) DEFAULT 0,"
                    + "PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`),"
                    + "KEY `By_EntryCode` (`TenantCode`,`CompCode`,`EntryCode`)"
                    + ") ENGINE=InnoDB DEFAULT CHARSET=latin1";
            // This and the following tables go through accountingDataRepository, not the document
            // repository that holds the definitions above. The key scopes MasterCode per
            // TenantCode and CompCode. INT(3) on LifeSpanOfAsset sets a display width only; it
            // does not cap the value at 999.
            accountingDataRepository.createSQLQuery(sql).executeUpdate();

            // Same key shape as asset_master: MasterCode is unique within a TenantCode and
            // CompCode pair, and By_EntryCode supports lookups by entry code in that scope. Name
            // is NOT NULL here but nullable in asset_master. DepreciationAllowed and
            // DepreciationMethod hold the codes from the choice lists of MasterType 228: 1 or 2
            // for Yes or No, and 1 to 4 for the four methods. These values fit the TINYINT
            // columns.
            sql = "CREATE TABLE IF NOT EXISTS `asset_group` ("
                    + "`TenantCode` int(11) NOT NULL,"
                    + "`CompCode` int(11) NOT NULL,"
                    + "`MasterCode` int(11) NOT NULL,"
                    + "`Name` varchar(45) NOT NULL,"
                    + "`EntryCode` VARCHAR(45) NOT NULL,"
                    + "`DepreciationAllowed` TINYINT(1) DEFAULT 0,"
                    + "`DepreciationMethod` tinyint(4) DEFAULT 0,"
                    + "`AccountCode` int(11) NOT NULL DEFAULT 0,"
                    + "`DepreciationAccountCode` int(11) NOT NULL DEFAULT 0,"
                    + "`PNLAccountCode` int(11) NOT NULL DEFAULT 0,"
                    + "`CancelFlag` tinyint(1) NOT NULL DEFAULT 0,"
                    + "PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`),"
                    + "KEY `By_EntryCode` (`TenantCode`,`CompCode`,`EntryCode`)"
                    + ") ENGINE=InnoDB DEFAULT CHARSET=latin1";
            // AccountCode, DepreciationAccountCode and PNLAccountCode default to 0 when unset.
            // They line up with the Account, Depreciation Account and P&L Account fields of
            // MasterType 228.
            accountingDataRepository.createSQLQuery(sql).executeUpdate();

            // OwnCode auto-increments across all tenants. Tenant-scoped reads rely on the By_Date
            // and By_FixedAssetItemCode keys, which lead with TenantCode and CompCode.
            // decimal(17,6) holds 11 integer digits and 6 decimals, at most 99999999999.999999.
            // Qty as decimal(17,2) keeps only 2 decimals.
            sql = "CREATE TABLE IF NOT EXISTS `asset_transaction` ("
                    + "`OwnCode` bigint(20) NOT NULL AUTO_INCREMENT,"
                    + "`TenantCode` int(11) NOT NULL,"
                    + "`CompCode` int(11) NOT NULL,"
                    + "`ApplicationCode` int(11) Default 0,"
                    + "`InstallationCode` int(11) Default 0,"
                    + "`DocumentDate` date NOT NULL,"
                    + "`DocumentOwnCode` bigint(20) Default 0,"
                    + "`DocumentSeries` varchar(10),"
                    + "`DocNo` int(11) Default 0,"
                    + "`VoucherTypeCode` int(11) Default 0,"
                    + "`VoucherOwnCode` bigint(20) Default 0,"
                    + "`VoucherSeries` VARCHAR(20),"
                    + "`VoucherNo` int(11) Default 0,"
                    + "`VoucherMasterCode` int(11) Default 0,"
                    + "`FixedAssetPurchaseDate` date,"
                    + "`InventoryReferenceCode` bigint(20) Default 0,"
                    + "`InventoryBatchCode` bigint(20) Default 0,"
                    + "`FixedAssetItemCode`  bigint(20) DEFAULT 0,"
                    + "`FixedAssetMasterCode` int(11) NOT NULL,"
                    + "`GroupCode` int(11) NOT NULL,"
                    + "`TransactionType` tinyint(4) NOT NULL,"
                    + "`InLocationCode` bigint(11) Default 0,"
                    + "`OutLocationCode` bigint(11) Default 0,"
                    + "`InDeptCode` bigint(11) Default 0,"
                    + "`OutDeptCode` bigint(11) Default 0,"
                    + "`Status` tinyint(2) Default 1,"
                    + "`Qty` decimal(17,2) Default 0,"
                    + "`Rate` decimal(17,6) Default 0,"
                    + "`CurrentRate` decimal(17,6) Default 0,"
                    + "`CurrentAmount` decimal(17,6) Default 0,"
                    + "`ItemAmount` decimal(17,6) Default 0,"
                    + "`GstDetails` decimal(17,6) Default 0,"
                    + "`SalvageAmount` decimal(17,6) Default 0,"
                    + "`PersonCode` int(11) Default 0,"
                    + "`BillNo` VARCHAR(20) DEFAULT NULL,"
                    + "`LabelNo` int(11) Default 0,"
                    + "`BarCode` VARCHAR(20) DEFAULT NULL,"
                    + "`FromDate` date ,"
                    + "`ToDate` date ,"
                    + "`OpeningAmount` decimal(17,6) Default 0,"
                    + "`DepreciatedAmount` decimal(17,6) Default 0,"
                    + "`ClosingAmount` decimal(17,6) Default 0,"
                    + "`ProvisionalEntry` tinyint(1) Default 0,"
                    + "`DepreciationMethod` tinyint(4) DEFAULT 0,"
                    + "`LineItemNo` int(11) NOT NULL,"
                    + "`LineItemBlockNo` int(11) NOT NULL,"
                    + "`CancelFlag` TINYINT(1) DEFAULT 0,"
                    + "PRIMARY KEY (`OwnCode`),"
                    + "UNIQUE KEY `By_Document` (`DocumentOwnCode`,`OwnCode`),"
                    + "KEY `By_Date` (`TenantCode`,`CompCode`,`DocumentDate`),"
                    + "KEY `By_FixedAssetItemCode` (`TenantCode`,`CompCode`,`FixedAssetItemCode`)"
                    + ") ENGINE=InnoDB DEFAULT CHARSET=latin1";
            // By_Document pairs DocumentOwnCode with OwnCode. OwnCode is already the primary key,
            // so every pair is unique by construction. Many rows may share DocumentOwnCode 0, its
            // default. The index also lets rows be read back by document. If this statement
            // throws, asset_master and asset_group stay created while asset_item,
            // asset_depreciation and asset_locations are not attempted in this run.
            accountingDataRepository.createSQLQuery(sql).executeUpdate();

            // Qty defaults to 1 here, but to 0 in asset_transaction. FixedAssetPurchaseDate,
            // LocationCode and DeptCode are NOT NULL, so every insert must supply them.
            sql = "CREATE TABLE IF NOT EXISTS `asset_item` ("
                    + "`OwnCode` bigint(20) NOT NULL AUTO_INCREMENT,"
                    + "`TenantCode` int(11) NOT NULL,"
                    + "`CompCode` int(11) NOT NULL,"
                    + "`ApplicationCode` int(11) NOT NULL,"
                    + "`InstallationCode` int(11) NOT NULL,"
                    + "`DocumentDate` date NOT NULL,"
                    + "`FixedAssetPurchaseDate` date NOT NULL,"
                    + "`InventoryReferenceCode` bigint(20) Default 0,"
                    + "`InventoryBatchCode` bigint(20) Default 0,"
                    + "`FixedAssetMasterCode` int(11) NOT NULL,"
                    + "`GroupCode` int(11) NOT NULL,"
                    + "`LocationCode` int(11) NOT NULL,"
                    + "`DeptCode` int(11) NOT NULL,"
                    + "`Status` tinyint(2) NOT NULL,"
                    + "`Qty` decimal(17,2)  Default 1,"
                    + "`Rate` decimal(17,6)  Default 0,"
                    + "`OriginalValue` decimal(17,6) Default 0,"
                    + "`GstDetails` decimal(17,6) Default 0,"
                    + "`CurrentValue` decimal(17,6) Default 0,"
                    + "`SalvageValue` decimal(17,6) Default 0,"
                    + "`DepreciatedValue` decimal(17,6) Default 0,"
                    + "`PersonCode` int(11) Default 0,"
                    + "`BillNo` VARCHAR(20) DEFAULT NULL,"
                    + "`LabelNo` int(11) Default 0,"
                    + "`BarCode` VARCHAR(20) DEFAULT NULL,"
                    + "`CancelFlag` TINYINT(1) DEFAULT 0,"
                    + "PRIMARY KEY (`OwnCode`),"
                    + "KEY `By_Date` (`TenantCode`,`CompCode`,`DocumentDate`),"
                    + "KEY `By_InventoryReferenceCode` (`TenantCode`,`CompCode`,`InventoryReferenceCode`),"
                    + "KEY `By_FixedAssetMasterCode` (`TenantCode`,`CompCode`,`FixedAssetMasterCode`)"
                    + ") ENGINE=InnoDB DEFAULT CHARSET=latin1";
            // ApplicationCode, InstallationCode and Status are also NOT NULL with no default. In
            // asset_transaction, ApplicationCode and InstallationCode instead default to 0.
            // LocationCode and DeptCode are int(11) here, while the matching in and out columns of
            // asset_transaction are bigint. A stored value must therefore fit the narrower type to
            // move between the tables. By_InventoryReferenceCode and By_FixedAssetMasterCode both
            // lead with TenantCode and CompCode, so they serve lookups within one tenant and
            // company.
            accountingDataRepository.createSQLQuery(sql).executeUpdate();

            // FromDate and ToDate are NOT NULL here, unlike the nullable pair in
            // asset_transaction.
            sql = "CREATE TABLE IF NOT EXISTS `asset_depreciation` ("
                    + "`OwnCode` bigint(20) NOT NULL AUTO_INCREMENT,"
                    + "`TenantCode` int(11) NOT NULL,"
                    + "`CompCode` int(11) NOT NULL,"
                    + "`ApplicationCode` int(11) NOT NULL,"
                    + "`InstallationCode` int(11) NOT NULL,"
                    + "`DocumentDate` date NOT NULL,"
                    + "`DocumentOwnCode` bigint(20) DEFAULT 0,"
                    + "`DocumentSeries` varchar(10),"
                    + "`DocNo` int(11) DEFAULT 0,"
                    + "`VoucherTypeCode` int(11) DEFAULT 0,"
                    + "`VoucherOwnCode` bigint(20) DEFAULT 0,"
                    + "`FixedAssetItemCode` bigint(20) NOT NULL,"
                    + "`FromDate` date NOT NULL,"
                    + "`ToDate` date NOT NULL,"
                    + "`OpeningAmount` decimal(17,6) Default 0,"
                    + "`DepreciatedAmount` decimal(17,6) Default 0,"
                    + "`ClosingAmount` decimal(17,6) Default 0,"
                    + "`ProvisionalEntry` tinyint(1) Default 0,"
                    + "`DepreciationMethod` tinyint(4) DEFAULT 0,"
                    + "`LineItemNo` int(11) NOT NULL,"
                    + "`LineItemBlockNo` int(11) NOT NULL,"
                    + "`CancelFlag` TINYINT(1) DEFAULT 0,"
                    + "PRIMARY KEY (`OwnCode`),"
                    + "KEY `By_Date` (`TenantCode`,`CompCode`,`DocumentDate`),"
                    + "KEY `By_FixedAssetMasterCode` (`TenantCode`,`CompCode`,`FixedAssetItemCode`)"
                    + ") ENGINE=InnoDB DEFAULT CHARSET=latin1";
            // FixedAssetItemCode is NOT NULL with no default here, while asset_transaction gives
            // it a default of 0. Each depreciation row must therefore name its item. The key named
            // By_FixedAssetMasterCode indexes TenantCode, CompCode and FixedAssetItemCode. The
            // columns from FromDate to LineItemBlockNo repeat the depreciation columns of
            // asset_transaction with the same types.
            accountingDataRepository.createSQLQuery(sql).executeUpdate();

            // Qty here is decimal(17,6), not the decimal(17,2) used in asset_transaction and
            // asset_item.
            sql = "CREATE TABLE IF NOT EXISTS `asset_locations` ("
                    + "`OwnCode` bigint(20) NOT NULL AUTO_INCREMENT,"
                    + "`TenantCode` int(11) NOT NULL,"
                    + "`CompCode` int(11) NOT NULL,"
                    + "`ApplicationCode` int(11) NOT NULL,"
                    + "`InstallationCode` int(11) NOT NULL,"
                    + "`DocumentDate` date NOT NULL,"
                    + "`DocumentOwnCode` bigint(20) DEFAULT 0,"
                    + "`DocumentSeries` varchar(10),"
                    + "`DocNo` int(11) DEFAULT 0,"
                    + "`VoucherTypeCode` int(11) DEFAULT 0,"
                    + "`VoucherOwnCode` bigint(20) DEFAULT 0,"
                    + "`FixedAssetItemCode` bigint(20) NOT NULL,"
                    + "`LocationCode` int(11) DEFAULT 0,"
                    + "`Status` tinyint(2) NOT NULL,"
                    + "`Qty` decimal(17,6) Default 0,"
                    + "`LineItemNo` int(11) NOT NULL,"
                    + "`LineItemBlockNo` int(11) NOT NULL,"
                    + "`CancelFlag` TINYINT(1) DEFAULT 0,"
                    + "PRIMARY KEY (`OwnCode`),"
                    + "KEY `By_Date` (`TenantCode`,`CompCode`,`DocumentDate`),"
                    + "KEY `By_FixedAssetItemCode` (`TenantCode`,`CompCode`,`FixedAssetItemCode`)"
                    + ") ENGINE=InnoDB DEFAULT CHARSET=latin1";
            // The last of the ten statements. Once it returns, the try ends and control reaches
            // return true. LocationCode is nullable here with a default of 0, whereas asset_item
            // requires it. Status has no default, so each insert must set it.
            accountingDataRepository.createSQLQuery(sql).executeUpdate();

        } catch (Exception e) {
            // The printed stack trace, written to standard error, is the only place the failing
            // statement and its cause show up. The boolean result carries neither.
            e.printStackTrace();
            // Statements that finished before the failure stay in place. Running the method again
            // repeats all ten statements from the start: the completed inserts skip their existing
            // keys, the existing tables are left untouched, and only the remaining statements make
            // changes.
            return false;
        }
        // Reached only when all ten executeUpdate calls returned without throwing. Their row
        // counts are ignored, so a rerun where every INSERT IGNORE affects 0 rows still returns
        // true. Because INSERT IGNORE turns some row errors into warnings, true also does not
        // prove that every listed row was stored.
        return true;
    }
}
