/*
 * Each call creates the test_quartz_inv table if it is absent, then inserts one row holding the
 * JVM clock time and the fail flag, all in one inventory transaction.
 */
package com.acme.inventory.service.job;

import com.acme.inventory.service.InventoryServiceSupport;

import java.sql.Timestamp;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The inventory engine's part of the demo Quartz job: records a run in test_quartz_inv.
 */
@Service
public class TestQuartzInvService extends InventoryServiceSupport {

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public boolean addToDb(boolean fail) {
		exec("CREATE TABLE IF NOT EXISTS test_quartz_inv (RunAt DATETIME NOT NULL, Failed TINYINT(1) NOT NULL)");
		exec("INSERT INTO test_quartz_inv (RunAt, Failed) VALUES (:r, :f)", "r", new Timestamp(System.currentTimeMillis()), "f", fail);
		// Returning false throws nothing, so the transaction still commits and the row with Failed
		// set stays; only an exception rolls it back.
		return !fail;
	}
}
