/*
 * Applies one batch of schema and configuration changes to the document database. It adds field
 * definitions for master types 308, 309 and 503, browse columns for two of the 309 fields, and
 * three columns on gold_deposite_interest_slabs. It also links a voucher template and adds three
 * component_master rows. Each change is built as SQL text and run on its own through
 * DocumentDataRepository.createSQLQuery(...).executeUpdate(), with any exception caught and
 * dropped so the next statement still runs. The statements run in the written order inside the
 * transaction that executeQuery's @Transactional setting opens, and the result is true whatever
 * happened.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean implementing VersionControlable, the same contract Version138 and Version139
 * implement.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version137 implements VersionControlable {

    /**
     * Injected by Spring; every statement below is handed to its createSQLQuery as raw SQL text.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * REQUIRES_NEW makes Spring suspend any transaction open on the caller and run this batch in a
     * fresh one on transactionManagerForDocument, completed independently of the caller's.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false,
        propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder giftVoucherFieldsInsert = new StringBuilder("");

        // Two rows for master type 308 in one statement, so they share one catch. Field 3 'Type'
        // has the choice list '1.Interest|2.Point', pipe-separated code.label pairs. Field 4
        // 'GiftVoucherCurrency' looks up master type 503.
        giftVoucherFieldsInsert.append(" insert into master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, ")
            .append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, ")
            .append(" IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType, ")
            .append(" FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, ")
            .append(" SecondLanguageTooltip, AllowNonAlphaNumericCharacter, FieldMinValue, FieldMaxValue,")
            .append(" AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective, VersionNo, InputType, ")
            .append(" DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask, AdditionalPrompt, ")
            .append(" ConfigurationLevel, DefaultValue, CopyFromParent, Width, Fixed) ")
            .append(" values('1','1','308','3','Type','1','1','@S100','100','3','1','1.Interest|2.Point', ")
            .append(" '','0','','1','3','1','Type','Type','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','1','0','0','0'),")
            .append(" ('1','1','308','4','GiftVoucherCurrency','1','1','@S100','100','2','0','','','503','','1','4','2','Gift Voucher Currency','GiftVoucherCurrency','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0')");

        // If the statement throws, for example on a re-run when the table rejects the repeated
        // rows, the exception is swallowed and the next block runs.
        try {
            documentDataRepository.createSQLQuery(giftVoucherFieldsInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder goldDepositFieldInsert = new StringBuilder("");

        // Field 5 of master type 308 looks up master type 203. Fewer columns are named than in the
        // statement above, so every column left out takes its table default.
        goldDepositFieldInsert.append(" INSERT INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, ")
            .append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, IsRequired, ")
            .append(" ChoiceList, SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup, ")
            .append(" UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip, ")
            .append(" AngularDirective, InputType, LookupPickListType, InputMask, AdditionalPrompt, DefaultValue) ")
            .append(" VALUES ('1', '1', '308', '5', 'GoldDepositpointIssueAcc', '1', '1', '@S100', '100', '2', '1',")
            .append(" '', '', '203', '', '1', '5', '1', 'Gold Deposit Point Issue Acc', ")
            .append(" 'Gold Deposit Point Issue Acc', '', '', '0', '', '', '')");

        try {
            documentDataRepository.createSQLQuery(goldDepositFieldInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder purityFieldInsert = new StringBuilder("");

        // Field 3 of master type 309, 'Purity', looks up master type 114 at entry sequence 6.
        // IsRequired is not named, so it takes the table default.
        purityFieldInsert.append(" INSERT INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, ")
            .append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, ")
            .append(" ChoiceList, SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup,")
            .append(" UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip,")
            .append(" AngularDirective, InputType, LookupPickListType, InputMask, AdditionalPrompt, DefaultValue) ")
            .append(" VALUES ('1', '1', '309', '3', 'Purity', '1', '1', '@S100', '100', '2', '', '', ")
            .append(" '114', '', '1', '6', '1', 'Purity', 'Purity', '', '', '0', '', '', '0')");

        try {
            documentDataRepository.createSQLQuery(purityFieldInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder pointsFieldInsert = new StringBuilder("");

        // Field 4 of master type 309, 'Points', is numeric: DataType '2', format '@N10.2', length
        // '10' and DecimalPlaces '2'. Components 5285 and 263 below get the same length and
        // decimals.
        pointsFieldInsert.append(" INSERT INTO master_field_definition (ApplicationCode, TenantCode, MasterType, ")
            .append(" FieldNo, FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, ")
            .append(" EntryMode, ChoiceList, SecondLanguageChoiceList, LookupMasterType, ")
            .append(" FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ")
            .append(" ToolTip, SecondLanguageTooltip, AngularDirective, InputType,")
            .append(" DecimalPlaces, LookupPickListType, InputMask, AdditionalPrompt, DefaultValue) ")
            .append(" VALUES ('1', '1', '309', '4', 'Points', '1', '2', '@N10.2', '10', '1', '', ")
            .append(" '', '0', '', '1', '7', '1', 'Points', 'Points', '', '', '2', '0', '', '', '0')");

        try {
            documentDataRepository.createSQLQuery(pointsFieldInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder alterSlabsTable = new StringBuilder("");

        // One ALTER adds three columns. NOT NULL with a default fills existing slab rows with
        // 0.00, 0 and 0.00. Each AFTER chains onto the column before it, so the order following
        // CancelFlag is Purity, PurityCode, Points. On a second run the columns already exist, and
        // the ALTER fails into the catch.
        alterSlabsTable.append(" ALTER TABLE gold_deposite_interest_slabs ")
            .append(" ADD COLUMN Purity DECIMAL(15,2) DEFAULT 0.00 NOT NULL AFTER CancelFlag, ")
            .append("ADD COLUMN PurityCode INT(11) DEFAULT 0 NOT NULL AFTER Purity, ")
            .append("ADD COLUMN Points DECIMAL(15,2) DEFAULT 0.00  NOT NULL AFTER PurityCode");

        try {
            documentDataRepository.createSQLQuery(alterSlabsTable.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder purityBrowseInsert = new StringBuilder("");

        // Puts field 3 of master type 309, the Purity field defined above, into the browse list at
        // sequence 3, pin order 1, width 200.
        purityBrowseInsert.append(" INSERT INTO master_browse_definition (ApplicationCode, TenantCode, MasterType, ")
            .append(" FieldNo, BrowseSequenceNo, PinOrder, ColumnWidth) VALUES ")
            .append(" ('1', '1', '309', '3', '3', '1', '200') ");

        try {
            documentDataRepository.createSQLQuery(purityBrowseInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder pointsBrowseInsert = new StringBuilder("");

        // Same for Points, field 4 of master type 309, at browse sequence 4.
        pointsBrowseInsert.append(" INSERT INTO master_browse_definition (ApplicationCode, TenantCode, MasterType, FieldNo,")
            .append(" BrowseSequenceNo, PinOrder, ColumnWidth) VALUES ('1', '1', '309', '4', '4',")
            .append(" '1', '200')  ");

        try {
            documentDataRepository.createSQLQuery(pointsBrowseInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder templateVoucherTypeInsert = new StringBuilder("");

        // Links document template 54 to voucher type 24 under the tag 'GiftVoucherSale'.
        templateVoucherTypeInsert.append(" INSERT INTO template_voucher_type (DocumentTemplateCode, VoucherTypeCode, Tag) ")
            .append(" VALUES ('54', '24', 'GiftVoucherSale')  ");

        try {
            documentDataRepository.createSQLQuery(templateVoucherTypeInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder componentItemPointInsert = new StringBuilder("");

        // Component 5285 is inserted without a LookupMasterType column. That value is set by the
        // UPDATE that follows, which is why the UPDATE must come after this insert.
        componentItemPointInsert.append(" INSERT INTO component_master (ApplicationCode, TenantCode, ComponentCode, ComponentName, ")
            .append(" ComponentPosition, PlaceHolder, DataType, EntryFormat, EntryMode, ChoiceList, ")
            .append(" CustomComponentDescription, HelpString, LENGTH, DecimalPlaces, Tag, Description) ")
            .append(" VALUES ('1', '1', '5285', 'Gold Deposit Item Point', '2', 'Gold Deposit Item Point', ")
            .append(" '2', '@N10.2', '1', '', 'Gold Deposit Item Point', 'Gold Deposit Item Point', '10', '2', ")
            .append(" '', 'Gold Deposit Item Point') ");

        try {
            documentDataRepository.createSQLQuery(componentItemPointInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder componentLookupUpdate = new StringBuilder("");

        // Gives 5285 the same lookup value that components 263 and 264 carry in their own inserts.
        // It runs even if the insert above failed, so an existing 5285 row is brought to that
        // value too.
        componentLookupUpdate.append(" UPDATE component_master SET LookupMasterType = '00000000000' WHERE  ")
            .append("  ComponentCode = '5285' ");

        try {
            documentDataRepository.createSQLQuery(componentLookupUpdate.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder componentPointInsert = new StringBuilder("");

        // Component 263 repeats 5285's numeric setup (DataType '2', '@N10.2', length 10, 2
        // decimals), but at ComponentPosition 1 and with the lookup value given inline.
        componentPointInsert.append(" INSERT INTO component_master (ApplicationCode, TenantCode, ComponentCode, ComponentName, ")
            .append(" ComponentPosition, PlaceHolder, DataType, EntryFormat, EntryMode, ChoiceList, ")
            .append(" LookupMasterType, CustomComponentDescription, HelpString, InputMask, ")
            .append(" LENGTH, DecimalPlaces, Tag, Description) ")
            .append(" VALUES ('1', '1', '263', 'Gold Deposit Point', '1', 'Gold Deposit Point', ")
            .append(" '2', '@N10.2', '1', '', '00000000000', 'Gold Deposit Point', 'Gold Deposit Point',")
            .append("'', '10', '2', '', 'Gold Deposit Point') ");

        try {
            documentDataRepository.createSQLQuery(componentPointInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder componentCurrencyReturnInsert = new StringBuilder("");

        // Component 264 is a text component ('@S100', length 100). It sets EntryStatus '2', a
        // column the other two component inserts leave to its default.
        componentCurrencyReturnInsert.append(" INSERT INTO component_master (ApplicationCode, TenantCode, ComponentCode, ComponentName, ")
            .append(" ComponentPosition, EntryStatus, PlaceHolder, DataType, EntryFormat, EntryMode, ")
            .append(" ChoiceList, LookupMasterType, CustomComponentDescription, HelpString, InputMask, ")
            .append(" length, Tag, Description) VALUES ('1', '1', '264', ")
            .append(" 'Gift Voucher Currency For Return', '1', '2', 'Gift Voucher Currency For Return', ")
            .append(" '1', '@S100', '1', '', '00000000000', 'Gift Voucher Currency For Return', ")
            .append(" 'Gift Voucher Currency For Return', '', '100', '', 'Gift Voucher Currency For Return')");

        try {
            documentDataRepository.createSQLQuery(componentCurrencyReturnInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        StringBuilder useSchemeDiscountFieldInsert = new StringBuilder("");

        // Field 6 of master type 503, the master that field 4 of type 308 looks up. Its
        // DefaultValue '2' is the code of the '2.No' entry in the choice list '2.No|1.Yes'.
        useSchemeDiscountFieldInsert.append(" INSERT INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, ")
            .append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode,")
            .append(" IsRequired, ChoiceList, SecondLanguageChoiceList, FilterExpressionForLookup, ")
            .append(" UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip, ")
            .append(" AllowNonAlphaNumericCharacter, AngularDirective, VersionNo, InputType, ")
            .append(" InputMask, AdditionalPrompt, DefaultValue) ")
            .append(" VALUES ('1', '1', '503', '6', 'UseForSchemeDiscount', '1', '1', '@S10', ")
            .append(" '10', '3', '1', '2.No|1.Yes', '', '', '129', '6', '1', '', ")
            .append(" 'Use For Scheme Discount', '1', '', '1.00', '', '', '', '2')");

        try {
            documentDataRepository.createSQLQuery(useSchemeDiscountFieldInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // True on every path, whether the statements above succeeded or not.
        return true;
    }
}
