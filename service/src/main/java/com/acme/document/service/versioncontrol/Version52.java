/*
 * Rewrites the Options string of module 37 for tenant 1 in a new transaction on the document
 * transaction manager. A failing update is caught and discarded, and the method still returns
 * true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version52 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    @Override
    public boolean executeQuery() {

        StringBuilder inventorySQL = new StringBuilder("");
        // Only the row with TenantCode 1 and ModuleCode 37 changes, and a rerun writes the same
        // value again.
        inventorySQL.append(" UPDATE `modules` SET `Options`='/:documentOwnCode?/:refType?/:payeeUCode?/:payeeRCode?/:payeeUNm?popup' WHERE `TenantCode`='1'"
                + "and`ModuleCode`='37' ");
        try{
            documentDataRepository.createSQLQuery(inventorySQL.toString()).executeUpdate();
        }catch(Exception e){

        }
        
        return true;
    }
}
