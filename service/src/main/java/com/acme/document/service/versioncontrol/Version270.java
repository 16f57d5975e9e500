/*
 * Recreates the CommissionGroup column of item_master in the SCM, inventory and HR databases, in
 * that order, by dropping it and adding it back as INT(11) NOT NULL DEFAULT 0. Only a failure to
 * add the SCM column is raised. That failure stops the run before the inventory and HR steps and
 * makes executeQuery return false; every other failure is ignored.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.hr.data.repository.HRDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version270 implements VersionControlable {

	@Autowired
	HRDataRepository hrDataRepository;

	@Autowired
	InventoryDataRepository invDataRepository;

	@Autowired
	SCMDataRepository scmDataRepository;

	@Override
	public boolean executeQuery() {
		try {
			// The steps run in this order; if the SCM column cannot be added, the run stops and
			// false is returned.
			executeQueryForScm();
			executeQueryForInv();
			executeQueryForHR();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForScm() {
		// If the column is absent the drop fails, and that failure is ignored. If the drop
		// succeeds, any values the column held are discarded and the re-added column starts at 0
		// on every row.
		String dropColumnQuery = "ALTER TABLE `item_master` DROP COLUMN `CommissionGroup`";
		try {
			scmDataRepository.createSQLQuery(dropColumnQuery).executeUpdate();
		} catch (Exception e) {

		}
		
		// In the SCM table the column goes after AllowNegativeStockFor, while the inventory and HR
		// tables place it after StockGroupCode.
		String addColumnQuery = "ALTER TABLE `item_master` ADD COLUMN `CommissionGroup` INT(11) DEFAULT 0 NOT NULL AFTER `AllowNegativeStockFor`";
		try {
			scmDataRepository.createSQLQuery(addColumnQuery).executeUpdate();
		} catch (Exception e) {
			throw new IllegalStateException("Could not add CommissionGroup column to item_master", e);
		}
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForInv() {
		String dropColumnQuery = "ALTER TABLE `item_master` DROP COLUMN `CommissionGroup`";
		try {
			invDataRepository.createSQLQuery(dropColumnQuery).executeUpdate();
		} catch (Exception e) {
		}
		String addColumnQuery = "ALTER TABLE `item_master` ADD COLUMN `CommissionGroup` INT(11) DEFAULT 0 NOT NULL AFTER `StockGroupCode`";
		// Failures here are ignored, so executeQuery can return true even when the inventory table
		// ends up without the column; the HR step below behaves the same way.
		try {
			invDataRepository.createSQLQuery(addColumnQuery).executeUpdate();
		} catch (Exception e) {

		}
	}

	@Transactional(value = "transactionManagerForHR", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForHR() {
		String dropColumnQuery = "ALTER TABLE `item_master` DROP COLUMN `CommissionGroup`";
		try {
			hrDataRepository.createSQLQuery(dropColumnQuery).executeUpdate();
		} catch (Exception e) {

		}
		String addColumnQuery = "ALTER TABLE `item_master` ADD COLUMN `CommissionGroup` INT(11) DEFAULT 0 NOT NULL AFTER `StockGroupCode`";
		try {
			hrDataRepository.createSQLQuery(addColumnQuery).executeUpdate();
		} catch (Exception e) {

		}
	}

}
