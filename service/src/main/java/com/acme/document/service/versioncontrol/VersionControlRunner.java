package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.transaction.ChainedTransactionManager;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.aop.support.AopUtils;

/**
 * Runs the version migrations of the current tenant in version order: each step once, recorded in
 * the document database's version_control table when it is done, and again at every start where
 * the step asks for it.
 */
@Component
public class VersionControlRunner {

	private static final Logger LOGGER = LoggerFactory.getLogger(VersionControlRunner.class);

	@Autowired
	private List<VersionControlable> versions;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private PlatformTransactionManager transactionManagerForDocument;

	/** Every engine's: a step's statements on another engine's repository need a transaction there (Hibernate 5.2). */
	@Autowired
	private List<HibernateTransactionManager> engineTransactionManagers;

	/** Runs the steps that are due, holding the version_control_lock row meanwhile; returns how many ran. */
	public int runMigrations() {
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForDocument);
		tx.execute(s -> documentDataRepository.createSQLQuery("CREATE TABLE IF NOT EXISTS version_control_lock (LockId INT NOT NULL PRIMARY KEY,"
				+ " LockedOn DATETIME NULL)").executeUpdate() + documentDataRepository.createSQLQuery("INSERT IGNORE INTO version_control_lock VALUES (1, NULL)").executeUpdate());
		// one starting program at a time; a lock older than ten minutes is a crashed holder's
		while (tx.execute(s -> documentDataRepository.createSQLQuery("UPDATE version_control_lock SET LockedOn = NOW() WHERE LockId = 1"
				+ " AND (LockedOn IS NULL OR LockedOn < NOW() - INTERVAL 10 MINUTE)").executeUpdate()) == 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return 0;
			}
		}
		try {
			return runDue(tx);
		} finally {
			tx.execute(s -> documentDataRepository.createSQLQuery("UPDATE version_control_lock SET LockedOn = NULL WHERE LockId = 1").executeUpdate());
		}
	}

	private int runDue(TransactionTemplate tx) {
		TransactionTemplate engines = new TransactionTemplate(new ChainedTransactionManager(engineTransactionManagers.toArray(new PlatformTransactionManager[0])));
		List<Integer> done = tx.execute(s -> {
			documentDataRepository.createSQLQuery("CREATE TABLE IF NOT EXISTS version_control (VersionNo INT NOT NULL"
					+ " PRIMARY KEY, ExecutedOn DATETIME NOT NULL)").executeUpdate();
			List<?> rows = documentDataRepository.createSQLQuery("SELECT VersionNo FROM version_control").list();
			return rows.stream().map(r -> ((Number) r).intValue()).collect(Collectors.toList());
		});
		int ran = 0;
		for (VersionControlable version : versions.stream().sorted(Comparator.comparingInt(VersionControlRunner::number))
				.collect(Collectors.toList())) {
			int number = number(version);
			boolean recorded = done.contains(number);
			if (recorded && !version.runAtStartup()) {
				continue;
			}
			try {
				boolean ok = engines.execute(s -> version.executeQuery() & version.tenantsQuery());
				ran++;
				if (ok && !recorded) {
					tx.execute(s -> documentDataRepository
							.createSQLQuery("INSERT IGNORE INTO version_control (VersionNo, ExecutedOn) VALUES (:versionNo, NOW())")
							.setParameter("versionNo", number).executeUpdate());
				}
			} catch (RuntimeException e) {
				LOGGER.error("Version {} failed; it runs again at the next start", number, e);
			}
		}
		return ran;
	}

	/** The N of a step VersionN. */
	private static int number(VersionControlable version) {
		return Integer.parseInt(AopUtils.getTargetClass(version).getSimpleName().replaceAll("\\D", ""));
	}
}
