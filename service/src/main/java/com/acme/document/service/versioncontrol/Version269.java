/*
 * Sets the route Options of module 374 for tenant 1 in the document database. Unlike Version264,
 * it reports a failed update by returning false instead of hiding it.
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
public class Version269 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// The table is qualified with its schema name, so the statement targets that schema
		// whatever the connection's default schema is.
		String modulesQuery = " UPDATE `AcmePadm_App_Sons`.`modules` SET `Options` = "
				+ "'/:tag?popup' WHERE `TenantCode` = '1' AND `ModuleCode` = '374' ";
		try {
			documentDataRepository.createSQLQuery(modulesQuery.toString()).executeUpdate();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
