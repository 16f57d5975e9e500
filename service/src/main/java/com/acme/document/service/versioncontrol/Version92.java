/*
 * Makes MasterCode of sms_message_data an INT auto-increment column and the table's only primary
 * key. All three clauses sit in one ALTER because MySQL requires an auto-increment column to be a
 * key, and the statement's end state meets that. Done alone, the CHANGE fails unless MasterCode is
 * already a key. Errors are swallowed and the method body always returns true.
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
public class Version92 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder smsDataAlter = new StringBuilder("");
		smsDataAlter.append(" ALTER TABLE `sms_message_data` CHANGE COLUMN `MasterCode` `MasterCode` INT(11) NOT NULL AUTO_INCREMENT ,  ")
		.append(" DROP PRIMARY KEY, ADD PRIMARY KEY (`MasterCode`) ");
		try {
			documentDataRepository.createSQLQuery(smsDataAlter.toString()).executeUpdate();
		}catch(Exception e) {}
		return true;
	}
}
