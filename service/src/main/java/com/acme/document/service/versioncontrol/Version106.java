/*
 * Rewrites the route options of module 375, the sales record for salesman report that Version102
 * inserts, so it takes branch, salesman, item, date range and flag parameters.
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
public class Version106 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		StringBuilder builder = new StringBuilder("");
		// Only the row with TenantCode 1 and ModuleCode 375 changes; if that row is missing, the
		// update matches nothing and raises no error.
		builder.append(" UPDATE modules SET `Options` = '/:branchCode/:branchName/:salesmanCode/:salesmanName/:itemCode/:fromDateStr/:toDateStr/:flag' WHERE `TenantCode` = '1' AND `ModuleCode` = '375' ");
		
		try {
			documentDataRepository.createSQLQuery(builder.toString()).executeUpdate();
		} catch (Exception exception) {
		}
		
		// Returns true even when the update failed.
		return true;
	}

}
