/*
 * Adds a labour-type master and its schema across three data sources: metadata rows in the
 * document database, a new table in the inventory database, and the same table plus two added
 * columns in the SCM database. executeQuery drives the three steps in that fixed order. Every SQL
 * statement sits in its own try with an empty catch, so a failing statement is skipped silently,
 * the next one still runs, and each step method returns true regardless. INSERT IGNORE skips rows
 * whose key already exists, and DDL repeated on a rerun fails and is swallowed.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

@Component
@DistributedTransactionManager.DistributedTx
public class Version156 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private SCMDataRepository scmDataRepository;
    @Autowired
    private InventoryDataRepository invDataRepository;
    /**
     * Only the document step is wrapped in a transaction by hand with this manager, while the
     * inventory and SCM steps are called directly from executeQuery.
     */
    @Autowired
    @Qualifier("transactionManagerForDocument")
    private PlatformTransactionManager documentTransactionManager;

    public boolean executeQuery() {
        try {
            // A new TransactionTemplate is built per call on the document manager. With
            // REQUIRES_NEW, any transaction active on the caller is suspended, and the document
            // statements commit in their own transaction when the callback returns.
            TransactionTemplate documentTx = new TransactionTemplate(documentTransactionManager);
            documentTx.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
            // The callback's boolean becomes the template's result and is discarded here.
            documentTx.execute(status -> executeQueryForDocument());
            // This starts only after the document transaction has ended, because execute returns
            // only once the callback has finished and the transaction is completed.
            executeQueryForInventory();
            executeQueryForSCM();
        } catch (Exception e) {
        }

        // An exception escaping any step, for example from the template's commit, skips the
        // remaining steps and is swallowed, so true is returned in every case.
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument() {
        // Inserts master type '140' into master_definition. Of the two master_field_definition
        // rows below, one belongs to '140' and the other to '113'.
        StringBuilder masterDefinitionSql = new StringBuilder(1000);
        masterDefinitionSql.append(" insert ignore into `master_definition` (`ApplicationCode`, `TenantCode`,")
                .append(" `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`,`MaxAllowedTreeLevel`, `IsSubmaster`,")
                .append(" `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`,")
                .append(" `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`,")
                .append(" `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`,`BrowsePageSize`,")
                .append(" `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, ")
                .append(" `Trackingkey`,`CreationDateTime`, `IsStandardMaster`) values ('1','1','140',")
                .append("'Labour Type Applicable To Category','secondary_master','0','0','1',")
                .append(" '109','2','1','1','0','0','','1','1','10','0','0','Labour Type Applicable To Category','1','1','','','0')");

        try {
            // If a row with the same unique key already exists, INSERT IGNORE leaves it untouched,
            // so a rerun keeps the first stored values even if these literals have changed.
            documentDataRepository.createSQLQuery(masterDefinitionSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder labourTypeFieldSql = new StringBuilder(2000);
        labourTypeFieldSql.append(" insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
                .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,`DataType`, `DisplayFormat`,")
                .append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`,")
                .append(" `LookupMasterType`,`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,")
                .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`,`AllowNonAlphaNumericCharacter`,")
                .append(" `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,")
                .append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`,")
                .append(" `LookupPickListType`, `ColumnMerge`, `InputMask`,`AdditionalPrompt`, `ConfigurationLevel`,")
                .append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) values ")
                .append("('1','1','140','1','Labour Type','1','1','@S40','40','2','1',")
                .append("'','','120','','1','1','1','Labour Type','Labour Type','0','0.00',")
                .append("'0.00','0','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')");
        try {
            // This is field 1 of master type '140', matching the master_definition row above. It
            // runs after that insert, but nothing checks that the earlier insert succeeded.
            documentDataRepository.createSQLQuery(labourTypeFieldSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Adds field '2' to master type '113'. The backfill below reads master_field_definition,
        // so this row must exist before it runs.
        StringBuilder labourFieldSql = new StringBuilder(2000);
        labourFieldSql.append(" insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
                .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,`DataType`, `DisplayFormat`,")
                .append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`,")
                .append(" `LookupMasterType`,`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,")
                .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`,`AllowNonAlphaNumericCharacter`,")
                .append(" `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,")
                .append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`,")
                .append(" `LookupPickListType`, `ColumnMerge`, `InputMask`,`AdditionalPrompt`, `ConfigurationLevel`,")
                .append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) values ")
                .append("('1','1','113','2','LabourType','1','1','@S50','50','2','0',")
                .append("'','','120','','113','2',")
                .append("2,'','','0','0.00','0.00','1','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')");
        try {
            documentDataRepository.createSQLQuery(labourFieldSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder secondaryMasterDetailSql = new StringBuilder(800);
        // For each secondary_master row of type 113, this joins every field definition of that
        // type for the same tenant in application 1 and inserts a detail row with empty FieldValue
        // and FieldLookupValue. For example, 3 masters and 2 defined fields give 6 candidate rows,
        // and INSERT IGNORE skips any whose key is already present.
        secondaryMasterDetailSql.append(" INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,")
                .append(" TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) ")
                .append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode ")
                .append(" FROM secondary_master a ")
                .append(" JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode ")
                .append("AND b.applicationcode=1 AND b.MasterType =113 ");

        try {
            // This must run after the field insert above; run before it, field 2 would get no
            // detail rows.
            documentDataRepository.createSQLQuery(secondaryMasterDetailSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder componentMasterSql = new StringBuilder(800);
        // This is a plain INSERT without IGNORE, so if a row with the same unique key exists the
        // statement throws and the empty catch below discards the error.
        componentMasterSql.append("INSERT INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, ")
                .append("`ComponentType`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`,")
                .append("`DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `PickListType`,")
                .append("`CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`,")
                .append("`TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`,")
                .append("`PersistValue`, `TotalRequired`) VALUES (")
                .append("'1','1','5288','1','Display Label Image','2','2','Label Image',")
                .append("'1','@S20','1','','00000000000','0','','Display Image Stored Against Barcode',")
                .append("'','0','0','0','0','','0','0',' ','1','0')");
        try {
            documentDataRepository.createSQLQuery(componentMasterSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForInventory() {
        StringBuilder tableSql = new StringBuilder(500);
        // There is no IF NOT EXISTS, so where the table already exists CREATE TABLE throws and the
        // catch lets the method continue.
        tableSql.append("CREATE TABLE `labourtype_applicable_tocategory` (")
                .append("`TenantCode` INT(11) NOT NULL,")
                .append("`CompCode` INT(11) NOT NULL,")
                .append("`MasterCode` INT(11) NOT NULL,")
                .append("`LabourType` VARCHAR(40) DEFAULT NULL,")
                .append("`CancelFlag` TINYINT(1) DEFAULT '0',")
                .append("`CategoryCode` INT(11) DEFAULT NULL,")
                .append("PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`))")
                .append(" ENGINE=INNODB DEFAULT CHARSET=latin1");

        try {
            invDataRepository.createSQLQuery(tableSql.toString()).executeUpdate();
        } catch (Exception e) {
        }
        return true;

    }

    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForSCM() {
        StringBuilder tableSql = new StringBuilder(500);
        // The same table definition is created separately in the SCM database through
        // scmDataRepository.
        tableSql.append("CREATE TABLE `labourtype_applicable_tocategory` (")
                .append("`TenantCode` INT(11) NOT NULL,")
                .append("`CompCode` INT(11) NOT NULL,")
                .append("`MasterCode` INT(11) NOT NULL,")
                .append("`LabourType` VARCHAR(40) DEFAULT NULL,")
                .append("`CancelFlag` TINYINT(1) DEFAULT '0',")
                .append("`CategoryCode` INT(11) DEFAULT NULL,")
                .append("PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`))")
                .append(" ENGINE=INNODB DEFAULT CHARSET=latin1");

        try {
            scmDataRepository.createSQLQuery(tableSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        try {
            String subCategoryAlterSql = new String();
            // The column is NOT NULL with default 0, so existing sub_category_master rows receive
            // 0. A second run fails on the duplicate column, and that error is ignored.
            subCategoryAlterSql = " ALTER TABLE `sub_category_master` ADD COLUMN `LabourType` INT(11) DEFAULT 0 NOT NULL AFTER `Cancelflag`";
            scmDataRepository.createSQLQuery(subCategoryAlterSql).executeUpdate();
        } catch (Exception e) {
        }

        try {
            String goldDepositAlterSql = new String();
            // The column goes after HasPanCard, and existing rows receive the empty-string
            // default. This runs even if the ALTER above failed, because each statement has its
            // own try.
            goldDepositAlterSql = "ALTER TABLE `gold_deposite_main` ADD COLUMN `RefOrderNo` VARCHAR(200) DEFAULT '' NOT NULL AFTER `HasPanCard`";
            scmDataRepository.createSQLQuery(goldDepositAlterSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
