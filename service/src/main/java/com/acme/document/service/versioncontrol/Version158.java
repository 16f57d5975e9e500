/*
 * Creates the value_range_master table and a browse-definition row in the document database, then
 * adds a column to sub_category_master in the inventory database. executeQuery runs under a new
 * document transaction and calls the inventory step last. That step runs its ALTER in a separate
 * REQUIRES_NEW transaction on the inventory manager through a TransactionTemplate.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class Version158 implements VersionControlable {
    @Autowired
    DocumentDataRepository documentDataRepository;
    @Autowired
    private InventoryDataRepository invDataRepository;
    @Autowired
    @Qualifier("transactionManagerForInventory")
    private PlatformTransactionManager inventoryTransactionManager;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        try {

            StringBuilder valueRangeTableSql = new StringBuilder("");
            // IF NOT EXISTS makes the create do nothing when the table is already there, so a
            // rerun still reaches the statements after it.
            valueRangeTableSql.append(" CREATE TABLE IF NOT EXISTS  `value_range_master` (  `CompCode` INT(11) NOT NULL,  `TenantCode` INT(11) NOT NULL,  `MasterCode` INT(11) NOT NULL,  `ItemCode` INT(11) NOT NULL,  `FromValue` DECIMAL(10,2) NOT NULL DEFAULT '0.00',  `ToValue` DECIMAL(10,2) NOT NULL DEFAULT '0.00',  `ExactValue` DECIMAL(10,2) NOT NULL DEFAULT '0.00',  `CancelFlag` TINYINT(1) NOT NULL DEFAULT '0',  PRIMARY KEY (`CompCode`,`TenantCode`,`MasterCode`,`ItemCode`)  ) ENGINE=INNODB DEFAULT CHARSET=latin1 ");
            documentDataRepository.createSQLQuery(valueRangeTableSql.toString()).executeUpdate();

            StringBuilder browseDefinitionSql = new StringBuilder("");
            browseDefinitionSql.append(" INSERT IGNORE INTO `master_browse_definition` (ApplicationCode,TenantCode,MasterType,FieldNo,BrowseSequenceNo,  IsPin,PinOrder,ColumnWidth) VALUES ('1','1','113','2','2','0','','0') ");
            documentDataRepository.createSQLQuery(browseDefinitionSql.toString()).executeUpdate();
            // This is reached only if both document statements succeed; a failure above jumps to
            // the catch and skips the inventory change.
            executeQueryForInventory();

        } catch (Exception e) {
            // Errors are printed and swallowed, and true is returned either way.
            e.printStackTrace();
            System.out.println(e);
            return true;
        }
        return true;
    }
    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForInventory(){

        try {
            String subCategoryAlterSql = " ALTER TABLE `sub_category_master` ADD COLUMN `LabourType` INT(11) DEFAULT 0 NOT NULL AFTER `Cancelflag`";
            // The template is built per call on the inventory manager, and REQUIRES_NEW suspends
            // the active document transaction while the ALTER runs.
            TransactionTemplate inventoryTransaction = new TransactionTemplate(inventoryTransactionManager);
            inventoryTransaction.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
            inventoryTransaction.execute(status -> invDataRepository.createSQLQuery(subCategoryAlterSql).executeUpdate());
        } catch (Exception e) {
        }

        // A failed ALTER, such as one against a column that already exists, is ignored here and
        // never reaches the catch in executeQuery.
        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
