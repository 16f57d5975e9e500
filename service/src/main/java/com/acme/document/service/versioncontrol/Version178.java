/*
 * Widens the Narration1 and Narration2 columns of activity_log to nullable VARCHAR(2000) in the
 * document database, inside a new transaction, and swallows any failure before returning true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version178 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean  executeQuery() {
		
		StringBuilder sqlNativeQuery = new StringBuilder(300);
		// Both column changes go in one ALTER statement. The builder's capacity of 300 is only a
		// sizing hint, and the text can grow past it.
		sqlNativeQuery.append(" ALTER TABLE `activity_log` CHANGE `Narration1` `Narration1` VARCHAR(2000) CHARSET latin1 COLLATE latin1_swedish_ci NULL, CHANGE ")
		.append(" `Narration2` `Narration2` VARCHAR(2000) CHARSET latin1 COLLATE latin1_swedish_ci NULL "); 
		try {
			documentDataRepository.createSQLQuery(sqlNativeQuery.toString()).executeUpdate();
		}catch (Exception e) {
			
		}
		return true;
	}
	
}
