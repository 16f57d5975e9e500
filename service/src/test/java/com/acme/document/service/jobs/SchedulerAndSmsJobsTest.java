package com.acme.document.service.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.ScheduleMaster;
import com.acme.document.core.persistence.master.ScheduleMasterId;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.config.CommonScheduleService;
import com.acme.document.service.config.SchedulerHelperService;
import com.acme.document.service.jobs.data.SendSchedulerSmsMailSerive;
import com.acme.document.service.jobs.data.SmsMailSchedulerDataGenerator;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.JobDataMap;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.JobDetailImpl;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;
import org.springframework.context.ApplicationContext;
import com.acme.common.core.component.TenantContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.URL;
import java.util.Scanner;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The tenant's Quartz scheduler on the QRTZ_ tables, schedules, and the SMS data generator. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SchedulerAndSmsJobsTest {

	@Autowired
	private SchedulerHelperService schedulerHelperService;
	@Autowired
	private SmsMailSchedulerDataGenerator generator;
	@Autowired
	private SendSchedulerSmsMailSerive sender;
	@Autowired
	private CommonScheduleService commonScheduleService;
	@Autowired
	private DocumentDataRepository repo;
	@Autowired
	private ApplicationContext context;
	@Autowired
	private com.acme.document.service.MaintainValueRangeScmItem maintainValueRange;

	/** Runs a job bean as Quartz would, with the tenant of this thread in its data. */
	private void run(org.quartz.Job job, JobDataMap data) throws Exception {
		// The repository's tenant identity is wrapped by prepareTenantContext and written as JSON;
		// this replaces any value the caller put under the same key.
		data.put("TenantWrapper", new ObjectMapper().writeValueAsString(TenantContext.prepareTenantContext(repo.getTenantIdentity(), null)));
		JobDetailImpl detail = new JobDetailImpl();
		// A fresh name per call; the detail is never added to a scheduler, so only its job class
		// and data map matter.
		detail.setName("run" + System.nanoTime());
		detail.setJobClass(job.getClass());
		detail.setJobDataMap(data);
		// A bare trigger with no identity or schedule, built only because TriggerFiredBundle needs
		// one; the cast is needed because the builder's result is typed as Trigger.
		OperableTrigger trigger = (OperableTrigger) TriggerBuilder.newTrigger().build();
		// The scheduler is passed as null, so a job that asks its context for the scheduler gets
		// null; the job runs on the test thread, so its exceptions fail the test.
		job.execute(new JobExecutionContextImpl(null, new TriggerFiredBundle(detail, trigger, null, false, new Date(), null, null, null), job));
	}

	@Test
	public void restJobCallsTheEngineUrlAndValueRangeJobLogsItsRun() throws Exception {
		// Points the SCM base address at the local server; engine 7 selects that base, matching
		// the 'SCM' label the schedule test expects for engine 7.
		ConfigInitializer.getSettings().setProperty("URL_FOR_SCM", "http://127.0.0.1:8089/engine/scm");
		long n = System.nanoTime();
		JobDataMap data = new JobDataMap();
		data.put("engine", 7);
		data.put("reqMethod", "2");
		data.put("reqUrl", "/schedule");
		data.put("reqData", "{\"run\":" + n + "}");
		run(context.getBean(RestTemplateJob.class), data);
		// The \A delimiter makes the whole /_requests listing a single token.
		try (Scanner in = new Scanner(new URL("http://127.0.0.1:8089/_requests").openStream(), "UTF-8").useDelimiter("\\A")) {
			String seen = in.next();
			// Expects the base address joined with reqUrl, and this run's number with a space
			// after the colon as the listing shows bodies, so a request from an earlier run cannot
			// match.
			assertTrue(seen.contains("/engine/scm/schedule") && seen.contains("\"run\": " + n));
		}
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		String runs = "select count(*) from exception_table where ExceptionDescr like 'Exception When Running Scm Schedule FetchIng%'";
		// Counting before and after makes rows from earlier runs irrelevant; the job must add
		// exactly one matching exception row per run.
		long before = db.queryForObject(runs, Long.class);
		run(context.getBean(MaintainValueRangeScmItemJob.class), new JobDataMap());
		assertEquals(before + 1, (long) db.queryForObject(runs, Long.class));
	}

	@Test
	public void aBarcodeRevaluedForPrintingReportsWhatItsRevaluationLacks() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		long n = System.nanoTime();
		// n % 100000000 + 1000 lies between 1000 and 100000999; for example, n = 5123456789 gives
		// 23457789.
		int item = (int) (n % 100000000) + 1000;
		db.update("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, cancelFlag) VALUES (1, ?, 1, 'ring', 0, 0)", item);
		// Two movement lines of document n, at entryClubPosition 0 and then 3; the loop stops at
		// 6.
		for (int position = 0; position <= 3; position += 3)
			db.update("INSERT INTO inventory.inventory_movement (compCode, tenantCode, itemCode, categoryCode, documentOwnCode, lineItemNo, transactionType, entryClubPosition,"
					+ " unitCode, itemAmount, documentDate, chargableWt, otherMetalQty) VALUES (1, 1, ?, ?, ?, 1, 1, ?, 1, 50, '2026-05-01', 0, 0)", item, item, n, position);
		// The batch stock with barcode V+n is tied through ownCode to the position-0 movement
		// only.
		db.update("INSERT INTO inventory.inventory_batchstock (balQtyInPacking, compCode, tenantCode, inventoryMovementOwnCode, itemCode, barCode, locationCode, itemAmount)"
				+ " SELECT 1, 1, 1, ownCode, itemCode, ?, 1, 800 FROM inventory.inventory_movement WHERE documentOwnCode = ? AND entryClubPosition = 0", "V" + n, n);
		java.util.List<String> messages = new java.util.ArrayList<>();
		maintainValueRange.recalculateItemValuation(false, "V" + n, 0, messages);
		// The item code was also inserted as categoryCode; exactly one message must come back,
		// naming that code as a missing labour type.
		assertEquals(java.util.Collections.singletonList("Labour type " + item + " not found"), messages);
	}

	@Test
	public void theSchedulerStartsTakesAndDropsASchedule() throws Exception {
		// Scheduler calls are refused unless this setting is true, as the last check in this test
		// shows.
		ConfigInitializer.getSettings().setProperty("SCHEDULING_ENABLED", "true");
		try {
			Scheduler scheduler = schedulerHelperService.getScheduler();
			// Only a scheduler in standby is started, so one left running by another test is
			// accepted as it is.
			if (scheduler.isInStandbyMode())
				assertTrue(schedulerHelperService.startScheduler());
			assertTrue(scheduler.isStarted());
			String name = "sms" + System.nanoTime();
			JobDetailImpl job = new JobDetailImpl();
			job.setName(name);
			job.setGroup("SMS");
			job.setJobClass(SmsSchedulerSendSmsJob.class);
			JobDataMap data = new JobDataMap();
			data.put("tenantCode", repo.getTenantIdentity().getTenantCode());
			data.put("compCode", repo.getTenantIdentity().getCompCode());
			data.put("firmFinYearId", 1);
			job.setJobDataMap(data);
			// The trigger starts an hour ahead, so the SMS job does not fire while the test runs.
			assertTrue(schedulerHelperService.addJobToSheduler(job, TriggerBuilder.newTrigger().withIdentity(name, "SMS")
					.startAt(new Date(System.currentTimeMillis() + 3600000)).build()));
			assertTrue(scheduler.checkExists(new TriggerKey(name, "SMS")));
			assertTrue(schedulerHelperService.deleteJobFromSheduler(name, "SMS"));
			assertFalse("already gone", schedulerHelperService.deleteJobFromSheduler(name, "SMS"));
			assertTrue(schedulerHelperService.pauseScheduler());
			assertTrue(scheduler.isInStandbyMode());
		} finally {
			// Reset even when an assertion fails, because every test in the process shares this
			// setting.
			ConfigInitializer.getSettings().setProperty("SCHEDULING_ENABLED", "false");
		}
		try {
			// With scheduling disabled, startScheduler must throw an AcmeException whose message
			// mentions it; returning normally fails the test.
			schedulerHelperService.startScheduler();
			fail("scheduling is disabled in the settings");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("disable"));
		}
	}

	@Test
	public void generatorsQueueNothingWithoutAScheduleMaster() {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		String count = "select count(*) from sms_scheduler_job where TenantCode=" + t;
		long before = db.queryForObject(count, Long.class);
		// A schedule master code from 900000 to 999999 that no row is expected to have; none of
		// the three generators may then queue an sms_scheduler_job row for the tenant.
		int missing = (int) (System.nanoTime() % 100000) + 900000;
		generator.generateBirthdaySmsData(t, c, 1, 1, missing);
		generator.getPdcReminderData(t, c, 1, 5, missing, 2);
		generator.generateReadyOrderSmsData(t, c, 1, 9, missing);
		assertEquals(before, (long) db.queryForObject(count, Long.class));
	}
	@Test
	public void aBirthdayIsQueuedThenSentThroughTheGateway() {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		// A code from 2000000 to 2999999, shared by the settings, template and master rows below;
		// the mobile is 98 plus the code padded to eight digits, so code 2345678 gives 9802345678.
		int code = (int) (System.nanoTime() % 1000000) + 2000000;
		long own = System.nanoTime() % 1000000000000L;
		String mobile = "98" + String.format("%08d", code);
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		// The gateway row points at the local server; the template row below refers to it through
		// SmsUrlMstCode.
		db.update("insert into sms_settings (TenantCode, CompCode, MasterCode, CancelFlag, SettingName, Url) values (?,?,?,0,'gw',?)", t, c, code,
				"http://127.0.0.1:8089/sms?mobile=1234567890&text=MessageText");
		// {Name} is filled from the master row's description and {Value1} from its birth date
		// field, as the expected message shows.
		db.update("insert into schedule_message_master (TenantCode, CompCode, MasterCode, Description, IsActive, SmsType, SmsUrlMstCode, SmsTemplate)"
				+ " values (?,?,?,'birthday',1,1,?,'Happy birthday {Name} ({Value1})')", t, c, code, code);
		db.update("insert into prime_master (OwnCode, TenantCode, CompCode, MasterType, MasterCode, Description, CancelFlag, FixedEntry, Invisible,"
				+ " LevelNo, MainParentCode, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, Unusable, UserCode)"
				+ " values (?,?,?,501,?,'Asha',0,0,0,0,0,0,0,0,0,0)", own, t, c, code);
		String sql = "insert into prime_master_detail (MainTableOwnCode, FieldNo, TenantCode, CompCode, MasterCode, MasterType, FieldValue) values (?,?,?,?,?,501,?)";
		// Field 8 holds the mobile and field 11 a birth date exactly thirty years before today, so
		// the birthday falls on the run date.
		db.update(sql, own, 8, t, c, code, mobile);
		db.update(sql, own, 11, t, c, code, LocalDate.now().minusYears(30).toString());
		generator.generateBirthdaySmsData(t, c, 1, 1, code);
		// The generated row is found by tenant, mobile and entity code with Status 100; after the
		// send pass the same row must read Status 1.
		String message = "select Message from sms_message_data where TenantCode=? and MobileNo=? and EntityCode=? and Status=100";
		assertEquals("Happy birthday Asha (" + LocalDate.now().minusYears(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + ")",
				db.queryForObject(message, String.class, t, mobile, code));
		sender.getSchedulerJobDataForSendSms(t, c, 0, LocalDateTime.now());
		assertEquals(Integer.valueOf(1), db.queryForObject("select Status from sms_message_data where TenantCode=? and MobileNo=? and EntityCode=?",
				Integer.class, t, mobile, code));
	}
	@Test
	public void aScheduleIsStoredSwitchedAndDeleted() {
		long code = System.nanoTime() % 1000000000L + 5000000;
		ScheduleMaster schedule = new ScheduleMaster();
		schedule.setId(new ScheduleMasterId(code, repo.getTenantIdentity().getTenantCode(), repo.getTenantIdentity().getCompCode()));
		schedule.setDescription("nightly " + code);
		schedule.setScheduleType(2);
		schedule.setSchedule(2);
		schedule.setEngine(7);
		schedule.setRequestMethod(1);
		schedule.setIsActive(true);
		// The stored types are numeric codes; the listing maps schedule type 2 to Daily, engine 7
		// to SCM and request method 1 to GET.
		assertTrue(commonScheduleService.addUpdateCommonSchedule(schedule, OperationType.CREATE));
		Map<String, Object> row = find(code);
		assertEquals("Daily", row.get("scheduleType"));
		assertEquals("SCM", row.get("engine"));
		assertEquals("GET", row.get("requestMethod"));
		assertTrue(commonScheduleService.activeDeactiveCommonSchedule(code, false));
		assertEquals(false, find(code).get("active"));
		assertTrue(commonScheduleService.deleteCommonSchedule(code));
		assertNull(find(code));
		// Deleting a schedule that no longer exists returns false and leaves the listing
		// unchanged.
		assertFalse("the schedule is gone", commonScheduleService.deleteCommonSchedule(code));
		assertNull(find(code));
	}

	/**
	 * Scans the whole getCommonSchedule listing for the row whose masterCode matches, reading it
	 * through Number so any numeric column type works; returns null when no row matches.
	 */
	private Map<String, Object> find(long code) {
		return commonScheduleService.getCommonSchedule().stream().filter(r -> ((Number) r.get("masterCode")).longValue() == code).findFirst()
				.orElse(null);
	}
}
