/*
 * Replaces the primary key of tenant_firms in the document database with the composite key
 * (TenantCode, MasterCode), in a new transaction on the document transaction manager.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version260 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;


	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try{
			// The drop and the re-add happen in one ALTER. If any TenantCode and MasterCode pair
			// repeats, the new key cannot be built and the statement fails.
			String updateByTenantCode = " ALTER TABLE `tenant_firms` DROP PRIMARY KEY, ADD PRIMARY KEY (`TenantCode`, `MasterCode`) "
					+ "";
			documentDataRepository.createSQLQuery(updateByTenantCode).executeUpdate();
		}catch(Exception e){
			// Unlike every other version class in this set, this one reports a failure by
			// returning false.
			return false;
		}
		return true;
	}
}
