/*
 * Integration tests check the version control migrations against a fully started program context,
 * with several SQL databases and GridFS. They confirm that each version step is recorded once,
 * that a rerun repeats only the steps marked to run at start-up, and that classpath SQL files
 * load. Other tests run single steps and check that data stored since is kept, that missing schema
 * parts are restored and that partly broken databases are handled. Each SQL check runs native
 * queries in a TransactionTemplate on that database's own transaction manager. Most rows a test
 * inserts are deleted in a finally block or rolled back.
 */
package com.acme.document.service.versioncontrol;

import static org.junit.Assert.*;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;
import com.acme.hr.data.repository.HRDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;
import com.mongodb.BasicDBObject;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** The migrations ran at start, each recorded once; a later run repeats only the start-up steps under its lock. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class VersionControlRunnerTest {

	@Autowired VersionControlRunner runner;
	/**
	 * Every VersionControlable bean in the context, some possibly AOP proxies; version() depends
	 * on this list and unwraps the proxies.
	 */
	@Autowired List<VersionControlable> versions;
	@Autowired DocumentDataRepository document;
	@Autowired InventoryDataRepository inventory;
	@Autowired SqlFileRunner sqlFiles;
	/**
	 * Several PlatformTransactionManager beans exist, so Spring picks each one by matching the
	 * field name to a bean name; renaming these fields changes which database a template writes
	 * to.
	 */
	@Autowired PlatformTransactionManager transactionManagerForDocument;
	@Autowired PlatformTransactionManager transactionManagerForInventory;
	@Autowired PlatformTransactionManager transactionManagerForSCM;
	@Autowired GridFsOperations gridFs;
	@Autowired HRDataRepository hr;
	@Autowired PlatformTransactionManager transactionManagerForHR;
	@Autowired SCMDataRepository scm;
	@Autowired DocVersion3_1 docVersion3;

	/**
	 * Counts distinct version numbers between 1 and 304 in version_control, so duplicate rows for
	 * the same step do not raise the count.
	 */
	long recorded() {
		return new TransactionTemplate(transactionManagerForDocument).execute(s -> ((Number) document
				.createSQLQuery("SELECT COUNT(DISTINCT VersionNo) FROM version_control WHERE VersionNo BETWEEN 1 AND 304").uniqueResult()).longValue());
	}

	@Test
	public void stepsRunOnceAndStartUpStepsAgain() {
		long before = recorded();
		// More than 250 recorded steps shows that start-up already ran the migrations before this
		// test.
		assertTrue(before > 250);
		int ran = runner.runMigrations();
		long again = versions.stream().filter(VersionControlable::runAtStartup).count();
		// A rerun must run at least every start-up step and at most those plus the steps not yet
		// recorded; for example, with 300 versions, 290 recorded and 5 start-up steps, ran must
		// fall between 5 and 15.
		assertTrue(ran >= again && ran <= again + versions.size() - before);
		// The rerun must not change the number of distinct recorded versions.
		assertEquals(before, recorded());
		// After the run, the lock table must still hold exactly one row.
		assertEquals(1, ((Number) new TransactionTemplate(transactionManagerForDocument).execute(s -> document
				.createSQLQuery("SELECT COUNT(*) FROM version_control_lock").uniqueResult())).intValue());
	}

	@Test
	public void sqlFilesLoadFromTheClasspath() {
		// The second argument names the target database, and the call must return true inside an
		// inventory transaction.
		assertTrue(new TransactionTemplate(transactionManagerForInventory).execute(s -> sqlFiles.executeSqlQueries("PO Location Master For Inventory.sql", "Inventory")));
		// The file must have created po_location_master in the current schema, which
		// information_schema shows by a count of 1.
		assertEquals(1, ((Number) new TransactionTemplate(transactionManagerForInventory).execute(s -> inventory
				.createSQLQuery("SELECT COUNT(*) FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = 'po_location_master'").uniqueResult())).intValue());
		assertTrue(new TransactionTemplate(transactionManagerForSCM).execute(s -> sqlFiles.executeSqlQueries("customer Order PO Location Master Val Range Master Related Queries.sql", "Scm")));
		// A missing file must throw AcmeException whose message contains "File Not Found"; fail()
		// catches the case where no exception is thrown.
		try {
			sqlFiles.executeSqlQueries("no such file.sql", "Document");
			fail();
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("File Not Found"));
		}
	}

	VersionControlable version(int number) {
		// Matching uses the target class's simple name because a proxy's own class name would
		// differ; get() throws NoSuchElementException when no bean of that number exists.
		return versions.stream().filter(v -> AopUtils.getTargetClass(v).getSimpleName().equals("Version" + number)).findFirst().get();
	}

	/** Version17: a GridFS file of company 2 keeps its company; one without a company gets company 1. */
	@Test
	public void filesWithoutACompanyGetTheFirstAndOthersKeepTheirs() {
		// The nanoTime suffix keeps file names unique from run to run, since these GridFS files
		// are never removed.
		String name = "version17-" + System.nanoTime();
		gridFs.store(new ByteArrayInputStream(new byte[1]), name + "-2", new BasicDBObject("tenantCode", 1).append("compCode", 2));
		gridFs.store(new ByteArrayInputStream(new byte[1]), name + "-none", new BasicDBObject("tenantCode", 1));
		// The step runs directly, outside the runner, so it runs whether or not it is recorded.
		assertTrue(version(17).executeQuery());
		assertEquals(2, gridFs.findOne(new Query(Criteria.where("filename").is(name + "-2"))).getMetaData().get("compCode"));
		assertEquals(1, gridFs.findOne(new Query(Criteria.where("filename").is(name + "-none"))).getMetaData().get("compCode"));
	}

	@Test
	public void aTemplateAnswerSetAfterTheMigrationsStaysAtTheNextStart() {
		TransactionTemplate documentTx = new TransactionTemplate(transactionManagerForDocument);
		// The answer '2' is stored before the rerun; a start-up step that reseeds this row would
		// overwrite it.
		documentTx.execute(s -> document.createSQLQuery("INSERT INTO template_field_config_ans (ApplicationCode, TenantCode, DocumentTemplateCode,"
				+ " LineItemBlockNo, FieldNo, ConfigurationCode, ComponentCode, ShortName, AnswerValue, AnswerLookupValue, SettingNo)"
				+ " VALUES (1, 1, 3, 1, 1, 5314, 5025, 'ValidateLabourType', '2', 'No', 0)").executeUpdate());
		try {
			runner.runMigrations();
			assertEquals("2", documentTx.execute(s -> document.createSQLQuery("SELECT AnswerValue FROM template_field_config_ans"
					+ " WHERE DocumentTemplateCode = 3 AND ComponentCode = 5025 AND ConfigurationCode = 5314").uniqueResult()));
		} finally {
			// Deletion in finally removes the row even when the assertion fails, so the next run
			// starts clean.
			documentTx.execute(s -> document.createSQLQuery("DELETE FROM template_field_config_ans WHERE DocumentTemplateCode = 3 AND ComponentCode = 5025"
					+ " AND ConfigurationCode = 5314").executeUpdate());
		}
	}

	@Test
	public void theScheduleModulesHaveNoSecurityOrAction() {
		// Both modules must exist and have null Security and Action, so the expected count is 2.
		assertEquals(2, ((Number) new TransactionTemplate(transactionManagerForDocument).execute(s -> document.createSQLQuery(
				"SELECT COUNT(*) FROM modules WHERE ModuleCode IN (519, 525) AND Security IS NULL AND Action IS NULL").uniqueResult())).intValue());
	}

	/** Version204 runs at every start: the component configuration answers stored meanwhile stay. */
	@Test
	public void aRestartKeepsTheStoredComponentConfigurationAnswers() {
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForDocument);
		tx.execute(s -> document.createSQLQuery("INSERT INTO component_config_ans (ApplicationCode, TenantCode, ConfigurationCode, ComponentCode,"
				+ " ShortName, AnswerValue, AnswerLookupValue, SettingNo) VALUES (1, 1, 2040, 4, 'kept', '2', '', 0)").executeUpdate());
		try {
			runner.runMigrations();
			assertEquals("2", tx.execute(s -> document.createSQLQuery("SELECT AnswerValue FROM component_config_ans WHERE ConfigurationCode = 2040").uniqueResult()));
		} finally {
			tx.execute(s -> document.createSQLQuery("DELETE FROM component_config_ans WHERE ConfigurationCode = 2040").executeUpdate());
		}
	}

	@Test
	public void theDeactivateBackfillWritesOnlyItsOwnField() {
		new TransactionTemplate(transactionManagerForDocument).execute(s -> {
			// Marking the transaction rollback-only undoes the seed rows inserted here when the
			// callback returns.
			s.setRollbackOnly();
			// INSERT IGNORE keeps the step from failing where the definition rows already exist.
			document.createSQLQuery("INSERT IGNORE INTO master_definition (ApplicationCode, TenantCode, MasterType, Name) VALUES (1, 1, 503, 'Gift Currency')")
					.executeUpdate();
			document.createSQLQuery("INSERT IGNORE INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, FieldName)"
					+ " VALUES (1, 1, 503, 1, 'Name')").executeUpdate();
			document.createSQLQuery("INSERT INTO secondary_master (OwnCode, TenantCode, CompCode, MasterType, MasterCode, Description)"
					+ " VALUES (99286, 1, 1, 503, 99286, 'Gift')").executeUpdate();
			assertTrue(version(286).executeQuery());
			// The only detail row on the new master must be field 7; any other field written would
			// make the list differ.
			assertEquals(Arrays.asList(7), document.createSQLQuery("SELECT FieldNo FROM secondary_master_detail WHERE MainTableOwnCode = 99286")
					.list().stream().map(r -> ((Number) r).intValue()).collect(Collectors.toList()));
			// execute needs a return value, and null is enough here.
			return null;
		});
	}

	@Test
	public void aRerunOfVersion296AppliesWhatAPartlyFailedRunLeftOut() {
		// Dropping the index puts the table in the state a partly failed run leaves; the test
		// errors if the index is already missing.
		new TransactionTemplate(transactionManagerForHR).execute(s -> hr.createSQLQuery("ALTER TABLE Salesman_Total_Commission DROP INDEX By_month").executeUpdate());
		assertTrue(version(296).executeQuery());
		assertFalse(new TransactionTemplate(transactionManagerForHR).execute(s -> hr.createSQLQuery("SHOW INDEX FROM Salesman_Total_Commission WHERE Key_name = 'By_month'")
				.list().isEmpty()));
	}

	/** Version112: the scheduler tables it recreates carry their indexes. */
	@Test
	public void theRecreatedSchedulerTablesHaveTheirIndexes() {
		assertTrue(version(112).executeQuery());
		// Counts distinct table and index pairs whose index names start with IDX_QRTZ, and 20 are
		// expected.
		assertEquals(20, ((Number) new TransactionTemplate(transactionManagerForDocument).execute(s -> document.createSQLQuery("SELECT COUNT(DISTINCT TABLE_NAME, INDEX_NAME)"
				+ " FROM information_schema.STATISTICS WHERE TABLE_SCHEMA = DATABASE() AND INDEX_NAME LIKE 'IDX_QRTZ%'").uniqueResult())).intValue());
	}

	/** Version72: the card number columns change even where a seed row before them fails (here there is no widgets table). */
	@Test
	public void theCardNumberColumnsChangeWhenASeedRowFails() {
		// Success is expected even though a seed insert fails, and the column comment shows the
		// change still took place.
		assertTrue(version(72).executeQuery());
		assertEquals("Card No (9999-9999-9999-9999)", new TransactionTemplate(transactionManagerForDocument).execute(s -> document.createSQLQuery("SELECT COLUMN_COMMENT"
				+ " FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = 'document_payment_detail' AND COLUMN_NAME = 'CardNo'").uniqueResult()));
	}

	/** Version4: each firm's KYC document masters (type 27) get their four detail rows, on the firm's own master row. */
	@Test
	public void eachFirmsKycDocumentDetailsHangOnItsOwnMaster() {
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForDocument);
		// INSERT IGNORE lets the test reuse firm rows left by an earlier run.
		tx.execute(s -> document.createSQLQuery("INSERT IGNORE INTO tenant_firms (MasterCode, TenantCode, FirmName) VALUES (91, 1, 'Firm 91'), (92, 1, 'Firm 92')").executeUpdate());
		try {
			assertTrue(version(4).executeQuery());
			// The join on OwnCode, CompCode and MasterCode counts only details on their firm's own
			// master; 2 firms times 4 times 4 gives 32 rows.
			assertEquals(2 * 4 * 4, ((Number) tx.execute(s -> document.createSQLQuery("SELECT COUNT(*) FROM secondary_master_detail d JOIN secondary_master m ON m.OwnCode = d.MainTableOwnCode"
					+ " AND m.CompCode = d.CompCode AND m.MasterCode = d.MasterCode WHERE m.TenantCode = 1 AND m.MasterType = 27 AND m.CompCode IN (91, 92)").uniqueResult())).intValue());
		} finally {
			tx.execute(s -> document.createSQLQuery("DELETE FROM tenant_firms WHERE TenantCode = 1 AND MasterCode IN (91, 92)").executeUpdate());
			// The same subquery selects the test masters for both deletes.
			String masters = "SELECT OwnCode FROM secondary_master WHERE TenantCode = 1 AND MasterType = 27 AND CompCode IN (91, 92)";
			// Details are deleted before their masters, and the master delete wraps its subquery
			// in a derived table because MySQL refuses a DELETE that selects directly from its own
			// table; the two counts are added only so the callback returns a value.
			tx.execute(s -> document.createSQLQuery("DELETE FROM secondary_master_detail WHERE MainTableOwnCode IN (" + masters + ")").executeUpdate()
					+ document.createSQLQuery("DELETE FROM secondary_master WHERE OwnCode IN (SELECT OwnCode FROM (" + masters + ") m)").executeUpdate());
		}
	}

	/** DocVersion3_1 run again keeps the KYC documents stored since. */
	@Test
	public void aRerunOfTheKycStepKeepsThePersonDocuments() {
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForDocument);
		tx.execute(s -> document.createSQLQuery("INSERT INTO person_documents (CompCode, TenantCode, KYCDocTypeCode, DocDesc, MasterType, MasterCode)"
				+ " VALUES (1, 1, 2, 'VOTER54', 501, 99054)").executeUpdate());
		try {
			assertTrue(docVersion3.performDocuVersionControl());
			// A count of 1 means the rerun neither removed nor duplicated the stored document.
			assertEquals(1, ((Number) tx.execute(s -> document.createSQLQuery("SELECT COUNT(*) FROM person_documents WHERE MasterCode = 99054").uniqueResult())).intValue());
		} finally {
			tx.execute(s -> document.createSQLQuery("DELETE FROM person_documents WHERE MasterCode = 99054").executeUpdate());
		}
	}

	/** Version233 on a database without stock_checking_group: two companies may group the same location, group and salesman. */
	@Test
	public void twoCompaniesKeepTheSameStockCheckingGroup() {
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForInventory);
		// Dropping the table first makes the step create it from scratch.
		tx.execute(s -> inventory.createSQLQuery("DROP TABLE IF EXISTS stock_checking_group").executeUpdate());
		assertTrue(version(233).executeQuery());
		try {
			// Both rows share location, group and salesman 7 and differ only in their first
			// column; an insert count of 2 shows that no key rejects the second row.
			assertEquals(2, (int) tx.execute(s -> inventory.createSQLQuery("INSERT INTO stock_checking_group VALUES (1, 1, 7, 7, 7), (2, 1, 7, 7, 7)").executeUpdate()));
		} finally {
			tx.execute(s -> inventory.createSQLQuery("DELETE FROM stock_checking_group WHERE LocationCode = 7").executeUpdate());
		}
	}

	/** Version46 is not done while the SCM database lacks category_master; once it is back, a rerun completes. */
	@Test
	public void version46IsNotDoneWhileATableIsMissing() {
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForSCM);
		// Renaming the table hides it from the step without losing its data.
		tx.execute(s -> scm.createSQLQuery("RENAME TABLE category_master TO category_master_46").executeUpdate());
		try {
			assertFalse(version(46).executeQuery());
		} finally {
			// The table is restored in finally so that the rerun below and other tests find it.
			tx.execute(s -> scm.createSQLQuery("RENAME TABLE category_master_46 TO category_master").executeUpdate());
		}
		// With the table back, the same step must now complete.
		assertTrue(version(46).executeQuery());
	}
}
