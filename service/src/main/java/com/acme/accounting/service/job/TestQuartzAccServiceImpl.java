/*
 * Records each run of a scheduled job as a timestamped row in a table it creates when missing. The
 * work runs inside a read-write transaction of the accounting transaction manager, and a requested
 * failure is reported by returning false.
 */
package com.acme.accounting.service.job;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.BaseTransactionServiceForAccount;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TestQuartzAccServiceImpl extends BaseTransactionServiceForAccount implements TestQuartzAccService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public boolean addToDb(boolean fail) {
		// create table if not exists lets every run issue this statement before the insert.
		accountingDataRepository.createSQLQuery("create table if not exists test_quartz_acc (RunAt datetime not null, Failed tinyint(1) not null)")
				.executeUpdate();
		accountingDataRepository.createSQLQuery("insert into test_quartz_acc (RunAt, Failed) values (:runAt, :failed)")
				.setParameter("runAt", new Timestamp(System.currentTimeMillis())).setParameter("failed", fail).executeUpdate();
		// A requested failure is still recorded, since no exception is thrown; only the return
		// value reports it.
		return !fail;
	}
}
