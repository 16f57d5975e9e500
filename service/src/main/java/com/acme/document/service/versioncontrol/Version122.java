/*
 * Clears LockDate in tenant_firms through the common data repository. executeQuery runs a single
 * UPDATE, discards any exception and returns true. runAtStartup also returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.repository.CommonDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version122 implements VersionControlable {
    
	@Autowired
    private CommonDataRepository commonDataRepository;
    
	@Transactional(value = "transactionManagerForCommon", readOnly = false, propagation = Propagation.REQUIRED)
    public boolean executeQuery() {
        try{
            // There is no WHERE clause, so every row in tenant_firms gets a NULL LockDate. Running
            // it again leaves them NULL.
            StringBuilder stringBuilder = new StringBuilder().append("UPDATE `tenant_firms` SET `LockDate`=null ");  
            commonDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
        }catch(Exception ex){
            
        }
        return true;
    }
    
    @Override
    public boolean runAtStartup() {
        return true;
    }
}
