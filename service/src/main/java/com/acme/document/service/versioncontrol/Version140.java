/*
 * Adds a "consolidate entry in day book" setting across two databases. On the document side it
 * defines field 40 of master type 203 as a three-way choice, registers module 391 with menu entry
 * 102 that opens it, and gives every existing prime_master record of type 203 the value '1'/'Yes'
 * for that field. On the accounting side it adds a ConsolidateInDaybook column to account_master.
 * executeQuery runs the document step first and the accounting step second; any exception ends the
 * sequence, is printed, and the method still yields true.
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

@Component
@DistributedTransactionManager.DistributedTx
public class Version140 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Second repository, for the accounting database; only the ALTER TABLE in
     * executeAccountingQuery uses it.
     */
    @Autowired
    private AccountingDataRepository accountingDataRepository;

    @Override
    public boolean executeQuery() {
        // One catch covers both calls. If any document statement throws, the rest of that method
        // and the whole accounting step are skipped.
        try {
            executeDocumentQuery();
            executeAccountingQuery();
        } catch (Exception e) {
            System.out.println(e);
        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
    private void executeDocumentQuery() {
        StringBuilder masterFieldDefinition = new StringBuilder(200);
        masterFieldDefinition.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `AngularDirective`, `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`)   ")
                .append(" VALUES ('1', '1', '203', '40', 'ConsolidateEntryInDayBook', '1', '1', '@S30', '30', '3', '1.Yes|2.No|3.Group Wise Details', '1.Yes|2.No|3.Group Wise Details', '0', '', '77', '6', '2', 'Consolidate Entry In Day Book', 'Consolidate Entry In Day Book', '1', '', '', '0', '', '', ''); ");

        String m = masterFieldDefinition.toString();
        // Must run before the prime_master_detail backfill, whose join finds the field only
        // through this row.
        documentDataRepository.createSQLQuery(m).executeUpdate();

        StringBuilder modules = new StringBuilder(200);
        modules.append(" INSERT IGNORE INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`, `Description`,`ParentModule`) VALUES ('391', 'DayBookReport', 'Daybook Report', '', '', '', 'components/DaybookReport/tpl/dayBookReport', '', '', '1', 'reports', '0', '0', '0', 'Day Book Report ','0');   ");

        String mod = modules.toString();
        // Module 391 is inserted before the menu row below, whose moduleCode refers to it.
        documentDataRepository.createSQLQuery(mod).executeUpdate();

        StringBuilder menu = new StringBuilder(200);
        menu.append(" INSERT IGNORE INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES ('102', 'Daybook Report', 'Daybook Report ', '102', '', '', '391', '', '17');   ");

        String userRole = menu.toString();
        documentDataRepository.createSQLQuery(userRole).executeUpdate();

        StringBuilder primeMasterDetail = new StringBuilder(200);
        // Inserts one detail row per prime_master record of master type 203 whose tenant has the
        // field definition above, each set to '1'/'Yes'. Records that already have a row with the
        // same key are skipped by INSERT IGNORE.
        primeMasterDetail.append(" INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode)   ")
                .append("  SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'1','Yes',a. compcode,a.mastercode FROM prime_master a ")
                .append(" JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType=203 AND b.FieldNo=40; ");

        String prime = primeMasterDetail.toString();
        documentDataRepository.createSQLQuery(prime).executeUpdate();

    }

    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRED)
    private void executeAccountingQuery() {
        StringBuilder alterAccountMaster = new StringBuilder(200);

        // In MySQL, ADD COLUMN fails when the column already exists, so on a second run this
        // statement throws and the exception ends in executeQuery's catch.
        alterAccountMaster.append("  ALTER TABLE `account_master` ADD COLUMN `ConsolidateInDaybook` INT(1) DEFAULT 1 NULL COMMENT 'Consolidate Entry In Day Book 1.Yes2.No3.GroupwiseDetails' AFTER `PGstState`;   ");

        String altTableAccountMaster = alterAccountMaster.toString();
        accountingDataRepository.createSQLQuery(altTableAccountMaster).executeUpdate();
    }

    /**
     * Always answers true; what that means is decided by the caller of VersionControlable.
     */
    @Override
    public boolean runAtStartup() {
        return true;
    }

}
