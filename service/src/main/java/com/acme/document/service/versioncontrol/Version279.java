/*
 * Adds a BalQtyInUnitFine column after BalQtyInUnitNet to labels_ason_date through the inventory
 * repository, and existing rows get 0.000 from the default. Any error, such as the column already
 * existing on a rerun, is caught and dropped, so true is always returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version279 implements VersionControlable {
	
	@Autowired
	InventoryDataRepository inventoryDataRepository;
	
	@Override
	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			String query = " ALTER TABLE `labels_ason_date` ADD COLUMN `BalQtyInUnitFine` DECIMAL(15,3) DEFAULT 0.000 NOT NULL AFTER `BalQtyInUnitNet` ";
			inventoryDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
