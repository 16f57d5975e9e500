/*
 * Adds an INT column SmsUrlMstCode, NOT NULL with default 0, to schedule_message_master right
 * after MessageType, so existing rows read 0. On a rerun the duplicate column makes the ALTER
 * throw, the empty catch discards that, and the method body returns true in every case.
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
public class Version91 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder scheduleAlter = new StringBuilder("");
		scheduleAlter.append(" ALTER TABLE `schedule_message_master` ")
		.append(" ADD COLUMN `SmsUrlMstCode` INT(11) NOT NULL DEFAULT '0' AFTER `MessageType` ");
		try {
			documentDataRepository.createSQLQuery(scheduleAlter.toString()).executeUpdate();
		}catch(Exception e) {}
		return true;
	}
}
