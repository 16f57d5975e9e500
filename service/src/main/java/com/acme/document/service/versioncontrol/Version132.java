/*
 * Rewrites the bundleName of module rows in the document database, turning the single value
 * 'accountReport' into 'docEntry,accountReport', and returns true whether or not the update
 * succeeds.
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
public class Version132 implements VersionControlable {

    @Autowired
    private DocumentDataRepository docRepo;

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery() {

        StringBuilder builder = new StringBuilder("");
        // A second run changes nothing: rows already rewritten read 'docEntry,accountReport' and
        // no longer match the WHERE, so zero rows are updated.
        builder.append(" Update modules set bundleName = 'docEntry,accountReport'  WHERE bundleName = 'accountReport'");
        
        try{
            this.docRepo.createSQLQuery(builder.toString()).executeUpdate();
        }catch(Exception ex){
            
        }
        
        return true;
    }
}
