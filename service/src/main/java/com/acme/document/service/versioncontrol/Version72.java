/*
 * Brings the document and accounting databases to a new level of schema and reference data through
 * two private steps, which executeQuery runs in a fixed order: document first, then accounting.
 * The document step inserts master type 227 with its two UI groups, seven fields and three browse
 * columns. It also adds field 125 to master type 901, adds an online-payment question and copies a
 * blank answer for it onto matching template fields, adds a widget, and makes CardNo nullable in
 * two payment tables. The accounting step makes CardNo non-null in
 * accounts_transaction_instrument_detail. An Exception from any statement is swallowed at its own
 * level, and the result is true regardless.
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
 * Spring creates this as a bean and fills both repositories by field injection. An instance built
 * with new has null repositories, and the NullPointerExceptions that follow would be swallowed by
 * the catch blocks.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version72 implements VersionControlable{

    /**
     * Runs every statement of executeQueryForDocument, inserts and ALTERs alike, as SQL text
     * passed to createSQLQuery(...).executeUpdate().
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private AccountingDataRepository accountingDataRepository;

    /**
     * Document changes come before accounting changes. Each of the two methods catches Exception
     * itself, so this outer catch does not decide whether the accounting step runs: it runs even
     * when every document statement has failed.
     */
    @Override

    public boolean executeQuery() {
        try {
            executeQueryForDocument();
            executeQueryForAccounting();
        }catch (Exception ex){

        }
        // Every path that returns gives true, so callers cannot tell from the result whether any
        // statement succeeded.
        return true;
    }

    /**
     * Only this method uses the accounting repository. CHANGE COLUMN replaces the whole
     * definition, so the type, nullability, default and comment written here become the column's
     * complete attributes. Rows that hold NULL in CardNo are first given '', which a server
     * without strict SQL mode gives them in the ALTER itself, so strict SQL mode does not reject
     * the NOT NULL change. Any failure is caught below, and true is still returned.
     */
    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForAccounting(){
        // The UPDATE and the ALTER share one try block, so if the UPDATE throws, the ALTER is
        // skipped.
        try {
            StringBuilder fillNullCardNoSql = new StringBuilder("");
            fillNullCardNoSql.append(" UPDATE `accounts_transaction_instrument_detail` ");
            fillNullCardNoSql.append(" SET `CardNo` = '' WHERE `CardNo` IS NULL ");
            // Matches no rows once every NULL is gone, so a second run changes nothing at this
            // step.
            accountingDataRepository.createSQLQuery(fillNullCardNoSql.toString()).executeUpdate();
            // VARCHAR(50) also bounds the length. Under strict SQL mode, an existing CardNo longer
            // than 50 characters makes the ALTER fail; without strict mode, the value is cut to 50
            // characters.
            StringBuilder alterAccountsDetailSql = new StringBuilder("");
            alterAccountsDetailSql.append(" ALTER TABLE `accounts_transaction_instrument_detail` ");
            alterAccountsDetailSql.append(" CHANGE COLUMN `CardNo` `CardNo` VARCHAR(50) NOT NULL DEFAULT 'b1' ");
            alterAccountsDetailSql.append(" COMMENT 'Numeric Card No To Be Entered By User' ");
            accountingDataRepository.createSQLQuery(alterAccountsDetailSql.toString()).executeUpdate();
        }catch (Exception ex){

        }
        return true;
    }

    /**
     * The inserts share one try block: the first that throws skips every later insert. The two
     * CardNo changes have their own, so they run even then, and the method still returns true.
     * Every row uses ApplicationCode 1 and TenantCode 1. Master type 227 is inserted first, then
     * its UI groups, then the fields that point at those groups.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument(){
        // Every row in this block is written with INSERT IGNORE. Rows whose key already exists are
        // left as they are rather than updated, so a rerun adds nothing, and changing a literal
        // here does not change rows an earlier run wrote. INSERT IGNORE also turns some data
        // errors, such as a value that does not fit its column, into warnings, so a bad literal
        // can be stored in adjusted form instead of throwing.
        try {
            StringBuilder insertRefundFieldSql = new StringBuilder("");
            // Unlike the rest of the block, this row belongs to master type 901. It is field 125
            // in UI group 224, not required, with EntryMode 3, choices '1.Yes|2.No', format @S10,
            // length 10 and DefaultValue '1', the code of the first choice.
            insertRefundFieldSql.append(" insert ignore into master_field_definition( ApplicationCode, TenantCode, MasterType, FieldNo, ")
                    .append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, ")
                    .append(" IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType, ")
                    .append(" FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ")
                    .append(" ToolTip, SecondLanguageTooltip, AllowNonAlphaNumericCharacter, FieldMinValue, ")
                    .append(" FieldMaxValue, AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective, ")
                    .append(" VersionNo, InputType, DecimalPlaces, GroupSequenceNo, LookupPickListType, ")
                    .append(" ColumnMerge, InputMask, AdditionalPrompt, ConfigurationLevel, DefaultValue, ")
                    .append(" CopyFromParent, Width, Fixed) ")
                    .append(" values ")
                    .append(" ('1', '1', '901', '125', 'Allow Refund Of Cash In Payment Receipt Entry By Card,Vou Ref.', ")
                    .append(" '1', '1', '@S10', '10', '3', ")
                    .append(" '0', '1.Yes|2.No', '', '0', '', ")
                    .append(" '224', '0', '0', 'Allow Refund Of Cash In Payment Receipt Entry By Card,Vou Ref.', ")
                    .append(" 'Allow Refund Of Cash In Payment Receipt Entry By Card,Vou Ref.', '0', '0.00', '0.00', ")
                    .append(" '1', '0', '0', NULL, '0.00', NULL, ")
                    .append(" '0', '0', NULL, '0', NULL, NULL, ")
                    .append(" '1', '1', '0', '0', '0')");
            documentDataRepository.createSQLQuery(insertRefundFieldSql.toString()).executeUpdate();
            StringBuilder insertOtherPaymentTypeSql = new StringBuilder("");
            // Creates master type 227 itself, with MasterTable 'secondary_master', IsSubmaster 0
            // and BrowsePageSize 10. The groups, fields and browse rows below share this row's
            // ApplicationCode, TenantCode and MasterType.
            insertOtherPaymentTypeSql.append(" INSERT IGNORE INTO `master_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, ")
                    .append(" `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, ")
                    .append(" `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, ")
                    .append(" `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, ")
                    .append(" `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, ")
                    .append(" `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, ")
                    .append(" `IsStandardMaster`) ")
                    .append(" VALUES ('1', '1', '227', 'Other Payment Type', 'secondary_master', ")
                    .append(" '0', '0', '0', '0', ")
                    .append(" '0', '1', '1', ")
                    .append(" '0', '0', '', '1.00', ")
                    .append(" '1', '10', '0', '0', ")
                    .append(" 'Represents Online Payment Types', '1', '1', '', '', ")
                    .append(" '0') ");
            documentDataRepository.createSQLQuery(insertOtherPaymentTypeSql.toString()).executeUpdate();
            // Group codes 1 and 2 are both top level (Parentcode 0, LevelNo 1) and ordered by
            // SequenceNo 1, then 2. Fields 1 and 2 sit in group 1, and fields 3 to 7 in group 2.
            StringBuilder insertGeneralGroupSql = new StringBuilder("");
            insertGeneralGroupSql.append(" INSERT IGNORE INTO `master_ui_group_master` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, ")
                    .append(" `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) ")
                    .append(" VALUES ('1', '1', '227', '1', 'General', ")
                    .append(" '0', '1', '0', '1') ");
            documentDataRepository.createSQLQuery(insertGeneralGroupSql.toString()).executeUpdate();
            StringBuilder insertTransactionGroupSql = new StringBuilder("");
            insertTransactionGroupSql.append(" INSERT IGNORE INTO `master_ui_group_master` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, ")
                    .append(" `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) ")
                    .append(" VALUES ('1', '1', '227', '2', 'Transaction Details', ")
                    .append(" '0', '1', '0', '2') ");
            documentDataRepository.createSQLQuery(insertTransactionGroupSql.toString()).executeUpdate();
            StringBuilder insertDescriptionFieldSql = new StringBuilder("");
            // Field 1 is required text with format @S50 and length 50, at entry sequence 1, column
            // 1 of group 1. This insert lists no Width or Fixed column, so those take the table
            // defaults, while fields 2 to 7 set both to 0.
            insertDescriptionFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, ")
                    .append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ")
                    .append(" `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ")
                    .append(" `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ")
                    .append(" `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, ")
                    .append(" `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, ")
                    .append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, ")
                    .append(" `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, ")
                    .append(" `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`) ")
                    .append(" VALUES ('1', '1', '227', '1', ")
                    .append(" 'Description', '1', '1', '@S50', '50', ")
                    .append(" '1', '1', '', '', ")
                    .append(" '', '', '1', '1', '1', ")
                    .append(" 'Description', 'Description', '0', '0.00', ")
                    .append(" '0.00', '0', '0', '0', ")
                    .append(" '', '1.00', '', '0', ")
                    .append(" '0', '', '0', '', ")
                    .append(" '', '0', '', '0') ");
            documentDataRepository.createSQLQuery(insertDescriptionFieldSql.toString()).executeUpdate();
            StringBuilder insertShortNameFieldSql = new StringBuilder("");
            // Field 2 takes the next slot in group 1, entry sequence 2 and column 2, with format
            // @S30. AllowDuplicates is 1 here, where field 1 sets it to 0.
            insertShortNameFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, ")
                    .append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ")
                    .append(" `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ")
                    .append(" `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ")
                    .append(" `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, ")
                    .append(" `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, ")
                    .append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, ")
                    .append(" `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, ")
                    .append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
                    .append(" VALUES ('1', '1', '227', '2', ")
                    .append(" 'ShortName', '1', '1', '@S30', '30', ")
                    .append(" '1', '1', '', '', ")
                    .append(" '0', '', '1', '2', '2', ")
                    .append(" 'Short Name', 'Short Name', '0', '0.00', ")
                    .append(" '0.00', '1', '0', '0', ")
                    .append(" '', '1.00', '', '0', ")
                    .append(" '0', '0', '0', '', ")
                    .append(" '', '0', '', '0', ")
                    .append(" '0', '0') ");
            documentDataRepository.createSQLQuery(insertShortNameFieldSql.toString()).executeUpdate();
            StringBuilder insertTransactionTypeFieldSql = new StringBuilder("");
            // Fields 3 and 4 are EntryMode 3 rows with choice lists. TransactionType offers
            // '1.Receipt|2.Payment' at sequence 1, column 1 of group 2, and field 4 follows at
            // sequence 2, column 2.
            insertTransactionTypeFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, ")
                    .append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ")
                    .append(" `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ")
                    .append(" `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ")
                    .append(" `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, ")
                    .append(" `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, ")
                    .append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, ")
                    .append(" `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, ")
                    .append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
                    .append(" VALUES ('1', '1', '227', '3', ")
                    .append(" 'TransactionType', '1', '1', '@S15', '15', ")
                    .append(" '3', '1', '1.Receipt|2.Payment', '', ")
                    .append(" '0', '', '2', '1', '1', ")
                    .append(" 'Transaction Type', 'Transaction Type', '0', '0.00', ")
                    .append(" '0.00', '1', '0', '0', ")
                    .append(" '', '1.00', '', '0', ")
                    .append(" '0', '0', '0', '', ")
                    .append(" '', '0', '', '0', ")
                    .append(" '0', '0') ");
            documentDataRepository.createSQLQuery(insertTransactionTypeFieldSql.toString()).executeUpdate();
            StringBuilder insertAccountEffectFieldSql = new StringBuilder("");
            // Three choices, '1.Fix Account|2.Party Account|3.Ask Account'. Each is a number and a
            // label joined by a dot, separated by '|', the same pattern as the other choice lists
            // here.
            insertAccountEffectFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, ")
                    .append(" `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, ")
                    .append(" `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, ")
                    .append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ")
                    .append(" `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, ")
                    .append(" `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, ")
                    .append(" `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, ")
                    .append(" `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, ")
                    .append(" `CopyFromParent`, `Width`, `Fixed`) ")
                    .append(" VALUES ('1', '1', '227', '4', 'AccountEffectType', ")
                    .append(" '1', '1', '@S15', '15', '3', ")
                    .append(" '1', '1.Fix Account|2.Party Account|3.Ask Account', '', '0', ")
                    .append(" '', '2', '2', '2', ")
                    .append(" 'Account Effect Type', 'Account Effect Type', '0', '0.00', ")
                    .append(" '0.00', '1', '0', '0', ")
                    .append(" '', '1.00', '', '0', ")
                    .append(" '0', '0', '0', '', ")
                    .append(" '', '0', '', '0', ")
                    .append(" '0', '0') ");
            documentDataRepository.createSQLQuery(insertAccountEffectFieldSql.toString()).executeUpdate();
            StringBuilder insertAccountFieldSql = new StringBuilder("");
            // Field 5 uses EntryMode 2 with LookupMasterType 203 and no choice list, the same
            // pairing as field 7. The choice fields use EntryMode 3 with LookupMasterType 0. Field
            // 5 takes sequence 3, column 3 of group 2.
            insertAccountFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, ")
                    .append(" `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, ")
                    .append(" `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, ")
                    .append(" `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ")
                    .append(" `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, ")
                    .append(" `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, ")
                    .append(" `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, ")
                    .append(" `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
                    .append(" VALUES ('1', '1', '227', '5', 'Account', ")
                    .append(" '1', '1', '@S100', '100', '2', ")
                    .append(" '1', '', '', '203', '', ")
                    .append(" '2', '3', '3', 'Account', 'Account', ")
                    .append(" '0', '0.00', '0.00', '1', '0', ")
                    .append(" '0', '', '1.00', '', '0', ")
                    .append(" '0', '0', '0', '', '', ")
                    .append(" '0', '', '0', '0', '0') ");
            documentDataRepository.createSQLQuery(insertAccountFieldSql.toString()).executeUpdate();
            StringBuilder insertBrowseFieldOneSql = new StringBuilder("");
            // Three browse columns, each unpinned and 500 wide, show fields 1, 3 and 4 at
            // BrowseSequenceNo 1, 2 and 3. Fields 2, 5, 6 and 7 get no browse row.
            insertBrowseFieldOneSql.append(" INSERT IGNORE INTO `master_browse_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, ")
                    .append(" `IsPin`, `PinOrder`, `ColumnWidth`) ")
                    .append(" VALUES ('1', '1', '227', '1', '1', ")
                    .append(" '0', '', '500') ");
            documentDataRepository.createSQLQuery(insertBrowseFieldOneSql.toString()).executeUpdate();
            StringBuilder insertBrowseFieldThreeSql = new StringBuilder("");
            insertBrowseFieldThreeSql.append(" INSERT IGNORE INTO `master_browse_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, ")
                    .append(" `IsPin`, `PinOrder`, `ColumnWidth`) ")
                    .append(" VALUES ('1', '1', '227', '3', '2', ")
                    .append(" '0', '', '500') ");
            documentDataRepository.createSQLQuery(insertBrowseFieldThreeSql.toString()).executeUpdate();
            StringBuilder insertBrowseFieldFourSql = new StringBuilder("");
            insertBrowseFieldFourSql.append(" INSERT IGNORE INTO `master_browse_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, ")
                    .append(" `IsPin`, `PinOrder`, `ColumnWidth`) ")
                    .append(" VALUES ('1', '1', '227', '4', '3', ")
                    .append(" '0', '', '500') ");
            documentDataRepository.createSQLQuery(insertBrowseFieldFourSql.toString()).executeUpdate();
            StringBuilder insertOnlinePaymentQuestionSql = new StringBuilder("");
            // Question 4305 of component 46 for tenant 1. Its OwnCode and ComponentCode are the
            // values the answer copy below joins on.
            insertOnlinePaymentQuestionSql.append(" INSERT IGNORE INTO `component_config_question` ")
                    .append(" (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, ")
                    .append(" `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, ")
                    .append(" `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) ")
                    .append(" VALUES ('1', '4305', '46', 'Allow Online Payment', '1', ")
                    .append(" '@S10', '3', '1.Yes|2.No', '0', ")
                    .append(" '1', 'AllowOnline', '0', 'Online Payment') ");
            documentDataRepository.createSQLQuery(insertOnlinePaymentQuestionSql.toString()).executeUpdate();
            //copy template config question answers
            StringBuilder copyTemplateConfigAnswersSql = new StringBuilder("");
            // Adds one answer row per template_field row of component 46 and tenant 1, paired with
            // the question 4305 row. Each answer row has a blank AnswerValue and
            // AnswerLookupValue, LineItemBlockNo 0 and SettingNo 0, with ConfigurationCode and
            // ShortName taken from the question. For example, two such template fields give two
            // rows, and none give none. It must follow the question insert, since the join finds
            // nothing without a question 4305 row. The join does not compare ApplicationCode.
            copyTemplateConfigAnswersSql.append(" " +
                    " INSERT IGNORE INTO template_field_config_ans" +
                    " (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,ComponentCode,ShortName,AnswerValue,AnswerLookupValue,SettingNo)" +
                    " SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,0,a.FieldNo,b.owncode,a.ComponentCode,b.ShortName,'','',0" +
                    " FROM template_field a JOIN component_config_question b ON a.componentcode=b.componentcode AND a.tenantcode=b.tenantcode" +
                    " WHERE a.componentcode=46 AND a.tenantcode=1 and b.owncode=4305 "+
                    "");
            documentDataRepository.createSQLQuery(copyTemplateConfigAnswersSql.toString()).executeUpdate();
            StringBuilder insertChargesPercentageFieldSql = new StringBuilder("");
            // Group 2, by entry sequence, is laid out as: 1 TransactionType in column 1, 2
            // AccountEffectType in column 2, 3 Account in column 3, then 4 ChargesPercentage back
            // in column 1 and 5 AccountForCharges in column 2. Field 6 is the only field of 227
            // with DataType 2 and IsRequired 0, with format @N3.2.
            insertChargesPercentageFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, ")
                    .append(" `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, ")
                    .append(" `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, ")
                    .append(" `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ")
                    .append(" `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, ")
                    .append(" `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, ")
                    .append(" `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
                    .append(" VALUES ('1', '1', '227', '6', 'ChargesPercentage', '1', '2', '@N3.2', '10', '1', ")
                    .append(" '0', '', '', '0', '', ")
                    .append(" '2', '4', '1', 'Charges Percentage', 'Charges Percentage', '0', ")
                    .append(" '0.00', '0.00', '1', '0', '0', ")
                    .append(" '', '1.00', '', '0', '0', '0', ")
                    .append(" '0', '', '', '0', ")
                    .append(" '', '0', '0', '0') ");
            documentDataRepository.createSQLQuery(insertChargesPercentageFieldSql.toString()).executeUpdate();
            StringBuilder insertAccountForChargesFieldSql = new StringBuilder("");
            // Field 7 repeats field 5's lookup settings (EntryMode 2, LookupMasterType 203, format
            // @S100) under its own name.
            insertAccountForChargesFieldSql.append(" INSERT IGNORE INTO `master_field_definition` ")
                    .append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, ")
                    .append(" `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, ")
                    .append(" `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, ")
                    .append(" `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, ")
                    .append(" `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
                    .append(" VALUES ('1', '1', '227', '7', 'AccountForCharges', '1', '1', ")
                    .append(" '@S100', '100', '2', '1', '', '', '203', '', ")
                    .append(" '2', '5', '2', 'Account For Charges', 'Account For Charges', '0', ")
                    .append(" '0.00', '0.00', '1', '0', '0', ")
                    .append(" '', '1.00', '', '0', '0', '0', ")
                    .append(" '0', '', '', '0', ")
                    .append(" '', '0', '0', '0') ");
            documentDataRepository.createSQLQuery(insertAccountForChargesFieldSql.toString()).executeUpdate();
            StringBuilder insertWidgetSql = new StringBuilder("");
            // Inserts into widgets by position, with no column list, so the ten values must match
            // the table's column count and order. As the last statement of the block, a failure
            // here skips nothing else.
            insertWidgetSql.append(" INSERT IGNORE INTO `widgets` VALUES ")
                    .append(" ( 1, 1, 42, 'widgetForCustomerMetalPendingOrders', 'Customer Metal Register Details', ")
                    .append(" 366, 0, NULL, NULL, 1) ");
            documentDataRepository.createSQLQuery(insertWidgetSql.toString()).executeUpdate();
        }catch (Exception ex){

        }
        // Within this try, a failure of the first ALTER skips the second. Making a column nullable
        // needs no fill of existing values, unlike the NOT NULL change in the accounting step.
        try {
            StringBuilder alterHistCardNoSql = new StringBuilder("");
            // No COMMENT clause is given here, so any comment on hist_doc_payment_detail.CardNo is
            // dropped by the full redefinition.
            alterHistCardNoSql.append(" ALTER TABLE `hist_doc_payment_detail` ")
                    .append(" CHANGE COLUMN `CardNo` `CardNo` VARCHAR(50) NULL DEFAULT NULL ");
            documentDataRepository.createSQLQuery(alterHistCardNoSql.toString()).executeUpdate();
            StringBuilder alterDocumentCardNoSql = new StringBuilder("");
            // Gives document_payment_detail.CardNo the same type, nullability and default as the
            // history table, plus a COMMENT.
            alterDocumentCardNoSql.append(" ALTER TABLE `document_payment_detail` ")
                    .append(" CHANGE COLUMN `CardNo` `CardNo` VARCHAR(50) ")
                    .append(" NULL DEFAULT NULL COMMENT 'Card No (9999-9999-9999-9999)' ");
            documentDataRepository.createSQLQuery(alterDocumentCardNoSql.toString()).executeUpdate();
        }catch (Exception ex){

        }
        return true;
    }
}
