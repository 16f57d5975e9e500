/*
 * Adds an HsnCode integer column to item_master directly after IsMultiQuantity; the column is
 * nullable with default 0. The statement runs through the inventory repository in a new
 * transaction. Any failure, such as the column already existing, is dropped, and executeQuery
 * still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version124 implements VersionControlable {

    @Autowired
    private InventoryDataRepository invDataRepository;

    /**
     * Answers true to the interface's runAtStartup check.
     */
    @Override
    public boolean runAtStartup() {
        return true;
    }

    @Override
    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        // 30 is only an initial capacity; the builder grows to fit the longer statement.
        StringBuilder alterItemMasterBuilder = new StringBuilder(30);
        alterItemMasterBuilder.append("ALTER TABLE `item_master` ADD COLUMN `HsnCode` INT (11) DEFAULT 0 NULL AFTER `IsMultiQuantity` ");

        try {
            invDataRepository.createSQLQuery(alterItemMasterBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
