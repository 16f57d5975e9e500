/*
 * Reshapes opening_stk_qty_trading in the accounting store so that each stock row can be keyed by
 * financial year. One ALTER adds FinYearCode after OwnCode, defaulting existing rows to year 1,
 * and replaces the primary key with one that includes the new column.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version251 implements VersionControlable
{
    @Autowired
    private AccountingDataRepository accountingDataRepository;

    @Override
    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        try{
            String query="";
            query=" ALTER TABLE `opening_stk_qty_trading` " +
                    " ADD COLUMN `FinYearCode` INT(4) DEFAULT 1 NOT NULL AFTER `OwnCode`, " +
                    " DROP PRIMARY KEY," +
                    " ADD PRIMARY KEY (`OwnCode`, `CompCode`, `TenantCode`, `FinYearCode`)";
            // Unlike its sibling steps, this one returns false on any failure, including a rerun
            // where the column already exists.
            accountingDataRepository.createSQLQuery(query).executeUpdate();
            return true;
        }catch(Exception ignore){

        }
        return false;
    }
}
