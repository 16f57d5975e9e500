/*
 * Points one tenant-1 menu entry at module 335 and sets that module's template path. Both changes
 * are UPDATEs run through the document repository under a new document transaction. Each
 * statement's failure is ignored, and executeQuery returns true even if both fail.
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
public class Version67 implements VersionControlable{

	/**
	 * Field injection: the repository stays null until Spring wires the bean, so an instance
	 * created with new cannot run executeQuery.
	 */
	@Autowired
	private DocumentDataRepository 	documentDataRepository;
	 	
	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() 
	{ 

		StringBuilder updateMenuSql = new StringBuilder("");
		
		// Changes only rows with OwnCode 5465 for tenant 1. If there are none, the update changes
		// nothing and raises no error.
		updateMenuSql.append( "UPDATE `menu` SET `moduleCode` = '335' WHERE `TenantCode` = '1' AND `OwnCode` = '5465' " );

		try {
			documentDataRepository.createSQLQuery(updateMenuSql.toString()).executeUpdate();
		}catch(Exception e){}
		
		StringBuilder updateModuleTemplateSql = new StringBuilder("");

		// Runs even if the menu update above failed, because the two statements do not depend on
		// each other.
		updateModuleTemplateSql.append(  "UPDATE `modules` SET `Template` = 'components/salesmanCommissionSlab/tpl/salesmanCommissionSlab' WHERE `TenantCode` = '1' AND `ModuleCode` = '335' " );
		
		try {
			documentDataRepository.createSQLQuery(updateModuleTemplateSql.toString()).executeUpdate();
		}catch(Exception e){}
		
  		return true;
	}
}
