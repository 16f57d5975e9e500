/*
 * Adds two line-item components, 5319 and 5320, to the document database and attaches them as
 * fields to document templates 99 and 104. It also adds account and tax-type columns to two tables
 * in the accounting database. executeQuery runs the document part and then the account part. Each
 * part catches its own exceptions and prints the stack trace, so the account part still runs after
 * a document failure. Within a part the statements share one try block, so the first failing
 * statement skips the rest of that part.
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
public class Version242 implements VersionControlable {

    /**
     * Used only by executeQueryForAccount, for the two ALTER statements.
     */
    @Autowired
    private AccountingDataRepository accountingDataRepository;

    /**
     * Used only by executeQueryForDocument, for the three INSERT statements.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Both helpers catch Exception themselves, so this outer catch only sees exceptions raised
     * outside their try blocks; true is returned in every case.
     */
    @Override
    public boolean executeQuery() {
        try {
            executeQueryForDocument();
            executeQueryForAccount();
        } catch (Exception ex) {
        }
        return true;
    }

    /**
     * Returns true unconditionally to the runAtStartup query of VersionControlable.
     */
    @Override
    public boolean runAtStartup() {
        return true;
    }


    /**
     * The component insert comes first because both field inserts refer to components 5319 and
     * 5320 through ComponentCode. INSERT IGNORE skips rows whose keys are already present, so the
     * block can be run again.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument() {
        try {
            // One statement writes two rows: 5319, Tax Type, with LookupMasterType '00000000223',
            // and 5320, Account, with '00000000203'. These lookup codes match the LookUpMasterType
            // values 223 and 203 on the template fields below.
            String componentInsert = " INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, `TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`, `DisableIfLineItem`)" +
                    " VALUES " +
                    " ('1', '1', '5319', '1', 'Line Item Tax Type', '2', '1', 'Line Item Tax Type', '1', '@s45', '2', '', '00000000223', '0', '', 'Line Item Tax Type', '', '0', '0', '0', '0', '', '0', '0', '', '1', '0', '0')," +
                    " ('1', '1', '5320', '1', 'Line Item Account', '2', '2', 'Line Item Account', '1', '@S45', '2', '', '00000000203', '0', '', 'Account Set Againt Item selected in Line Item', '', '0', '0', '0', '0', '', '0', '0', ' ', '1', '0', '0')";
            documentDataRepository.createSQLQuery(componentInsert).executeUpdate();

            // Template 99, line-item block 1, gets field 21 (Account, component 5320) and field 22
            // (Tax Type, component 5319), with BrowseSeqNo 9 and 10.
            String lineItemFieldInsert1 = "INSERT IGNORE INTO `template_lineitem_field` (`ApplicationCode`, `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `SequenceNo`, `ComponentCode`, `FieldDescription`, `Prompt`, `EntryStatus`, `EntryFormat`, `PickListType`, `IsRequired`, `FieldName`, `AdditionalPrompt`, `Width`, `LookUpMasterType`, `Length`, `DecimalPlaces`, `HelpString`, `ColumnNo`, `RowNo`, `UIGroupCode`, `ShowPrompt`, `HideExpression`, `DisableExpression`, `RequiredExpression`, `BrowseSeqNo`) " +
                    " VALUES " +
                    " ('1', '1', '99', '1', '21', '21', '5320', 'Account', 'Account', '2', '@N10', '0', '0', 'Account', '', '0', '203', '0', '0', 'Account', '0', '0', '0', '0', '', '', '', '9')," +
                    "  ('1', '1', '99', '1', '22', '22', '5319', 'Tax Type', 'Tax Type', '1', '@S45', '0', '0', 'Tax Type', '', '0', '223', '45', '0', 'Tax Type Applicable for the Item', '0', '0', '0', '0', '', '', '', '10')";
            documentDataRepository.createSQLQuery(lineItemFieldInsert1).executeUpdate();

            // Template 104 gets the same two fields as fields 27 and 28, with BrowseSeqNo equal to
            // the field number.
            String lineItemFieldInsert2 = "INSERT IGNORE INTO `template_lineitem_field` (`ApplicationCode`, `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `SequenceNo`, `ComponentCode`, `FieldDescription`, `Prompt`, `EntryStatus`, `EntryFormat`, `PickListType`, `IsRequired`, `FieldName`, `AdditionalPrompt`, `Width`, `LookUpMasterType`, `Length`, `DecimalPlaces`, `HelpString`, `ColumnNo`, `RowNo`, `UIGroupCode`, `ShowPrompt`, `HideExpression`, `DisableExpression`, `RequiredExpression`, `BrowseSeqNo`) " +
                    " VALUES " +
                    " ('1', '1', '104', '1', '27', '27', '5320', 'Account', 'Account', '2', '@N10', '0', '0', 'Account', '', '0', '203', '0', '0', 'Account', '0', '0', '0', '0', '', '', '', '27')," +
                    "  ('1', '1', '104', '1', '28', '28', '5319', 'Tax Type', 'Tax Type', '1', '@S45', '0', '0', 'Tax Type', '', '0', '223', '45', '0', 'Tax Type Applicable for the Item', '0', '0', '0', '0', '', '', '', '28')";
            documentDataRepository.createSQLQuery(lineItemFieldInsert2).executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * The code columns default to 0, and the name columns are varchar(45) with no default.
     */
    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForAccount() {
        try {
            // All four columns are added in one statement, each placed after the previous one,
            // starting after DepreciationMethod. If any column already exists MySQL rejects the
            // whole statement, and the asset_item alter below is skipped.
            String assetTransactionAlter = " ALTER IGNORE TABLE asset_transaction  ADD COLUMN `AccountCode` int(11) Default 0 AFTER `DepreciationMethod`, ADD COLUMN `AccountName` varchar(45) AFTER `AccountCode`,  ADD COLUMN `TaxTypeCode` int(11) Default 0 AFTER `AccountName`, ADD COLUMN `TaxTypeName` varchar(45) AFTER `TaxTypeCode`";
            accountingDataRepository.createSQLQuery(assetTransactionAlter).executeUpdate();

            // Adds the same column set to asset_item, starting after BarCode.
            String assetItemAlter = "ALTER IGNORE TABLE asset_item  ADD COLUMN `AccountCode` int(11) Default 0 AFTER `BarCode`,  ADD COLUMN `AccountName` varchar(45) AFTER `AccountCode`, ADD COLUMN `TaxTypeCode` int(11) Default 0 AFTER `AccountName`,  ADD COLUMN `TaxTypeName` varchar(45) AFTER `TaxTypeCode`";
            accountingDataRepository.createSQLQuery(assetItemAlter).executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
