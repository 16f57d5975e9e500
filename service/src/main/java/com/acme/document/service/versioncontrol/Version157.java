/*
 * Applies schema and metadata changes to three data sources in order: document rows first, then a
 * new inventory table, then a new SCM table and an extra SCM column. executeQuery calls the three
 * step methods directly one after another, with no transaction set up by hand. Each SQL statement
 * has its own try with an empty catch, so a failed statement is skipped and the rest still run.
 * Every method returns true no matter what was written.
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
public class Version157 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private SCMDataRepository scmDataRepository;
    @Autowired
    private InventoryDataRepository invDataRepository;

    public boolean executeQuery(){
        try {
            // The document step runs first. An exception escaping it would skip the inventory and
            // SCM steps, although each statement inside already catches its own failures.
            executeQueryForDocument();
            executeQueryForInventory();
            executeQueryForSCM();
        } catch (Exception e){
        }

        // Exceptions from the steps are swallowed, so the caller always sees true.
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument(){
        StringBuilder labourFieldSql = new StringBuilder(2000);
        // When a field definition with the same unique key exists, INSERT IGNORE skips the row and
        // keeps the stored values.
        labourFieldSql.append(" insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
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
            documentDataRepository.createSQLQuery(labourFieldSql.toString()).executeUpdate();
        } catch (Exception e){
        }

        StringBuilder componentMasterSql = new StringBuilder(800);
        // Unlike the field insert above, this is a plain INSERT, so a duplicate key raises an
        // error, which the catch below discards.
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

    @Transactional(value = "transactionManagerForInventory",  readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForInventory(){
        StringBuilder tableSql = new StringBuilder(500);
        // There is no IF NOT EXISTS, so where the table exists the statement throws, the failure
        // is ignored, and the method still returns true.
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
    @Transactional(value = "transactionManagerForSCM",  readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForSCM(){
        StringBuilder tableSql = new StringBuilder(500);
        // Creates the same table in the SCM database. It sits in a separate try from the ALTER
        // below, so a failure in one does not stop the other.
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
            String goldDepositAlterSql = new String();
            // With no AFTER clause, the column is appended at the end of gold_deposite_main. NOT
            // NULL with DEFAULT '' fills existing rows with an empty string, and a second run
            // fails on the existing column and is ignored.
            goldDepositAlterSql = "ALTER TABLE `gold_deposite_main` ADD COLUMN `RefOrderNo` VARCHAR(200) DEFAULT '' NOT NULL";
            scmDataRepository.createSQLQuery(goldDepositAlterSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
