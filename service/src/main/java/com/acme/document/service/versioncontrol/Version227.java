/*
 * Marks field 8 of master type 501 as required for application and tenant code 1. The single
 * native update runs in its own transaction on the document transaction manager, and true is
 * returned even if it throws.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version227 implements VersionControlable{
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
	
			// Matches on all four key columns; if no such field exists, zero rows change and no
			// error is raised.
			String query ="UPDATE `master_field_definition` SET `IsRequired` = '1' WHERE (`ApplicationCode` = '1') and (`TenantCode` = '1') and (`MasterType` = '501') and (`FieldNo` = '8')";
			documentDataRepository.createSQLQuery(query).executeUpdate();
	} catch (Exception e) {

	}
	// Reached whether or not the update succeeded.
	return true;

}
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
