/*
 * Applies three inventory schema changes in order: it adds FromDate and Todate columns to
 * sales_tmp, adds FromDate and ToDate columns to salesman_commission, then creates
 * studded_daily_balances if the table is missing. executeQuery builds each statement in a
 * StringBuilder and runs it through the inventory repository as a native update. Each statement
 * has its own try block, so a failing statement never stops the next one, and the method returns
 * true whatever happens.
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
public class Version123 implements VersionControlable{

    @Autowired
    private InventoryDataRepository invDataRepository;

    /**
     * Runs in a new transaction on the inventory transaction manager and suspends any transaction
     * the caller has open.
     */
    @Override
    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder alterSalesTmtBuilder = new StringBuilder("");
        // Both columns are NOT NULL with a fixed default, so every existing row gets 1999-03-31 in
        // each; AFTER places Todate directly behind the FromDate column added in the same
        // statement.
        alterSalesTmtBuilder.append("ALTER TABLE `sales_tmp` ADD COLUMN `FromDate` DATE DEFAULT '1999-03-31' NOT NULL , ")
                .append(" ADD COLUMN `Todate` DATE DEFAULT '1999-03-31' NOT NULL AFTER `FromDate`");

        // Any failure, for example a column that already exists from an earlier run, is dropped by
        // the empty catch and execution moves on.
        try {
            invDataRepository.createSQLQuery(alterSalesTmtBuilder.toString()).executeUpdate();
        } catch (Exception ex) {
        }

        StringBuilder alterSalesmanCommissionBuilder = new StringBuilder("");
        // Unlike the sales_tmp columns, these allow NULL, but existing rows still receive the
        // default date.
        alterSalesmanCommissionBuilder.append("ALTER TABLE `salesman_commission` ADD COLUMN `FromDate` ")
                .append("DATE DEFAULT '1999-03-31' NULL , ADD COLUMN `ToDate` DATE DEFAULT '1999-03-31' NULL AFTER `FromDate`");

        try {
            invDataRepository.createSQLQuery(alterSalesmanCommissionBuilder.toString()).executeUpdate();
        } catch (Exception ex) {
        }

        StringBuilder createStuddedBuilder = new StringBuilder("");
        // IF NOT EXISTS keeps a repeat run from failing here. The key covers year, date, main
        // item, studded item and location, but not CompCode or TenantCode. Quantities keep three
        // decimals, so decimal(15,3) holds at most 999999999999.999.
        createStuddedBuilder.append("CREATE TABLE IF NOT EXISTS `studded_daily_balances` (")
                .append(" `CompCode` int(11) NOT NULL DEFAULT '0',")
                .append(" `TenantCode` int(11) NOT NULL DEFAULT '0',")
                .append(" `FinYearCode` int(4) NOT NULL DEFAULT '0',")
                .append(" `BalDate` date NOT NULL,")
                .append(" `MainItemCode` int(11) NOT NULL DEFAULT '0',")
                .append(" `StuddedItemCode` int(11) NOT NULL DEFAULT '0',")
                .append(" `LocationCode` int(11) NOT NULL DEFAULT '0',")
                .append(" `InQtyInPacking` decimal(15,3) DEFAULT '0.000',")
                .append(" `InQtyInUnit` decimal(15,3) DEFAULT '0.000',")
                .append(" `OutQtyInPacking` decimal(15,3) DEFAULT '0.000',")
                .append(" `OutQtyInUnit` decimal(15,3) DEFAULT '0.000',")
                .append(" `InItemAmount` decimal(15,2) DEFAULT '0.00',")
                .append(" `OutItemAmount` decimal(15,2) DEFAULT '0.00',")
                .append(" PRIMARY KEY (`FinYearCode`,`BalDate`,`MainItemCode`,")
                .append(" `StuddedItemCode`,`LocationCode`)")
                .append(" ) ");

        try {
            invDataRepository.createSQLQuery(createStuddedBuilder.toString()).executeUpdate();
        } catch (Exception ex) {
        }
        return true;
    }
}
