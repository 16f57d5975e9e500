/*
 * Creates a small table, with an auto-increment id, a nullable datetime and a 45-character
 * description, in each of four data stores if it is missing. executeQuery sends the same SQL
 * string through each repository in turn, under the distributed transaction annotation.
 * runAtStartup reports true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Version212 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private AccountingDataRepository accountingDataRepository;
    @Autowired
    private InventoryDataRepository inventoryDataRepository;
    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    @DistributedTransactionManager.DistributedTx
    public boolean executeQuery() {

        try {
            String sql = null;

            // IF NOT EXISTS leaves an existing table untouched, so running this step again does
            // not fail on the create.
            sql = "  CREATE TABLE  IF NOT EXISTS `test_Quartz` (\n"
                    + "  `id` INT NOT NULL AUTO_INCREMENT,\n"
                    + "  `myDateTime` DATETIME NULL,\n"
                    + "  `description` VARCHAR(45) NULL,\n"
                    + "  PRIMARY KEY (`id`));";
            // The order is document, accounting, inventory, then SCM. If one statement throws, the
            // stores after it are skipped.
            documentDataRepository.createSQLQuery(sql).executeUpdate();
            accountingDataRepository.createSQLQuery(sql).executeUpdate();
            inventoryDataRepository.createSQLQuery(sql).executeUpdate();
            scmDataRepository.createSQLQuery(sql).executeUpdate();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the method still returns true.
            e.printStackTrace();
        }
        return true;
    }

    public boolean runAtStartup() {
        return true;
    }

}
