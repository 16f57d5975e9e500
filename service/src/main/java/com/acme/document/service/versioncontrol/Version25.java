/*
 * Adds two integer columns, EntityCode and SubEntityCode, both NOT NULL with default 0, to
 * sms_message_data in a new document transaction. The column comments record what the stored
 * values mean. Both columns are added by one ALTER statement, so if either one already exists the
 * whole statement fails, the error is dropped, and the method still returns true.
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
public class Version25 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder q1 = new StringBuilder("");
		q1.append(" ALTER TABLE `sms_message_data`  ")
		.append(" ADD COLUMN `EntityCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'doc template configuration master code/ scheduler master code' AFTER `ResponseTxt` ")
		.append(" ,ADD COLUMN `SubEntityCode` INT(11) NOT NULL DEFAULT '0' COMMENT '1=doc template configuration, 2=scheduler' AFTER `EntityCode` ");

		try {
			documentDataRepository.createSQLQuery(q1.toString()).executeUpdate();
		} catch (Exception e) {}
		
		return true;
	}

}
