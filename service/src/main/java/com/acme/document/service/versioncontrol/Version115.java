/*
 * Adds a ChequeNo column to reconciled_transactions_bkp in the accounting database and rebuilds
 * the primary key to include it. The single ALTER runs in a new transaction on
 * transactionManagerForAccount; any failure is discarded and true is returned.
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
public class Version115 implements VersionControlable{
    
    @Autowired
    private AccountingDataRepository accRepo;
    
    @Override
    @Transactional(readOnly = false,propagation =  Propagation.REQUIRES_NEW,value = "transactionManagerForAccount")
    public boolean executeQuery(){

        StringBuilder queryString1=new StringBuilder("");
        queryString1.append("ALTER TABLE `reconciled_transactions_bkp` ADD COLUMN `ChequeNo` ");
        queryString1.append("BIGINT(50) NOT NULL AFTER `IsReconciled`, ");
        // Dropping and re-adding the key in the same ALTER replaces it in one step. With ChequeNo
        // in the key, rows that match on DocumentOwnCode, AccountCode and Amount can coexist if
        // their cheque numbers differ.
        queryString1.append("DROP PRIMARY KEY, ADD PRIMARY KEY (`DocumentOwnCode`, `AccountCode`, `Amount`, `ChequeNo`) ");
         try{
         accRepo.createSQLQuery(queryString1.toString()).executeUpdate();
         }catch(Exception e){} 
     return true;
     
   }
}
