/*
 * Redefines many columns of schedule_message_master in a single ALTER TABLE, making them NOT NULL
 * with 0 or empty-string defaults. It then sets ExterRecType to 1 on message_doc_template rows
 * whose ReceiverType is 1 or 3. The return value reports only whether the ALTER ran without
 * throwing; the update's outcome does not change it.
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
public class Version191 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Transactional(value="transactionManagerForDocument",readOnly = false,propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// 900 is only the builder's starting capacity; it grows if the appended text is longer.
		StringBuilder sb = new StringBuilder(900);
		// One statement carries every CHANGE clause. Each clause restates type, charset, default,
		// nullability and comment in full, because CHANGE replaces the column's whole definition.
		sb.append(" ALTER TABLE `schedule_message_master` CHANGE `ReceiverType` `ReceiverType` INT(2) DEFAULT 0 NOT NULL COMMENT  ");
		sb.append(" '1=Internal,2=external,3=both', CHANGE `InternalReceiverCode` `InternalReceiverCode` INT(11) DEFAULT 0 NOT NULL COMMENT ");
		sb.append(" 'refer receiver template master', CHANGE `ExternalReceiverCode` `ExternalReceiverCode` INT(11) DEFAULT 0 NOT NULL COMMENT ");
		sb.append(" 'external receiver', CHANGE `SmsTemplate` `SmsTemplate` VARCHAR(500) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '' ");
		sb.append(" NOT NULL, CHANGE `MailTemplate` `MailTemplate` VARCHAR(500) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '' NOT NULL, ");
		sb.append(" CHANGE `WeekDay` `WeekDay` INT(11) DEFAULT 0 NOT NULL, CHANGE `OffDay` `OffDay` INT(11) DEFAULT 0 NOT NULL, ");
		sb.append(" CHANGE `DayOfMonth` `DayOfMonth` INT(11) DEFAULT 0 NOT NULL,CHANGE `TimeInterval` `TimeInterval` INT(11) DEFAULT 0 NOT NULL, CHANGE `Param1` `Param1` VARCHAR(100) CHARSET latin1 COLLATE ");
		sb.append(" latin1_swedish_ci DEFAULT '' NOT NULL, CHANGE `Param2` `Param2` VARCHAR(100) CHARSET latin1 COLLATE latin1_swedish_ci ");
		sb.append(" DEFAULT '' NOT NULL, CHANGE `Param3` `Param3` VARCHAR(100) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '' NOT NULL, ");
		sb.append(" CHANGE `Param4` `Param4` VARCHAR(100) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '' NOT NULL, CHANGE `Param5` ");
		sb.append(" `Param5` VARCHAR(100) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '' NOT NULL ");
		// Starts true and is cleared only when the ALTER throws. For example, if the ALTER fails,
		// the method returns false even when the update below succeeds.
		boolean altered = true;
		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
			altered = false;
		}



		// Runs whether or not the ALTER succeeded. Its exception is swallowed, so it never affects
		// the result.
		StringBuilder sb1 = new StringBuilder(100);
		sb1.append(" UPDATE `message_doc_template` SET `ExterRecType`=1 WHERE `ReceiverType` in (1,3) ");
		try {
			documentDataRepository.createSQLQuery(sb1.toString()).executeUpdate();
		} catch (Exception e) {
		}

		// Reports the ALTER's outcome alone, unlike the sibling version classes, which return
		// true.
		return altered;
	}

}
