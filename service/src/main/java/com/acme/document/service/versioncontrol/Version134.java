/*
 * Defines a Spring component, marked for distributed transactions, that implements the
 * version-control contract, and whose public executeQuery does no work and returns false. The
 * private inventory method builds a CREATE TABLE statement for labels_ason_date and runs it
 * through the inventory repository.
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
public class Version134 implements VersionControlable {

	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	
	@Override
	public boolean executeQuery() {
		
		// Returns false without running any statement.
		return false;  
		
	}
	
	@Transactional(value="transactionManagerForInventory",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	private boolean executeQueryForInventory() {

		StringBuilder sql = new StringBuilder("");

		// The table is keyed by an auto-increment id, with a secondary index on ReportId and
		// OwnCode.
		sql.append(" CREATE TABLE labels_ason_date ( ")
		.append(" mainOwnCode bigint(20) NOT NULL AUTO_INCREMENT, ")
		.append(" TenantCode int(11) NOT NULL DEFAULT '1', ")
		.append(" CompCode int(11) NOT NULL DEFAULT '1', ")
		.append(" ReportId bigint(11) NOT NULL DEFAULT '0', ")
		.append("OwnCode bigint(20) NOT NULL DEFAULT '0', ")
		.append("ItemCode int(11) NOT NULL DEFAULT '0', ")
		.append("BalQtyInPacking decimal(15,3) NOT NULL DEFAULT '0.000', ")
		.append("BalQtyInUnitGross decimal(15,3) NOT NULL DEFAULT '0.000', ")
		.append("BalQtyInUnitNet decimal(15,3) NOT NULL DEFAULT '0.000', ")
		.append("PRIMARY KEY (mainOwnCode), ")
		.append(" KEY `new key` (ReportId,OwnCode) ")
		.append(" ) ENGINE=MyISAM AUTO_INCREMENT=50711848 DEFAULT CHARSET=latin1 ");

		try {
			// Any exception, for example when the table already exists, is caught and discarded.
			inventoryDataRepository.createSQLQuery(sql.toString()).executeUpdate();
		
		} catch (Exception e) {}
		
		// Returns true even when the statement failed.
		return true;
		
	}

}
