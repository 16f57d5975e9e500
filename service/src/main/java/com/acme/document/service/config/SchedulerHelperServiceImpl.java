/*
 * Runs one Quartz scheduler per tenant, looked up by TenantContext.getSProgramKey() in the
 * scheduler map of MasterDocumentDataSourceService. Each changing operation follows the same
 * order: it refuses when scheduling is disabled for the tenant, gets the scheduler through
 * getScheduler (which builds one through QuartzSchedulingConfig when the map has none), opens a
 * READ_COMMITTED transaction on the tenant's document transaction manager, makes the Quartz call,
 * then commits, or rolls back and rethrows. checkScheduler only reads the map and never creates a
 * scheduler. The two lookup methods query the document repository inside Spring-managed
 * transactions.
 */
package com.acme.document.service.config;

import com.acme.common.core.component.TenantContext;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.ScheduleMessageMasterId;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.impl.JobDetailImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service
public class SchedulerHelperServiceImpl extends BaseTransactionServiceForDocument implements SchedulerHelperService {


	private static final Logger LOGGER = LoggerFactory.getLogger(SchedulerHelperServiceImpl.class);

	private static final String SCHEDULER_FOR = "Scheduler  for ";

	private static final String UNABLE_TO_ACCESS_QUARTZ_SCHEDULER = "Unable to access Quartz Scheduler";

	/**
	 * The map key for every status text in checkScheduler, including the "running mode" text, so
	 * callers must read the text itself and not the presence of this key.
	 */
	private static final String ERROR_MESSAGE = "errorMessage";

	private static final String SCHEDULER_CONFIGURATION_IS_DISABLE_FOR_CURRENT_TENANT = "Scheduler Configuration is disable for current tenant ";

	@Autowired
	private ApplicationContext applicationContext;

	@Autowired
	private MyAutowiringSpringBeanJobFactory myAutowiringSpringBeanJobFactory;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean addJobToSheduler(JobDetailImpl jdi, Trigger trigger) throws SchedulerException {

		LOGGER.debug("In addJobToSheduler method JobDetailImpl" + jdi + "Trigger" + trigger);
		// The tenant check runs before the scheduler is looked up, so a disabled tenant never
		// causes a scheduler to be created; the start, pause and shutdown methods repeat it.
		if (!MasterCommonDataSourceService.checkSchedulingEnabled(TenantContext.getSProgramKey())) {
			throw new AcmeException(
					SCHEDULER_CONFIGURATION_IS_DISABLE_FOR_CURRENT_TENANT + TenantContext.getSProgramKey());
		}

		Scheduler scheduler = getScheduler();

		LOGGER.debug("scheduler" + scheduler);

		// getScheduler swallows creation failures and returns null, so this is the point where
		// such a failure becomes an exception.
		if (scheduler == null) {

			LOGGER.debug("scheduler is null throws Unable to create Quartz Scheduler");
			throw new AcmeException("Unable to create Quartz Scheduler");
		}

		DefaultTransactionDefinition def = getTransactionDefination();
		DataSourceTransactionManager txManager = MasterDocumentDataSourceService
				.getTransactionManager(TenantContext.getSProgramKey());
		// The Quartz call runs inside a transaction from the tenant's own document transaction
		// manager, which is committed only once the call returns.
		TransactionStatus status = txManager.getTransaction(def);
		LOGGER.debug("status" + scheduler);
		
		try {
			LOGGER.debug("jdi" + jdi);
			scheduler.scheduleJob(jdi, trigger);
			txManager.commit(status);
			return true;
		} catch (Exception ex) {
			txManager.rollback(status);
			throw ex;
		}

	}

	@Override
	public boolean deleteJobFromSheduler(String trigerNm, String trigerGrp) throws SchedulerException {
		LOGGER.debug("In deleteJobFromQuartz trigerNm" + trigerNm + "trigerGrp" + trigerGrp);
		if (!MasterCommonDataSourceService.checkSchedulingEnabled(TenantContext.getSProgramKey())) {
			throw new AcmeException(
					SCHEDULER_CONFIGURATION_IS_DISABLE_FOR_CURRENT_TENANT + TenantContext.getSProgramKey());
		}
		Scheduler scheduler = getScheduler();

		LOGGER.debug("scheduler" + scheduler);
		if (scheduler == null) {
			throw new AcmeException(UNABLE_TO_ACCESS_QUARTZ_SCHEDULER);
		}

		DefaultTransactionDefinition def = getTransactionDefination();
		DataSourceTransactionManager txManager = MasterDocumentDataSourceService
				.getTransactionManager(TenantContext.getSProgramKey());
		TransactionStatus status = txManager.getTransaction(def);
		boolean result = false;
		try {
			// Quartz returns false when no trigger has this name and group; that case still
			// commits and reports false without throwing.
			result = scheduler.unscheduleJob(new TriggerKey(trigerNm, trigerGrp));

			LOGGER.debug("result" + result);

			txManager.commit(status);
		} catch (Exception ex) {
			txManager.rollback(status);
			throw ex;
		}
		return result;

	}

	@Override
	public boolean startScheduler() throws SchedulerException {

		if (!MasterCommonDataSourceService.checkSchedulingEnabled(TenantContext.getSProgramKey())) {
			throw new AcmeException(
					SCHEDULER_CONFIGURATION_IS_DISABLE_FOR_CURRENT_TENANT + TenantContext.getSProgramKey());
		}
		Scheduler scheduler = getScheduler();
		if (scheduler == null) {
			throw new AcmeException(UNABLE_TO_ACCESS_QUARTZ_SCHEDULER);
		}
		
		DefaultTransactionDefinition def = getTransactionDefination();
		DataSourceTransactionManager txManager = MasterDocumentDataSourceService
				.getTransactionManager(TenantContext.getSProgramKey());
		TransactionStatus status = txManager.getTransaction(def);
		try {
			// A newly created Quartz scheduler is in standby, so one that was never started passes
			// this check, while a running one is rejected. The AcmeException is thrown inside the
			// try, so it also triggers the rollback.
			if (!scheduler.isInStandbyMode())

				throw new AcmeException("Illegeal Operation Scheduler is not in stand-by-mode for current tenant "
						+ TenantContext.getSProgramKey());

			scheduler.start();
			txManager.commit(status);
		} catch (Exception ex) {
			txManager.rollback(status);
			throw ex;
		}

		return true;
	}

	@Override
	public boolean pauseScheduler() throws SchedulerException {

		if (!MasterCommonDataSourceService.checkSchedulingEnabled(TenantContext.getSProgramKey())) {
			throw new AcmeException(
					SCHEDULER_CONFIGURATION_IS_DISABLE_FOR_CURRENT_TENANT + TenantContext.getSProgramKey());
		}
		Scheduler scheduler = getScheduler();
		if (scheduler == null) {
			throw new AcmeException(UNABLE_TO_ACCESS_QUARTZ_SCHEDULER);
		}
		
		DefaultTransactionDefinition def = getTransactionDefination();
		DataSourceTransactionManager txManager = MasterDocumentDataSourceService
				.getTransactionManager(TenantContext.getSProgramKey());
		TransactionStatus status = txManager.getTransaction(def);
		try {
			// Quartz keeps isStarted() true after a shutdown, so the separate isShutdown() test is
			// needed. Only a scheduler that is started, not shut down and not already in standby
			// can be paused.
			if (scheduler.isInStandbyMode() || scheduler.isShutdown() || !scheduler.isStarted())

				throw new AcmeException(
						"Illegeal Operation Scheduler is not started or already shutdown for current tenant "
								+ TenantContext.getSProgramKey());

			// Standby stops triggers from firing but keeps the scheduled jobs, so a later
			// startScheduler can resume them.
			scheduler.standby();
			txManager.commit(status);
		} catch (Exception ex) {
			txManager.rollback(status);
			throw ex;
		}
		return true;
	}

	@Override
	public boolean shutdownScheduler() throws SchedulerException {

		if (!MasterCommonDataSourceService.checkSchedulingEnabled(TenantContext.getSProgramKey())) {
			throw new AcmeException(
					SCHEDULER_CONFIGURATION_IS_DISABLE_FOR_CURRENT_TENANT + TenantContext.getSProgramKey());
		}
		Scheduler scheduler = getScheduler();
		if (scheduler == null) {
			throw new AcmeException(UNABLE_TO_ACCESS_QUARTZ_SCHEDULER);
		}
		
		DefaultTransactionDefinition def = getTransactionDefination();
		DataSourceTransactionManager txManager = MasterDocumentDataSourceService
				.getTransactionManager(TenantContext.getSProgramKey());
		TransactionStatus status = txManager.getTransaction(def);
		try {
			// Unlike pause, a scheduler in standby may be shut down; only one that was never
			// started, or is already shut down, is rejected.
			if (scheduler.isShutdown() || !scheduler.isStarted())

				throw new AcmeException(
						"Illegeal Operation Scheduler is not started or already shutdown for current tenant "
								+ TenantContext.getSProgramKey());

			scheduler.shutdown();
			txManager.commit(status);
		} catch (Exception ex) {
			txManager.rollback(status);
			throw ex;
		}
		return true;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public ScheduleMessageMaster getScheduleMessageMaster(ScheduleMessageMasterId schMsgMstId) {

		// Looks up the entity by its composite key inside the "transactionManagerForDocument"
		// transaction and returns whatever the repository's getById gives.
		return documentDataRepository.getById(ScheduleMessageMaster.class, schMsgMstId);

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public Map<String, Object> getScheduleDetails(int smsType) {

		Integer scheduleType = 0;
		String functionName = "";

		// Inner joins need both detail rows, field 7 and field 3, for the master row; if either is
		// missing, no row comes back and the defaults below apply. COALESCE turns a null value
		// into 0 or an empty string.
		String hqlQueryBuilder = " select  coalesce(smd.fieldValue,0) as scheduleType, coalesce(smd1.fieldValue,'') as functionName "
				+ " from SecondaryMaster sm "
				+ "  join SecondaryMasterDetail smd on sm.tenantCode=smd.tenantCode and sm.compCode=smd.compCode and sm.masterType=smd.masterType and sm.masterCode=smd.masterCode and smd.id.fieldNo=7 "
				+ " join SecondaryMasterDetail smd1 on sm.tenantCode=smd1.tenantCode and sm.compCode=smd1.compCode and sm.masterType=smd1.masterType and sm.masterCode=smd1.masterCode and smd1.id.fieldNo=3 "
				+ " where sm.tenantCode=:tenantCode and sm.compCode=:compCode and sm.masterType=:mstType and sm.masterCode=:smsType ";

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);

		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		// The master type is fixed here, so smsType selects only the master code within that type.
		hqlQuery.setParameter("mstType", 316);
		hqlQuery.setParameter("smsType", smsType);

		List<Object[]> details = hqlQuery.list();

		// Only the first row is used if the query returns several.
		if (details != null && !details.isEmpty()) {

			Object[] result = details.get(0);
			// The value goes through toString() and parseInt, so a non-numeric field value throws
			// NumberFormatException; a first row of {"5", "x"} gives scheduleType 5 and
			// functionName "x".
			scheduleType = Integer.parseInt(result[0].toString());
			functionName = (String) result[1];
		} else {
			scheduleType = 0;
			functionName = "";

		}

		// The map always holds both keys, with 0 and "" when nothing matched.
		Map<String, Object> scheduleDetails = new HashMap<String, Object>();
		scheduleDetails.put("scheduleType", scheduleType);
		scheduleDetails.put("functionName", functionName);

		return scheduleDetails;

	}

	/**
	 * PROPAGATION_REQUIRED joins a transaction already active on the same manager and starts a new
	 * one otherwise; the name only labels it.
	 */
	private DefaultTransactionDefinition getTransactionDefination() {

		DefaultTransactionDefinition def = new DefaultTransactionDefinition();

		def.setName("SomeTxName");
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		def.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);

		return def;

	}

	@Override
	public Scheduler getScheduler() {

		LOGGER.debug("In getScheduler method");

		// On a map hit the cached scheduler is returned with no state check, so it may be in
		// standby or shut down.
		Scheduler scheduler = MasterDocumentDataSourceService.getSchedulerMap()
				.get(TenantContext.getSProgramKey());

		LOGGER.debug("scheduler in  getScheduler method" + scheduler);

		if (scheduler == null) {

			LOGGER.debug("In scheduler null condition");
			QuartzSchedulingConfig config = new QuartzSchedulingConfig();

			try {

				LOGGER.debug("config" + config);

				// The empty final argument is passed through to QuartzSchedulingConfig as is. Any
				// exception from building the scheduler is logged and printed but not rethrown.
				scheduler = config.scheduler(applicationContext, myAutowiringSpringBeanJobFactory,
						TenantContext.getSProgramKey(), "");

				return scheduler;

			} catch (Exception e) {

				LOGGER.debug("In catch exception" + e);

				e.printStackTrace();
			}
		} else {

			return scheduler;
		}

		// Reached only after the catch block, so the value here is null.
		return scheduler;

	}

	@Override
	public Map<String, Object> checkScheduler() throws SchedulerException {

		boolean schedulingEnabled = MasterCommonDataSourceService
				.checkSchedulingEnabled(TenantContext.getSProgramKey());

		Map<String, Object> map = new HashMap<String, Object>();
		if (!schedulingEnabled) {
			map.put(ERROR_MESSAGE, "Scheduler is not enabled for " + TenantContext.getSProgramKey());
			return map;
		}
		// Reads the map directly instead of calling getScheduler, so a status check never builds a
		// scheduler.
		Scheduler scheduler = MasterDocumentDataSourceService.getSchedulerMap()
				.get(TenantContext.getSProgramKey());

		if (scheduler == null) {
			map.put(ERROR_MESSAGE, " Unable to get Scheduler  for " + TenantContext.getSProgramKey());
			return map;

		}

		// The check order matters because isStarted() stays true after standby and after shutdown:
		// a scheduler never started stops here, a shut-down one stops at the next check, and one
		// that is paused after starting stops at the standby check.
		if (!scheduler.isStarted()) {
			map.put(ERROR_MESSAGE, SCHEDULER_FOR + TenantContext.getSProgramKey() + " is not started");
			return map;

		}

		if (scheduler.isShutdown()) {
			map.put(ERROR_MESSAGE, SCHEDULER_FOR + TenantContext.getSProgramKey() + " is shutdown");
			return map;

		}
		if (scheduler.isInStandbyMode()) {
			map.put(ERROR_MESSAGE, SCHEDULER_FOR + TenantContext.getSProgramKey() + " is in standby mode");
			return map;
		}

		// Only the running state adds the scheduler's metadata to the map, under the key
		// "scheduler".
		if (scheduler.isStarted() && !scheduler.isInStandbyMode() && !scheduler.isShutdown()) {
			map.put(ERROR_MESSAGE, SCHEDULER_FOR + TenantContext.getSProgramKey() + " is in running mode");
			map.put("scheduler", scheduler.getMetaData());
			return map;
		}

		// Reached only if the scheduler's state changes between the calls above, since those
		// checks cover every other state.
		return null;

	}
}
