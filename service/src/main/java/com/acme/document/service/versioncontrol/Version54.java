/*
 * Adds field 4 of master type 505, report module 341 and menu entry 5469 on the document side,
 * then a branchCode column on employee_master through the inventory repository. executeQuery calls
 * executeQueryForDocument and then executeQueryForInventory. Each statement in them catches and
 * discards its own exception, and the outer catch discards anything else. If the first call throws
 * past its inner catches, the second is skipped.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version54 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private InventoryDataRepository inventoryDataRepository;

    @Override
    public boolean executeQuery() {
        try {
            executeQueryForDocument();
            executeQueryForInventory();
        } catch (Exception e) {

        }
        // This is reached after both calls finish or after any Exception from them, so true does
        // not say which statements took effect.
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private void executeQueryForDocument() {
        StringBuilder documentSql = new StringBuilder("");

        // Values follow the named column list by position. For example, FieldName
        // 'MaxCampaignsInADay' comes with DisplayFormat '@N6' and FieldLength 6.
        documentSql.append(" INSERT IGNORE INTO `master_field_definition` ");
        documentSql.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        documentSql.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, ");
        documentSql.append(" `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, ");
        documentSql.append(" `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
        documentSql.append(" `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, ");
        documentSql.append(" `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, ");
        documentSql.append(" `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, ");
        documentSql.append(" `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ");
        documentSql.append(" VALUES ('1', '1', '505', '4', 'MaxCampaignsInADay', '0', '0', '@N6', '6', '1', '1', '', '', ");
        documentSql.append(" '0', '', '1', '4', '2', 'Enter Maximum Number Of Campaigns You Want To Add In One Day', '', ");
        documentSql.append(" '0', '0.00', '0.00', '0', '0', '0', '', '0.00', '', '0', '0', '0', '0', '', '', '0', ");
        documentSql.append(" '1', '0', '0', '0') ");
        try {
            documentDataRepository.createSQLQuery(documentSql.toString()).executeUpdate();
        } catch (Exception e) {

        }

        documentSql = new StringBuilder("");
        // With no column list, the 28 values, including DEFAULT and two NULLs, are matched to the
        // table's columns by position. The insert succeeds only if modules has exactly that many
        // columns in that order.
        documentSql.append(" INSERT IGNORE INTO `modules` VALUES ");
        documentSql.append(" ( 1, 1, 341, 'customerMetalPendingOrders', 'Customer Metal Pending Orders', 1, '', 0, ");
        documentSql.append(" '', '', 'components/orderStatus/templates/customerorderPending', '', ");
        documentSql.append(" 'CustomerMetalPendingOrderCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, ");
        documentSql.append(" DEFAULT, 'Customer Metal Pending Orders', (NULL), (NULL) ) ");
        try {
            documentDataRepository.createSQLQuery(documentSql.toString()).executeUpdate();
        } catch (Exception e) {

        }

        documentSql = new StringBuilder("");
        // This is also positional: 15 values for menu, with OwnCode 5469 in third place.
        documentSql.append(" INSERT IGNORE INTO `menu` VALUES ");
        documentSql.append(" ( 1, 1, 5469, 'Gold Deposit Metal Order Pending Report', ");
        documentSql.append(" 'Gold Deposit Metal Order Pending Report', 0, 0, 0, 1, 0, '', '', 0, '', 0 ) ");
        try {
            documentDataRepository.createSQLQuery(documentSql.toString()).executeUpdate();
        } catch (Exception e) {

        }

    }

    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private void executeQueryForInventory() {
        StringBuilder inventorySQL = new StringBuilder("");
        // This is the same statement as the employee_master change in Version51, here sent through
        // inventoryDataRepository. If the column already exists it fails, and the failure is
        // discarded.
        inventorySQL.append(" ALTER TABLE `employee_master` ADD COLUMN `branchCode` INT(11) NOT NULL AFTER `CancelFlag` ");
        try {
            inventoryDataRepository.createSQLQuery(inventorySQL.toString()).executeUpdate();
        } catch (Exception e) {

        }

    }

}
