package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Version step that adds the SmsUrl column to sms_message_data, after SubEntityCode.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version104 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder builder = new StringBuilder("");
		builder.append(" ALTER TABLE `sms_message_data` ")
				.append(" ADD COLUMN `SmsUrl` VARCHAR(500) NOT NULL COMMENT 'build runtime sms url' AFTER `SubEntityCode` ");

		// On a rerun the column already exists, so the ALTER fails and the exception is discarded only when the column is present.
		// The step can run more than once and still return true.
		try {
			documentDataRepository.createSQLQuery(builder.toString()).executeUpdate();
		} catch (Exception ex) {
			if (documentDataRepository.createSQLQuery(" SHOW COLUMNS FROM `sms_message_data` LIKE 'SmsUrl' ").list().isEmpty()) {
				throw ex;
			}
		}

		return true;
	}

}
