/*
 * Adds a nullable AllowCalculatedFieldInLineItem column, default 0, to report_columns in a new
 * document transaction.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version248 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value ="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	public boolean executeQuery() {

		String query = " ALTER TABLE  `report_columns` ADD COLUMN `AllowCalculatedFieldInLineItem` TINYINT(4) DEFAULT 0 NULL AFTER `FilterValue2` ";
		// On a database that already has the column the ALTER fails; the exception is dropped and
		// the method still returns true.
		try {
			documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
		} catch (Exception e) {}
		
		return true;
	}
	
	@Override
	public boolean runAtStartup() {
		return true;
	}

}
