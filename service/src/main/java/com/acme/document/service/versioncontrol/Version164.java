/*
 * Rebuilds schedule_master in the document database by dropping it and creating it again with a
 * composite key of MasterCode, TenantCode and CompCode. Both statements run in executeQuery, each
 * in its own try block, and the method returns true whether or not they succeed.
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
public class Version164 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder sb = new StringBuilder(100);
		// Dropping first discards any rows already in the table. If the table does not exist, the
		// drop fails, the error is ignored, and the create below still runs.
		sb.append(" DROP TABLE `schedule_master`  ");
		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
		}

		sb = new StringBuilder(1000);
		// The column comments record ScheduleType codes 1 to 3 and give TimeInterval in minutes.
		// If the create fails, for instance because the table survived the drop, the error is
		// swallowed.
		sb.append(" CREATE TABLE `schedule_master` (  ")
		.append(" `MasterCode` bigint(11) NOT NULL COMMENT '0', ") 
		.append(" `TenantCode` int(11) NOT NULL DEFAULT '1', ")
		.append(" `CompCode` int(11) NOT NULL DEFAULT '1', ")
		.append(" `Description` varchar(100) DEFAULT '' COMMENT 'description', ")
		.append(" `ScheduleType` int(1) DEFAULT '0' COMMENT '1=repetative,2=daily,3=monthly', ")
		.append(" `ClassName` varchar(500) DEFAULT NULL, ")
		.append(" `TimeOfDay` datetime DEFAULT NULL COMMENT 'time', ")
		.append(" `DayOfMonth` int(5) DEFAULT NULL COMMENT 'day of month', ")
		.append(" `TimeInterval` int(5) DEFAULT NULL COMMENT 'interval in minutes', ")
		.append(" `LocationCode` int(11) NOT NULL DEFAULT '0', ") 
		.append(" `WeekDay` int(11) DEFAULT NULL, ") 
		.append(" `OffDay` int(11) DEFAULT NULL, ") 
		.append(" PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`) ")
		.append(" ) ");
		
		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}
}
