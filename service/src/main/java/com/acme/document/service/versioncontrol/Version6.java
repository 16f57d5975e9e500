/*
 * Applies a fixed batch of schema and reference-data changes to the document database. It adds
 * field, master, browse and UI-group definitions, seeds detail rows, creates a card transaction
 * table and adds a payment column. One Spring bean method sends every statement as native SQL
 * through the repository's createSQLQuery, inside a new transaction of its own. Most inserts use
 * INSERT IGNORE, and many are followed by an update on the same key, so rows that already exist
 * are kept and then set to the listed values. Two steps read a current maximum own code and number
 * the next rows from it. Failures in the empty catch blocks are tolerated; any other failure
 * propagates.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigInteger;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered as a Spring component so the repository can be injected. The single method returns
 * true only after every statement outside the empty catch blocks has run without an exception.
 */
@Component
public class Version6 implements VersionControlable {

    /**
     * The only route to the document database here. Every statement below, including the DDL and
     * the SELECTs, is built as a string and passed to createSQLQuery. The returned Hibernate Query
     * is then run with executeUpdate, uniqueResult or list.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * REQUIRES_NEW suspends any transaction of the caller and runs this method in its own
     * transaction on the document transaction manager. A caller's rollback therefore does not undo
     * work committed here. By Spring's default rule, a runtime exception escaping this method
     * rolls this transaction back. Exceptions caught by the empty catch blocks below never reach
     * that rule.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        // Adds field 4 for master type 210, application 1 and tenant 1, with display format '@N6',
        // minimum 4, maximum 20 and default 4. INSERT IGNORE skips a row that would clash with a
        // unique key instead of failing, so a rerun leaves an existing row unchanged.
        StringBuilder cardNoDigitsInsert = new StringBuilder("");
        cardNoDigitsInsert.append("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, ")
                .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,  ")
                .append(" `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ")
                .append(" `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,  ")
                .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `FieldMinValue`, `FieldMaxValue` ")
                .append(", `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, ")
                .append(" `DefaultValue`) VALUES ('1', '1', '210', '4', 'MinimumCardNoDigits', '1', '2', ")
                .append(" '@N6', '1', '1', '', '', '', '', '119', '4', '1', 'Minimum Card Digits to be taken ', ")
                .append(" '', '4', '20', '', '1.00', '', '', '', '4') ");

        documentDataRepository.createSQLQuery(cardNoDigitsInsert.toString()).executeUpdate();

        // Runs whether or not the insert above added a row. Field 4 of master type 210 therefore
        // ends with the name CardNoLength in both cases, and the name written by the insert is
        // replaced even on the first run.
        StringBuilder cardNoDigitsUpdate = new StringBuilder("");
        cardNoDigitsUpdate.append(" UPDATE`master_field_definition` SET `FieldName` = 'CardNoLength' WHERE ")
                .append(" `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '210' AND  `FieldNo` = '4' ");

        documentDataRepository.createSQLQuery(cardNoDigitsUpdate.toString()).executeUpdate();

        // Adds field 114 for master type 901 with only its key, name and basic entry columns. The
        // remaining presentation columns come from the update that follows, which also reaches a
        // row that already existed.
        StringBuilder swipeChangeInsert = new StringBuilder("");
        swipeChangeInsert.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`,  ")
                .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, ")
                .append(" `EntryMode`) VALUES ('1', '1', '901', '114', 'Allow to Change Card Swipe Machine',  ")
                .append(" '1', '1', '@S10', '1') ");

        documentDataRepository.createSQLQuery(swipeChangeInsert.toString()).executeUpdate();


        // The ChoiceList value holds code and label pairs separated by '|', here '2.No' and
        // '1.Yes'. The same list is written to field 116 further down.
        StringBuilder swipeChangeUpdate = new StringBuilder("");
        swipeChangeUpdate.append(" UPDATE `master_field_definition` SET `EntryMode` = '3' , `ChoiceList` = ")
                .append(" '2.No|1.Yes' , `SecondLanguageChoiceList` = '' , `LookupMasterType` = '0' ,  ")
                .append(" `FilterExpressionForLookup` = '' , `UIGroupCode` = '254' , `EntrySequenceNo` = ")
                .append(" '252' , `ToolTip` = 'Allow to Change Card Swipe Machine' , `SecondLanguageTooltip` ")
                .append(" = 'Allow to Change Card Swipe Machine' , `ConfigurationLevel` = '3' WHERE ")
                .append(" `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '901' AND `FieldNo` = '114' ");

        // A failure of this update is swallowed, and the run goes on with field 114 holding only
        // the values from its insert. Because ConfigurationLevel is set in the same statement as
        // the other columns, none of them is applied when the statement fails.
        try {
            documentDataRepository.createSQLQuery(swipeChangeUpdate.toString()).executeUpdate();
        } catch (Exception exception) {
        }

        // Adds field 5 of master type 210 in UI group 119, next to field 4, with a 50-character
        // string format. It must exist before the detail-copy statements below so that they create
        // detail rows for it too.
        StringBuilder pineLabInsert = new StringBuilder("");
        pineLabInsert.append(" INSERT IGNORE INTO  `master_field_definition` (`ApplicationCode`, `TenantCode`, ")
                .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, ")
                .append(" `EntryMode`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, ")
                .append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ")
                .append("`ToolTip`, `SecondLanguageTooltip`, `AngularDirective`, `VersionNo`, `InputType`, ")
                .append(" `DefaultValue`) VALUES ('1', '1', '210', '5', 'PineLabShortName', '1', '1', '@S50' ")
                .append(" , '1', '', '', '0', '', '119', '5', '1', 'PineLab Short Name', '', '', '1.00', '', '') ");


        documentDataRepository.createSQLQuery(pineLabInsert.toString()).executeUpdate();

        // For every prime_master record of master type 210, and each field definition of that type
        // for the same tenant in application 1, inserts a detail row with empty FieldValue and
        // FieldLookupValue. Example: two records and five field definitions give ten candidate
        // rows. Any that clash with a unique key of prime_master_detail are skipped, so values
        // already stored are kept.
        StringBuilder primeMasterDetailInsert = new StringBuilder("");
        // The master type and application filters sit in the inner JOIN condition, which selects
        // the same rows a WHERE clause would.
        primeMasterDetailInsert.append("  INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,FieldNo, ")
                .append(" TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT a.owncode,a.mastertype ")
                .append(" ,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM prime_master ")
                .append(" a JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType = 210 ");

        documentDataRepository.createSQLQuery(primeMasterDetailInsert.toString()).executeUpdate();

        StringBuilder secondaryMasterDetailInsert = new StringBuilder("");
        // Performs the same copy as above for master type 210 records kept in secondary_master,
        // filling secondary_master_detail.
        secondaryMasterDetailInsert.append(" INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo, ")
                .append(" TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT a.owncode,a.mastertype ")
                .append(" ,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM  ")
                .append(" secondary_master a JOIN master_field_definition b ON a.mastertype=b.mastertype AND  ")
                .append(" a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType = 210 ");

        documentDataRepository.createSQLQuery(secondaryMasterDetailInsert.toString()).executeUpdate();

        StringBuilder applyAutomationInsert = new StringBuilder("");

        // Field 116 of master type 901 is inserted with ChoiceList '2.0'. The update below
        // replaces it with the two-entry Yes/No list.
        applyAutomationInsert.append(" INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, ")
                .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, ")
                .append(" `EntryMode`, `ChoiceList`) VALUES ('1', '1', '901', '116', 'Apply Card Swipe  ")
                .append(" Machine Automation', '1', '1', '@S10', '3', '2.0') ");

        documentDataRepository.createSQLQuery(applyAutomationInsert.toString()).executeUpdate();

        StringBuilder applyAutomationUpdate = new StringBuilder("");

        // Sets the choice list, UI group 249, sequence 11 and both tooltips on field 116, whether
        // it was just inserted or already present.
        applyAutomationUpdate.append("  UPDATE `master_field_definition` SET `ChoiceList` = '2.No|1.Yes' , `UIGroupCode`  ")
                .append(" = '249' , `EntrySequenceNo` = '11' , `ToolTip` = 'Apply Card Swip Machine  ")
                .append(" Automation' , `SecondLanguageTooltip` = 'Apply Card Swip Machine Automation' WHERE ")
                .append(" `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '901' AND `FieldNo` = '116' ");

        documentDataRepository.createSQLQuery(applyAutomationUpdate.toString()).executeUpdate();

        StringBuilder applyAutomationLevelUpdate = new StringBuilder("");
        // ConfigurationLevel for field 116 is set in its own statement, whereas field 114 gets it
        // in the guarded update. This statement has no catch, so a failure here escapes the method
        // and rolls back the transaction.
        applyAutomationLevelUpdate.append(" UPDATE `master_field_definition` SET `ConfigurationLevel` =  ")
                .append(" '1' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '901'  ")
                .append(" AND `FieldNo` = '116'  ");

        documentDataRepository.createSQLQuery(applyAutomationLevelUpdate.toString()).executeUpdate();

        StringBuilder cardTransactionTableCreate = new StringBuilder("");
        // IF NOT EXISTS turns a rerun into a no-op, but it also leaves an existing table as it is
        // even if its columns differ from this definition. ownCode is the auto-increment primary
        // key. The unique key named ownCode spans documentOwnCode, referenceId and customerCode
        // together, allowing one row per combination.
        cardTransactionTableCreate.append(" CREATE TABLE IF NOT Exists `card_transaction_details` (`ownCode` INT(11) NOT NULL AUTO_INCREMENT,`documentOwnCode` BIGINT(12) NOT NULL DEFAULT '0',`tenantCode` INT(12) NOT NULL,")
                .append(" `compCode` INT(12) DEFAULT NULL,`transactionNumber` VARCHAR(50) DEFAULT NULL,`amount` DECIMAL(10,2) NOT NULL,`totalInvoiceAmount` DECIMAL(10,2) NOT NULL,")
                .append(" `referenceId` INT(12) NOT NULL,`employeeId` VARCHAR(50) NOT NULL, `status` VARCHAR(10) NOT NULL COMMENT '1-for Approved(Uploaded),2-for Transaction Approved,3-for cancel transaction',")
                .append(" `deviceCode` INT(12) DEFAULT '0',`customerCode` INT(12) NOT NULL DEFAULT '0',`ApprovalCode` VARCHAR(11) DEFAULT '0',`MID` VARCHAR(11) DEFAULT NULL,")
                .append(" `TID` VARCHAR(11) DEFAULT NULL,`BatchNo` VARCHAR(11) DEFAULT NULL,`RRN` VARCHAR(11) DEFAULT NULL,`UploadDateTime` DATETIME DEFAULT NULL COMMENT 'Date Time of Upload',")
                .append(" `ApprovalDateTime` DATETIME DEFAULT NULL COMMENT 'Date Time Of Approval',`Remark` VARCHAR(50) DEFAULT NULL COMMENT 'Remark or Reason if any or narration',`logCode` INT(11) DEFAULT NULL COMMENT 'Log Code of user login',`cardNumber` VARCHAR(20) DEFAULT NULL COMMENT 'card Number',")
                .append(" `cardCode` INT(11) DEFAULT NULL COMMENT 'cardCode',`cardType` VARCHAR(20) DEFAULT NULL COMMENT 'card Type',`cardTypeCode` INT(10) DEFAULT NULL COMMENT 'card Type Code',`documentStatus` INT(12) DEFAULT '0' COMMENT 'Status of document (1 for cancelled ,2 for removed and 0 for restored)',")
                .append("   PRIMARY KEY (`ownCode`), UNIQUE KEY `ownCode` (`documentOwnCode`,`referenceId`,`customerCode`))");

        documentDataRepository.createSQLQuery(cardTransactionTableCreate.toString()).executeUpdate();

        StringBuilder paymentCardSwipeColumnAlter = new StringBuilder("");
        // ADD COLUMN has no existence check, so on a database that already has
        // CardSwipeReferenceId the statement throws. The empty catch lets the run continue in that
        // case and in any other failure of this statement.
        paymentCardSwipeColumnAlter.append(" ALTER TABLE `document_payment_detail` ADD COLUMN CardSwipeReferenceId INT(11) DEFAULT '0' ");

        try {
            documentDataRepository.createSQLQuery(paymentCardSwipeColumnAlter.toString()).executeUpdate();
        } catch (Exception exception) {
        }

        StringBuilder schemeMasterInsert = new StringBuilder("");
        // Registers master type 516, stored in secondary_master, as a submaster of parent type
        // 504. Its two fields, two browse rows and UI group 255 are added by the next five
        // statements.
        schemeMasterInsert.append("  INSERT IGNORE INTO `master_definition` (`MasterType`, `Name`,`MasterTable`,`IsSubmaster` ")
                .append(" ,`ParentMasterType`,`DefaultBrowsingMethod`,`NoOfCharactersInLocator`,`VersionNo`, ")
                .append(" `IsServerSideForBrowse`,`BrowsePageSize`,`Description`) VALUES ('516', 'Scheme Discount Value','secondary_master','1','504','2','1','0.00','1','10','Scheme Discount Master')");

        documentDataRepository.createSQLQuery(schemeMasterInsert.toString()).executeUpdate();

        StringBuilder classificationGroupInsert = new StringBuilder("");
        // Field 1 of master type 516 is a 45-character string that looks up master type 102, in UI
        // group 255. Its English tooltip literal contains the Java escape \r, so a carriage return
        // becomes part of the stored text.
        classificationGroupInsert.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, ")
                .append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ")
                .append(" `SecondLanguageTooltip`, `FieldMaxValue`, `AngularDirective`, `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) VALUES ('1', ")
                .append("  '1', '516', '1', 'ClassificationGroup', '1', '1', '@S45', '45', '2', '1', '', '', '102', '255', '1', '1', 'Classification Group\r', 'Classification Group', '50.00', '', '', '0', '', '', '0')");

        documentDataRepository.createSQLQuery(classificationGroupInsert.toString()).executeUpdate();

        StringBuilder discountPercentageInsert = new StringBuilder("");
        // Field 2 of master type 516 is numeric, with display format '@N7.2' and length 7, in the
        // same UI group 255 and in column 2.
        discountPercentageInsert.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,  ")
                .append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, ")
                .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`, `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) VALUES (")
                .append("'1', '1', '516', '2', 'DiscountPercentage', '1', '2', '@N7.2', '7', '1', '1', '', '', '0', '', '255', '2', '2', 'Discount Percentage', 'Discount Percentage', '', '', '0', '', '', '')");

        documentDataRepository.createSQLQuery(discountPercentageInsert.toString()).executeUpdate();

        StringBuilder browseDefinition1Insert = new StringBuilder("");
        // Browse sequence numbers 1 and 2 list fields 1 and 2 of master type 516 in that order.
        // The two statements are independent, so INSERT IGNORE can skip either one without
        // affecting the other.
        browseDefinition1Insert.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) VALUES ('1', '1', '516', '1', '1', '') ");

        documentDataRepository.createSQLQuery(browseDefinition1Insert.toString()).executeUpdate();

        StringBuilder browseDefinition2Insert = new StringBuilder("");
        browseDefinition2Insert.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) VALUES ('1', '1', '516', '2', '2', '') ");

        documentDataRepository.createSQLQuery(browseDefinition2Insert.toString()).executeUpdate();

        StringBuilder uiGroupInsert = new StringBuilder("");
        // Group 255 is the group that both field definitions of master type 516 name in
        // UIGroupCode.
        uiGroupInsert.append(" INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `LevelNo`) VALUES ('1', '1', '516', '255', 'General', '1') ");

        documentDataRepository.createSQLQuery(uiGroupInsert.toString()).executeUpdate();

        StringBuilder maxModuleQuestionSql = new StringBuilder("");

        // Reads the highest OwnCode among tenant 1's module questions. The two new question codes
        // are numbered from this value.
        maxModuleQuestionSql.append(" SELECT MAX(owncode) FROM module_config_question WHERE tenantCode =1 ");

        Query maxModuleQuestionQuery = documentDataRepository.createSQLQuery(maxModuleQuestionSql.toString());
        long maxOwnCode = 0l;
        Object obj = null;

        // If the query throws, the error is swallowed and obj stays null, which is treated the
        // same as an empty table.
        try {
            obj = maxModuleQuestionQuery.uniqueResult();
        } catch (Exception exception) {
        }

        // Calling toString and then Long.valueOf accepts whichever numeric type the driver returns
        // for MAX. When tenant 1 has no questions the result is null and the value stays 0, so
        // numbering starts at 1. Example: a maximum of 57 gives own codes 58 and 59 below.
        if (obj != null) {
            maxOwnCode = Long.valueOf(obj.toString());
        }

        // next free own code for the new module questions
        maxOwnCode = maxOwnCode + 1;

        StringBuilder moduleQuestionInsert = new StringBuilder("");

        // Only OwnCode and ModuleCode 312 are inserted here. The question text and entry settings
        // come from the update keyed on the same own code.
        moduleQuestionInsert.append(" INSERT IGNORE INTO `module_config_question` (`OwnCode`, `ModuleCode`) ");
        moduleQuestionInsert.append(" VALUES (" + maxOwnCode);
        moduleQuestionInsert.append(" , '312') ");

        documentDataRepository.createSQLQuery(moduleQuestionInsert.toString()).executeUpdate();


        StringBuilder moduleQuestionUpdate = new StringBuilder("");

        // The update changes a row only when both OwnCode equals the new code and TenantCode is 1.
        // With no matching row it changes nothing and raises no error.
        moduleQuestionUpdate.append(" UPDATE `module_config_question` SET ");
        moduleQuestionUpdate.append(" `Question` = 'Export KYC Document TO FTP' , ");
        moduleQuestionUpdate.append(" `DataType` = '1' , `EntryMode` = '3' , ");
        moduleQuestionUpdate.append(" `EntryFormat` = '@S20' , `ChoiceList` = '1.Mongo|2.FTP|3.Both' ,");
        moduleQuestionUpdate.append(" `LookupMasterType` = '0' , `ShortName` = 'exportKYCDoc' ");
        moduleQuestionUpdate.append(" WHERE `TenantCode` = '1' AND `OwnCode` = " + maxOwnCode);

        documentDataRepository.createSQLQuery(moduleQuestionUpdate.toString()).executeUpdate();

        // The second question takes the next code, 59 in the example above, and sets all its
        // columns in one insert. A failure of that insert is swallowed by the catch below.
        maxOwnCode = maxOwnCode + 1;
        StringBuilder ftpQuestionInsert = new StringBuilder("");

        ftpQuestionInsert.append(" INSERT IGNORE INTO `module_config_question` ");
        ftpQuestionInsert.append(" (`OwnCode`, `ModuleCode`, `Question`, `DataType`, ");
        ftpQuestionInsert.append(" `EntryMode`, `EntryFormat`, `ChoiceList`, ");
        ftpQuestionInsert.append(" `LookupMasterType`, `ShortName`) ");
        ftpQuestionInsert.append(" VALUES (" + maxOwnCode);
        ftpQuestionInsert.append(" , '312', 'FTP Server', '1', '2', ");
        ftpQuestionInsert.append(" '@S45', '', '21', 'ftpServer')");

        try {
            documentDataRepository.createSQLQuery(ftpQuestionInsert.toString()).executeUpdate();
        } catch (Exception exception) {
        }

        StringBuilder compcodeSql = new StringBuilder("");
        // Lists every firm code of tenant 1. Each code drives one pass of the loop, and an empty
        // list skips all of the master type 27 rows.
        compcodeSql.append(" SELECT mastercode FROM tenant_firms where tenantCode = 1");

        Query compcodeQuery = documentDataRepository.createSQLQuery(compcodeSql.toString());

        // The list is unchecked. Each element is cast to Integer when it is assigned to cCode, so
        // the driver must return Integer values for mastercode or the loop throws
        // ClassCastException.
        List<Integer> compcodeList = compcodeQuery.list();

        // For each firm, one pass inserts master codes 5 and 6 of master type 27, plus four detail
        // rows for each, with field numbers 1 to 4. The firm code is concatenated into each SQL
        // string as its CompCode.
        for (Integer cCode : compcodeList) {

            StringBuilder bankCancelInsert = new StringBuilder("");
            // Each pass issues the row for master code 5 under the firm in cCode.
            bankCancelInsert.append(" INSERT IGNORE INTO `secondary_master` (`TenantCode`, `MasterType`, ");
            bankCancelInsert.append(" `MasterCode`, `Description`, `UserCode`,`FixedEntry`, `CompCode` ) VALUES ('1', '27', '5', 'Bank Cancal Cheque', '1','1', " + cCode + ") ");

            documentDataRepository.createSQLQuery(bankCancelInsert.toString()).executeUpdate();

            StringBuilder bankMaxOwnCodeSql = new StringBuilder("");
            // The highest owncode among tenant 1's secondary_master rows for this firm is used as
            // the own code of the code 5 row just inserted. If that insert was skipped as a
            // duplicate, the value is whichever row currently has the highest owncode for the
            // firm.
            bankMaxOwnCodeSql.append(" SELECT MAX(owncode) FROM secondary_master WHERE tenantCode =1 ");
            bankMaxOwnCodeSql.append(" AND compCode = " + cCode);

            Query bankMaxOwnCodeQuery = documentDataRepository.createSQLQuery(bankMaxOwnCodeSql.toString());

            BigInteger maxOwnCode1 = null;

            // If the query fails or returns nothing, maxOwnCode1 stays null. String concatenation
            // then writes the word null into the VALUES lists below, so the detail rows are sent
            // with a NULL MainTableOwncode.
            try {

                Object maxOwnCodeObj = bankMaxOwnCodeQuery.uniqueResult();
                if (maxOwnCodeObj != null) {
                    maxOwnCode1 = new BigInteger(maxOwnCodeObj.toString());
                }
            } catch (Exception exception) {
            }

            StringBuilder bankCancelDetailInsert = new StringBuilder("");

            // Detail field 1 of code 5 holds the description text in FieldValue. The inserts for
            // fields 1 and 2 are guarded and may fail without stopping the run, while the inserts
            // for fields 3 and 4 propagate any error.
            bankCancelDetailInsert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
            bankCancelDetailInsert.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            bankCancelDetailInsert.append(" VALUES (" + maxOwnCode1);

            bankCancelDetailInsert.append(" , '27', '1', '1', 'Bank Cancal Cheque', '', " + cCode);
            bankCancelDetailInsert.append(" , '5') ");


            try {
                documentDataRepository.createSQLQuery(bankCancelDetailInsert.toString()).executeUpdate();
            } catch (Exception exception) {
            }


            StringBuilder identityDetailInsert = new StringBuilder("");

            // Field 2 stores the value '1' with lookup text 'Identity Proof'.
            identityDetailInsert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
            identityDetailInsert.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            identityDetailInsert.append(" VALUES (" + maxOwnCode1);
            identityDetailInsert.append(" , '27', '2', '1', '1', 'Identity Proof', " + cCode);
            identityDetailInsert.append(" , '5') ");

            try {

                documentDataRepository.createSQLQuery(identityDetailInsert.toString()).executeUpdate();
            } catch (Exception exception) {
            }

            StringBuilder bankDetail3Insert = new StringBuilder("");

            // Field 3 is inserted with an empty value and empty lookup text. It has no catch, so
            // an exception here ends the method and rolls back.
            bankDetail3Insert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`,");
            bankDetail3Insert.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            bankDetail3Insert.append(" VALUES (" + maxOwnCode1);
            bankDetail3Insert.append(" , '27', '3', '1', '', '', " + cCode);
            bankDetail3Insert.append(" , '5') ");

            documentDataRepository.createSQLQuery(bankDetail3Insert.toString()).executeUpdate();

            StringBuilder bankDetail4Insert = new StringBuilder("");

            // Field 4 stores the value '2' with lookup text 'No'. This insert is also unguarded.
            bankDetail4Insert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
            bankDetail4Insert.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            bankDetail4Insert.append(" VALUES ( " + maxOwnCode1);
            bankDetail4Insert.append(" , '27', '4', '1', '2', 'No', " + cCode);
            bankDetail4Insert.append(" , '5') ");

            documentDataRepository.createSQLQuery(bankDetail4Insert.toString()).executeUpdate();

            StringBuilder passbookInsert = new StringBuilder("");

            // Like the cheque row, this row is issued under the firm in cCode.
            passbookInsert.append(" INSERT IGNORE INTO `secondary_master` (`TenantCode`, `MasterType`, `MasterCode`, ");
            passbookInsert.append(" `Description`, `UserCode`,`FixedEntry`, `CompCode`) VALUES ('1', '27', '6', 'Bank Passbook', '1','1', " + cCode + ") ");

            documentDataRepository.createSQLQuery(passbookInsert.toString()).executeUpdate();

            // the passbook row is assumed to follow the cheque row
            BigInteger one = new BigInteger("1");
            // The null check keeps BigInteger.add from throwing when the maximum could not be
            // read, and in that case the passbook details are also sent with NULL. Example: a
            // maximum of 340 gives own code 340 to the cheque details and 341 to the passbook
            // details.
            if (maxOwnCode1 != null) {
                maxOwnCode1 = maxOwnCode1.add(one);
            }
            StringBuilder passbookDetailInsert = new StringBuilder("");

            passbookDetailInsert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
            passbookDetailInsert.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode` ) ");
            passbookDetailInsert.append(" VALUES (" + maxOwnCode1);
            passbookDetailInsert.append(" , '27', '1', '1','Bank Passbook', '', " + cCode);
            passbookDetailInsert.append(" , '6') ");

            try {

                documentDataRepository.createSQLQuery(passbookDetailInsert.toString()).executeUpdate();
            } catch (Exception exception) {
            }

            StringBuilder passbookDetail2Insert = new StringBuilder("");

            // Field 2 of code 6 stores the value '3' with lookup text 'Both(Identity And
            // Address)', where code 5 stored '1'.
            passbookDetail2Insert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
            passbookDetail2Insert.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            passbookDetail2Insert.append(" VALUES (" + maxOwnCode1);
            passbookDetail2Insert.append(" , '27', '2', '1', '3', 'Both(Identity And Address)', " + cCode);
            passbookDetail2Insert.append(" , '6') ");

            try {

                documentDataRepository.createSQLQuery(passbookDetail2Insert.toString()).executeUpdate();
            } catch (Exception exception) {
            }

            StringBuilder passbookDetail3Insert = new StringBuilder("");

            // Fields 3 and 4 of code 6 repeat the values used for code 5. Every passbook detail
            // insert is guarded, though, so none of their failures stop the run.
            passbookDetail3Insert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, `FieldNo`, ");
            passbookDetail3Insert.append(" `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            passbookDetail3Insert.append(" VALUES ( " + maxOwnCode1);
            passbookDetail3Insert.append(" , '27', '3', '1', '', '', " + cCode);
            passbookDetail3Insert.append(" , '6') ");

            try {

                documentDataRepository.createSQLQuery(passbookDetail3Insert.toString()).executeUpdate();
            } catch (Exception exception) {
            }

            StringBuilder passbookDetail4Insert = new StringBuilder("");

            passbookDetail4Insert.append(" INSERT IGNORE INTO `secondary_master_detail` (`MainTableOwncode`, `MasterType`, ");
            passbookDetail4Insert.append(" `FieldNo`, `TenantCode`, `FieldValue`, `FieldLookupValue`, `CompCode`, `MasterCode`) ");
            passbookDetail4Insert.append(" VALUES ( " + maxOwnCode1);
            passbookDetail4Insert.append(" , '27', '4', '1', '2', 'No', " + cCode);
            passbookDetail4Insert.append(" , '6') ");

            try {

                documentDataRepository.createSQLQuery(passbookDetail4Insert.toString()).executeUpdate();
            } catch (Exception exception) {
            }

        }

        StringBuilder providerMasterInsert = new StringBuilder("");
        // Master types 224, 225 and 226 are all stored in secondary_master, marked active and set
        // to require navigation. Their fields, groups and browse rows follow, and the later types
        // refer to the earlier ones through LookUpMasterType.
        providerMasterInsert.append(" INSERT IGNORE INTO `master_definition` (`MasterType`, `Name`, `MasterTable`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `Description`,RequiresNavigation,`IsActive`, `Trackingkey`) VALUES ('224', 'Card Swipe Machine Provider', 'secondary_master', '', '1.00', '1', '10', 'Card Swipe Machine Provider', 1,1,'')");
        documentDataRepository.createSQLQuery(providerMasterInsert.toString()).executeUpdate();

        StringBuilder swipeMachineMasterInsert = new StringBuilder("");
        swipeMachineMasterInsert.append("INSERT IGNORE INTO `master_definition` (`MasterType`, `Name`, `MasterTable`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `Description`,RequiresNavigation,`IsActive`, `Trackingkey`) VALUES ('225', 'Card Swipe Machine', 'secondary_master', '', '1.00', '1', '10', 'Card Swipe Machine', 1,1,'')");
        documentDataRepository.createSQLQuery(swipeMachineMasterInsert.toString()).executeUpdate();

        StringBuilder mappingMasterInsert = new StringBuilder("");
        mappingMasterInsert.append("INSERT IGNORE INTO `master_definition` (`MasterType`, `Name`, `MasterTable`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `Description`,RequiresNavigation,`IsActive`, `Trackingkey`) VALUES ('226', 'Cashier And Card Swipe Machine Mapping', 'secondary_master', '', '1.00', '1', '10', 'Cashier And Card Swipe Machine Mapping', 1,1,'')");
        documentDataRepository.createSQLQuery(mappingMasterInsert.toString()).executeUpdate();

        StringBuilder providerNameFieldInsert = new StringBuilder("");
        // Field 1 of type 224 is a required 100-character name. AllowDuplicates '0' is set on
        // every field definition of these three types.
        providerNameFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '224', '1', 'Name', '1', '1', '@S100','100', '1', '1', '1', '1', '1', '0', '')");
        documentDataRepository.createSQLQuery(providerNameFieldInsert.toString()).executeUpdate();

        StringBuilder providerCompanyFieldInsert = new StringBuilder("");
        // Field 2 of type 224 has EntryMode '3' and a one-entry choice list, the same pairing of
        // EntryMode 3 and ChoiceList used for fields 114 and 116.
        providerCompanyFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`,`ChoiceList`,`SecondLanguageChoiceList`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '224', '2', 'Company', '1', '1', '@S10','0', '3', '1','1.Pine Lab','1.Pine Lab', '1', '1', '1', '0', '')");
        documentDataRepository.createSQLQuery(providerCompanyFieldInsert.toString()).executeUpdate();

        StringBuilder providerMerchantIdFieldInsert = new StringBuilder("");
        providerMerchantIdFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '224', '3', 'MerchantId', '1', '1', '@S100','100', '1', '1', '1', '1', '1', '0', '')");
        documentDataRepository.createSQLQuery(providerMerchantIdFieldInsert.toString()).executeUpdate();

        StringBuilder providerTokenFieldInsert = new StringBuilder("");
        // SecurityToken uses format '@S300' with FieldLength '0'. The IMEI and store code fields
        // of type 225 use the same pair.
        providerTokenFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '224', '4', 'SecurityToken', '1', '1', '@S300','0', '1', '1', '1', '1', '1', '0', '')");
        documentDataRepository.createSQLQuery(providerTokenFieldInsert.toString()).executeUpdate();

        StringBuilder machineNameFieldInsert = new StringBuilder("");
        machineNameFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '225', '1', 'CardSwipeDeviceName', '1', '1', '@S100','100', '1', '1', '1', '1', '1', '0', '')");
        documentDataRepository.createSQLQuery(machineNameFieldInsert.toString()).executeUpdate();

        StringBuilder machineProviderFieldInsert = new StringBuilder("");
        // LookUpMasterType 224 links this field of type 225 to records of the provider type
        // registered above.
        machineProviderFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`,`ChoiceList`,`SecondLanguageChoiceList`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`,LookUpMasterType) VALUES ('1', '1', '225', '2', 'CardSwipeDeviceProvider', '1', '1', '@S10','0', '2', '1','','', '1', '2', '2', '0', '','224')");
        documentDataRepository.createSQLQuery(machineProviderFieldInsert.toString()).executeUpdate();

        StringBuilder machineLocationFieldInsert = new StringBuilder("");
        // Location looks up master type 1 and sits at sequence and column 3.
        machineLocationFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`,LookUpMasterType) VALUES ('1', '1', '225', '3', 'Location', '1', '1', '@S10','', '2', '1', '1', '3', '3', '0', '','1')");
        documentDataRepository.createSQLQuery(machineLocationFieldInsert.toString()).executeUpdate();

        StringBuilder machineImeiFieldInsert = new StringBuilder("");
        machineImeiFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '225', '4', 'IMEINumber', '1', '1', '@S300','0', '1', '1', '1', '4', '4', '0', '')");
        documentDataRepository.createSQLQuery(machineImeiFieldInsert.toString()).executeUpdate();

        StringBuilder machineStoreFieldInsert = new StringBuilder("");
        // POSStoreCode is inserted with EntryMode and IsRequired both '0', unlike the other fields
        // of type 225, and it repeats sequence and column 1.
        machineStoreFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`) VALUES ('1', '1', '225', '5', 'POSStoreCode', '1', '1', '@S300','0', '0', '0', '1', '1', '1', '0', '') ");
        documentDataRepository.createSQLQuery(machineStoreFieldInsert.toString()).executeUpdate();

        StringBuilder mappingCashierFieldInsert = new StringBuilder("");
        // Field 1 of type 226 looks up master type 602.
        mappingCashierFieldInsert.append("INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`,LookUpMasterType) VALUES ('1', '1', '226', '1', 'Cashier', '1', '1', '@S10','100', '2', '1', '1', '1', '1', '0', '',602) ");
        documentDataRepository.createSQLQuery(mappingCashierFieldInsert.toString()).executeUpdate();

        StringBuilder mappingMachineFieldInsert = new StringBuilder("");
        // Field 2 of type 226 looks up type 225, so each mapping record pairs a type 602 record
        // with a type 225 record.
        mappingMachineFieldInsert.append(" INSERT IGNORE  INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,FieldLength, `EntryMode`, `IsRequired`,`ChoiceList`,`SecondLanguageChoiceList`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `AllowDuplicates`, `InputType`,LookUpMasterType) VALUES ('1', '1', '226', '2', 'SwipeMachine', '1', '1', '@S10','0', '2', '1','','', '1', '1', '1', '0', '',225)");
        documentDataRepository.createSQLQuery(mappingMachineFieldInsert.toString()).executeUpdate();

        StringBuilder providerGroupInsert = new StringBuilder("");
        // Group code 1 of each new type matches the UIGroupCode '1' used by all of that type's
        // field definitions above.
        providerGroupInsert.append("INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`,LevelNo) VALUES ('1', '1', '224', '1', 'General','1') ");
        documentDataRepository.createSQLQuery(providerGroupInsert.toString()).executeUpdate();

        StringBuilder machineGroupInsert = new StringBuilder("");
        machineGroupInsert.append("INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`,LevelNo) VALUES ('1', '1', '225', '1', 'General','1')");
        documentDataRepository.createSQLQuery(machineGroupInsert.toString()).executeUpdate();

        StringBuilder mappingGroupInsert = new StringBuilder("");
        mappingGroupInsert.append("INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`,LevelNo) VALUES ('1', '1', '226', '1', 'General','1')");
        documentDataRepository.createSQLQuery(mappingGroupInsert.toString()).executeUpdate();

        StringBuilder providerBrowseInsert = new StringBuilder("");
        // One statement inserts two browse rows, for fields 1 and 2 of type 224. With INSERT
        // IGNORE, a clash on one row does not stop the other row from being added.
        providerBrowseInsert.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, IsPin,`PinOrder`, `ColumnWidth`) VALUES ('1', '1', '224', '1', '1','1', '0', '0'),('1', '1', '224', '2', '2', '2','1', '0') ");
        documentDataRepository.createSQLQuery(providerBrowseInsert.toString()).executeUpdate();

        StringBuilder machineBrowseInsert = new StringBuilder("");
        // Type 225 browses its fields 1 and 2 with IsPin and PinOrder set to 0 on both rows.
        machineBrowseInsert.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, IsPin,`PinOrder`, `ColumnWidth`) VALUES ('1', '1', '225', '1', '1','0', '0', '0'),('1', '1', '225', '2', '2', '0','0', '0')");
        documentDataRepository.createSQLQuery(machineBrowseInsert.toString()).executeUpdate();

        StringBuilder mappingBrowseInsert = new StringBuilder("");
        // Type 226 browses fields 1 and 2, and only field 2 has PinOrder 1.
        mappingBrowseInsert.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, IsPin,`PinOrder`, `ColumnWidth`) VALUES ('1', '1', '226', '1', '1','0', '0', '0'),('1', '1', '226', '2', '2', '0','1', '0')");
        documentDataRepository.createSQLQuery(mappingBrowseInsert.toString()).executeUpdate();

        // Reached only when every unguarded statement has succeeded. A failure before this point
        // throws instead of returning false.
        return true;
    }
}
