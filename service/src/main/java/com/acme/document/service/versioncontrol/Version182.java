/*
 * Applies a fixed set of schema and seed-data changes to two databases and reports success in
 * every case. executeQuery runs the document-database step first and the SCM step second. The
 * document step inserts the following rows: module 519 and its menu item, UI group 4 of master
 * type 316 with five field definitions named Param1 to Param5, an auto-number key, a second module
 * (524) and its menu item, and a component config question. It also adds the matching Param
 * columns to schedule_message_master and rewrites the options of module 314. The SCM step adds one
 * column to saving_scheme_ledger. Every statement has its own try block, so one failure does not
 * stop the statements after it.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered as a Spring bean, with the distributed-transaction marker placed on the whole class
 * rather than on a single method.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version182 implements VersionControlable {
    /**
     * Runs every native statement issued by executeQueryForDocument.
     */
    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * Used only by executeQueryForScm, for the saving_scheme_ledger column.
     */
    @Autowired
    SCMDataRepository scmDataRepository;

    @Override
    public boolean executeQuery() {

        // Both calls share one try block, so an exception escaping the document step skips the SCM
        // step. The method still returns true.
        try {
            executeQueryForDocument();
            executeQueryForScm();
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * The annotation asks for a fresh transaction on the document transaction manager, suspending
     * any transaction the caller already has.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument() {
        // Each statement gets its own builder and its own try/catch, so a failing statement is
        // dropped and the next one still runs. INSERT IGNORE means a repeat run skips any row
        // whose key already exists instead of raising an error.
        StringBuilder sb = new StringBuilder(700);

        sb.append("  INSERT IGNORE  INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
        sb.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, ");
        sb.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, ");
        sb.append(" `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ");
        // Creates module code 519 for tenant 1 of application 1. Security and Action are left
        // NULL.
        sb.append(" values( '1','1','519','smsSchedule','SMS Schedule','1','', '0','','','components/SmsMailModule/tpl/smsSchedule','','smsScheduleCtrl',  '1','0','0','1','smsMail','0','0','0','0','0','0','2018-10-09 14:34:52','Sms Schedule',NULL,NULL) ");

        try {
            documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb1 = new StringBuilder(700);
        sb1.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`,  ");
        sb1.append("  `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`,   ");
        sb1.append("  `moduleCode`, `moduleOptions`, `SequenceNo`)   ");
        // The menu item OwnCode 5568 points at the module inserted just above through moduleCode
        // '519'.
        sb1.append("  VALUES('1','1','5568','Sms Scheduling Configuration','Sms Scheduling Configuration','0','0','0','1','0','','','519','','0')  ");

        try {
            documentDataRepository.createSQLQuery(sb1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb2 = new StringBuilder(700);
        sb2.append(" INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, ");
        // Creates group code '4' under master type '316'. The field definitions below use the same
        // MasterType and UIGroupCode '4' to attach to this group.
        sb2.append(" `GroupCode`, `GroupName`, `LevelNo`, `SequenceNo`) VALUES ('1', '1', '316', '4', 'ExtraData', '1', '4') ");

        try {
            documentDataRepository.createSQLQuery(sb2.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb3 = new StringBuilder(700);
        sb3.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, ");
        sb3.append(" `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, ");
        sb3.append(" `SecondLanguageChoiceList`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ");
        sb3.append(" `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`,`AdditionalPrompt`, `DefaultValue`) ");
        // Param1 to Param5 take FieldNo 8 to 12, each with FieldLength 30. Their (EntrySequenceNo,
        // UIColumnNo) pairs run (1,1), (1,2), (2,1), (2,2), (3,1) across the five inserts. The
        // FieldName values match the Param columns that the ALTER further down adds to
        // schedule_message_master.
        sb3.append(" VALUES ('1', '1', '316', '8', 'Param1', '1', '1', '@S30', '30', '1', '', '', '', '4','1', '1', 'Param1', 'Param1', '1', '', '1.00', '', '', '', '') ");

        try {
            documentDataRepository.createSQLQuery(sb3.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb4 = new StringBuilder(700);
        sb4.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, ");
        sb4.append(" `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, ");
        sb4.append(" `SecondLanguageChoiceList`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ");
        sb4.append(" `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`,`AdditionalPrompt`, `DefaultValue`) ");
        // Same column list as the Param1 insert. Only FieldNo 9, the names and UIColumnNo 2
        // differ.
        sb4.append(" VALUES ('1', '1', '316', '9', 'Param2', '1', '1', '@S30', '30','1', '', '', '', '4', '1', '2', 'Param2', 'Param2', '1','', '1.00', '', '', '', '') ");

        try {
            documentDataRepository.createSQLQuery(sb4.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb5 = new StringBuilder(700);
        sb5.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, ");
        sb5.append(" `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, ");
        sb5.append(" `SecondLanguageChoiceList`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ");
        sb5.append(" `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`,`AdditionalPrompt`, `DefaultValue`) ");
        // Param3 moves to EntrySequenceNo 2, column 1.
        sb5.append(" VALUES ('1', '1', '316', '10', 'Param3', '1', '1', '@S30', '30','1', '', '', '', '4', '2', '1','Param3', 'Param3','1','', '1.00', '', '', '', '') ");

        try {
            documentDataRepository.createSQLQuery(sb5.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb6 = new StringBuilder(700);
        sb6.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, ");
        sb6.append(" `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, ");
        sb6.append(" `SecondLanguageChoiceList`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ");
        sb6.append(" `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`,`AdditionalPrompt`, `DefaultValue`) ");
        // Param4 sits next to Param3 at EntrySequenceNo 2, column 2.
        sb6.append(" VALUES ('1', '1', '316', '11', 'Param4', '1', '1', '@S30', '30','1', '', '', '', '4', '2', '2','Param4', 'Param4','1','', '1.00', '', '', '', '') ");

        try {
            documentDataRepository.createSQLQuery(sb6.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb7 = new StringBuilder(700);
        sb7.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, ");
        sb7.append(" `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, ");
        sb7.append(" `SecondLanguageChoiceList`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ");
        sb7.append(" `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`,`AdditionalPrompt`, `DefaultValue`) ");
        // Param5 starts EntrySequenceNo 3, column 1, and is the last field added to group 4.
        sb7.append(" VALUES ('1', '1', '316', '12', 'Param5', '1', '1', '@S30','30', '1', '', '', '', '4', '3', '1', 'Param5','Param5','1','', '1.00', '', '', '', '') ");

        try {
            documentDataRepository.createSQLQuery(sb7.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb8 = new StringBuilder(700);
        sb8.append(" INSERT IGNORE INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `OwnCode`) ");
        // Seeds the auto-number entry keyed 'smsScheduleMst' with OwnCode '10' for company 1 and
        // tenant 1.
        sb8.append(" VALUES ('1', '1', 'smsScheduleMst', '10') ");

        try {
            documentDataRepository.createSQLQuery(sb8.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb9 = new StringBuilder(700);
        // One ALTER adds IsActive (NOT NULL, default 0, so existing rows become 0) after
        // LocationCode, then chains Param1 to Param5 as nullable VARCHAR(100) columns one after
        // another. On a second run the columns already exist, the statement fails, and the catch
        // below discards the error.
        sb9.append(" ALTER TABLE `schedule_message_master` ADD COLUMN `IsActive` TINYINT(1) DEFAULT 0 NOT NULL COMMENT '1=active,0=deactive' AFTER `LocationCode`, ADD COLUMN `Param1` VARCHAR(100) NULL AFTER `IsActive`, ");
        sb9.append(" ADD COLUMN `Param2` VARCHAR(100) NULL AFTER `Param1`, ADD COLUMN `Param3` VARCHAR(100) NULL AFTER `Param2`, ADD COLUMN ");
        sb9.append(" `Param4` VARCHAR(100) NULL AFTER `Param3`, ADD COLUMN `Param5` VARCHAR(100) NULL AFTER `Param4` ");

        try {
            documentDataRepository.createSQLQuery(sb9.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb10 = new StringBuilder(100);
        // Changes only the Options string of module 314 in tenant 1. Every other column of that
        // row is left as it is.
        sb10.append(" UPDATE `modules` SET `Options` = '/:modCode/:entityCode?popup' WHERE `TenantCode` = '1' AND `ModuleCode` = '314' ");

        try {
            documentDataRepository.createSQLQuery(sb10.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb11 = new StringBuilder(100);
        // This column list leaves out ApplicationCode, TenantCode and the flag columns, so those
        // take the table's defaults for module 524.
        sb11.append(" INSERT IGNORE INTO modules (ModuleCode,Name,Title, Options,Template, HelpTemplate,Controller,OpenInNewTab,bundleName,engineCode, categoryCode, CreationDateTime) ");
        sb11.append(" VALUES ('524', 'franchiseeQuotationNote', 'Franchisee Quotation Note', '', 'components/franchiseeModule/templates/franchiseeQuotNote', '', 'franchiseeQuotNoteCtrl', '1', '', '0', '0', '2018-10-09 10:20:01')");

        try {
            documentDataRepository.createSQLQuery(sb11.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb12 = new StringBuilder(100);
        sb12.append(" INSERT IGNORE INTO menu ( OwnCode, MenuName, MenuDescription, ParentMenuOwnCode, MenuLevelNo, NonAngularURL, Type, moduleCode, moduleOptions,OpenInNewTab) ");
        // Menu item 5575 links to module 524 from the insert above. Its Type and moduleOptions are
        // a single space rather than empty.
        sb12.append(" VALUES ('5575', 'Franchisee Quotation Note', '', '', '', '', ' ', '524', ' ','1')");

        try {
            documentDataRepository.createSQLQuery(sb12.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder sb13 = new StringBuilder(100);
        sb13.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) ");
        // Adds question 5307 to component 166 with two pipe-separated choices, and ShortName
        // applyLowestRate as its key.
        sb13.append(" VALUES ('5307', '166', 'Apply Lowest Rate to Order Sales Bill if Order is Freezed ?', '1', '@10', '3', '1.Yes|2.No', '1', 'applyLowestRate')");

        try {
            documentDataRepository.createSQLQuery(sb13.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // Returns true even if every statement above failed.
        return true;
    }

    /**
     * Requests its own new transaction on the SCM transaction manager, separate from the document
     * one.
     */
    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForScm() {

        try {
            StringBuilder sb = new StringBuilder(100);
            // The column is NOT NULL with default 0, so existing ledger rows get Salesman 0.
            // Re-running fails on the duplicate column and the catch below ignores the error.
            sb.append(" ALTER TABLE saving_scheme_ledger ADD COLUMN Salesman INT(11) DEFAULT 0 NOT NULL");
            scmDataRepository.createSQLQuery(sb.toString()).executeUpdate();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns true unconditionally.
     */
    public boolean runAtStartup() {
        return true;
    }
}
