/*
 * Adds a nullable InstallmentNo integer column, defaulting to 0, to saving_scheme_ledger. It runs
 * through the SCM repository in a new transaction on the SCM transaction manager. If the column
 * already exists, the ALTER fails, the exception is dropped, and the method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version65 implements VersionControlable {

    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder query1 = new StringBuilder("");
    	query1.append(" ALTER TABLE `saving_scheme_ledger` ADD COLUMN `InstallmentNo` INT(11) DEFAULT 0 NULL COMMENT 'Installment No' ");    	    	
    	try {    		
    		scmDataRepository.createSQLQuery(query1.toString()).executeUpdate();    		    	
    	} catch (Exception ex) {    		
    	}
        return true;
    }
}
