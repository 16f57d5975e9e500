/*
 * Extends two inventory stock-taking tables through the inventory repository: stock_taking_details
 * gets a LabelNo column and a unique index, then stock_taking_schedule gets an AllItemException
 * flag. Each ALTER runs in its own try block that discards errors, and the method always returns
 * true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version81 implements VersionControlable {

	@Autowired

	private InventoryDataRepository inventoryDataRepository;

	@Override
	public boolean executeQuery() {
		StringBuilder ALTERLabelSql = new StringBuilder("");

		ALTERLabelSql.append(" ALTER TABLE stock_taking_details ADD COLUMN LabelNo INT(11) DEFAULT 0 ");
		ALTERLabelSql.append(" NOT NULL COMMENT 'Label No' AFTER QtyInUnitFine ");
		try {
			inventoryDataRepository.createSQLQuery(ALTERLabelSql.toString()).executeUpdate();
		} catch (Exception e) {

		}
		StringBuilder ALTERUniqueIndexSql = new StringBuilder("");

		// Building the index fails if existing rows already repeat a TenantCode, CompCode,
		// ScheduleCode, InstanceCode and BarCode combination. That error is swallowed and the next
		// ALTER still runs.
		ALTERUniqueIndexSql.append(" ALTER TABLE stock_taking_details ADD UNIQUE INDEX `UNIQUE` ");
		ALTERUniqueIndexSql.append(" (TenantCode, CompCode, ScheduleCode, InstanceCode, BarCode) ");
		try {
			inventoryDataRepository.createSQLQuery(ALTERUniqueIndexSql.toString()).executeUpdate();
		} catch (Exception e) {

		}
		StringBuilder ALTERAllItemSql = new StringBuilder("");

		ALTERAllItemSql.append(" ALTER TABLE stock_taking_schedule ADD COLUMN AllItemException ");
		// The column comment records 1 as Yes and 0 as No; existing rows start at 0.
		ALTERAllItemSql.append(" TINYINT(4) DEFAULT 0 NOT NULL COMMENT '1=\"Yes\" 0=\"No\"' AFTER ReportViewed ");
		try {
			inventoryDataRepository.createSQLQuery(ALTERAllItemSql.toString()).executeUpdate();
		} catch (Exception e) {

		}
		return true;
	}
}
