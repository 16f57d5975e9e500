/*
 * Adds an AllowNegativeStockFor setting across three databases: a field-definition row in the
 * document database's master_field_definition, and a TINYINT column on item_master in both the SCM
 * and inventory databases. executeQuery calls the three per-database methods in a fixed order:
 * document, then SCM, then inventory. Each of those methods is annotated for a new transaction on
 * its own transaction manager. Each one discards exceptions from its statement and returns true,
 * and executeQuery also returns true.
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
public class Version239 implements VersionControlable {

    /**
     * One repository per target database; each is used only by the method annotated with the
     * matching transaction manager.
     */
    @Autowired private DocumentDataRepository documentDataRepository;
    @Autowired private InventoryDataRepository inventoryDataRepository;
    @Autowired private SCMDataRepository scmDataRepository;


    @Override
    public boolean executeQuery() {
        // The outer try catches anything that escapes the three calls; an exception there skips
        // the remaining calls, and true is still returned.
        try {
            this.executeQueryForDocument();
            this.executeQueryForScm();
            this.executeQueryForInvntory();
        }
        catch(Exception e) {}
        return true;
    }

    /**
     * Annotated for transactionManagerForDocument with REQUIRES_NEW, separate from the SCM and
     * inventory transactions.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument( ) {

        //Master_field_definition
        String masterFieldDefinitionSql = " INSERT INTO master_field_definition " +
                                            "(ApplicationCode, TenantCode, MasterType, FieldNo, " +
                                            " FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, " +
                                            "EntryMode, ChoiceList,  SecondLanguageChoiceList, LookupMasterType, " +
                                            "FilterExpressionForLookup, UIGroupCode,  EntrySequenceNo, " +
                                            "UIColumnNo, ToolTip, SecondLanguageTooltip, " +
                                            "AllowNonAlphaNumericCharacter, AngularDirective, VersionNo, InputType, " +
                                            "GroupSequenceNo, LookupPickListType, InputMask,  " +
                                            "AdditionalPrompt, DefaultValue) " +
                                            "VALUES " +
                                            "('1', '1', '108', '63', 'AllowNegativeStockFor', " +
                                            " '1', '1', '@S100', '100', '3', '1.Only Pieces|2.Only Weight|3.Both', " +
                                            " '1.Only Pieces|2.Only Weight|3.Both', '0', " +
                                            "'', '14', '8', '3', 'Allow Negative Stock For', " +
                                            " 'Allow Negative Stock For?', '1', '', '1.00', " +
                                            "'', '2', '0', '', '', '3')  " ;
        // A plain INSERT, not INSERT IGNORE: for MasterType 108 and FieldNo 63 it defines field
        // AllowNegativeStockFor with choices '1.Only Pieces|2.Only Weight|3.Both' and DefaultValue
        // '3', the last choice in that list.
        try {
            documentDataRepository.createSQLQuery(masterFieldDefinitionSql.toString()).executeUpdate();
        }
        catch(Exception e){}
        return true;
    }


    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForScm() {
        // item_master
        String itemMasterScmSql = " ALTER TABLE item_master " +
                                "ADD COLUMN AllowNegativeStockFor TINYINT(2) DEFAULT 0 NOT NULL  AFTER IsMultiQuantity";
        // MySQL rejects adding a column that already exists, and the catch discards that error, so
        // a repeat run leaves item_master unchanged. Because the column is NOT NULL with DEFAULT
        // 0, existing rows get 0.
        try{
            scmDataRepository.createSQLQuery(itemMasterScmSql.toString()).executeUpdate();
        }
        catch(Exception e) {}

        return true;
    }


    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForInvntory() {
        // item_master
        String itemMasterInventorySql = " ALTER TABLE item_master " +
                                        "ADD COLUMN AllowNegativeStockFor TINYINT(2) DEFAULT 0 NOT NULL  AFTER IsMultiQuantity";
        // Same ALTER as the SCM method, run against the inventory database, so both item_master
        // tables end up with the same column definition.
        try{
            inventoryDataRepository.createSQLQuery(itemMasterInventorySql.toString()).executeUpdate();
        }
        catch(Exception e) {}

        return true;

    }

}
