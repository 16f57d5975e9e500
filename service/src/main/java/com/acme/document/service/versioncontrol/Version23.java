/*
 * Rewrites the Options route pattern of module 197 for tenant 1. The single native update runs in
 * a new transaction on the document transaction manager. The class also carries the
 * DistributedTransactionManager.DistributedTx annotation, and the method returns true even if the
 * update throws.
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
public class Version23 implements VersionControlable{
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// The builder receives a single append, so its content is exactly that one UPDATE
		// statement.
		StringBuilder build = new StringBuilder("");
		// The new Options value lists four route parameters, cate, type, read and allNoti, each
		// followed by a question mark.
		build.append(" UPDATE `modules` SET `Options`='/:cate?/:type?/:read?/:allNoti?' WHERE `TenantCode`='1' and`ModuleCode`='197' ");
		// Any exception from the update is caught and dropped; the method still returns true.
		try {
			documentDataRepository.createSQLQuery(build.toString()).executeUpdate();
		} catch(Exception e){
			
		}
		
return true;
	}
	
	
}
