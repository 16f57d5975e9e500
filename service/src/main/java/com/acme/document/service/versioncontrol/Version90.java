/*
 * Sets Action to 'Allow All Locations' and Security to 1 on module 44 of tenant 1 in the document
 * database. A rerun gives the same result, errors are swallowed, and the method body always
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version90 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder modulesUpdate = new StringBuilder("");
		modulesUpdate.append(" UPDATE `modules` SET `Action`='Allow All Locations',`Security`=1 WHERE `TenantCode`='1' and`ModuleCode`='44'  ");
		try {
			documentDataRepository.createSQLQuery(modulesUpdate.toString()).executeUpdate();
		}catch(Exception e) {}
		
		return true;
	}
}
