/*
 * Builds a tenant's Quartz scheduler by hand with SchedulerFactoryBean, outside the Spring
 * lifecycle: a JDBC job store on the tenant's document database, five worker threads and the
 * autowiring job factory. The new scheduler replaces any earlier one registered under the same
 * program key, and it is returned without being started.
 */
package com.acme.document.service.config;

import com.acme.document.data.config.MasterDocumentDataSourceService;

import java.util.Properties;

import javax.sql.DataSource;

import org.quartz.Scheduler;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

/**
 * Builds a tenant's Quartz scheduler on the tenant's document database (QRTZ_ tables), registers it and a
 * transaction manager of that database under the program key and leaves it in standby until started.
 */
public class QuartzSchedulingConfig {

	public Scheduler scheduler(ApplicationContext applicationContext, MyAutowiringSpringBeanJobFactory jobFactory,
			String sProgramKey, String nameSuffix) throws Exception {
		Properties props = new Properties();
		// AUTO lets Quartz generate a distinct instance id for each scheduler.
		props.setProperty("org.quartz.scheduler.instanceId", "AUTO");
		props.setProperty("org.quartz.threadPool.threadCount", "5");
		props.setProperty("org.quartz.jobStore.driverDelegateClass", "org.quartz.impl.jdbcjobstore.StdJDBCDelegate");
		props.setProperty("org.quartz.jobStore.tablePrefix", "QRTZ_");
		// A trigger more than 60000 ms (one minute) late counts as misfired and follows its
		// misfire instruction.
		props.setProperty("org.quartz.jobStore.misfireThreshold", "60000");
		SchedulerFactoryBean factory = new SchedulerFactoryBean();
		factory.setSchedulerName("DocumentScheduler_" + sProgramKey + nameSuffix);
		DataSource dataSource = MasterDocumentDataSourceService.getDataSource(sProgramKey);
		// putIfAbsent keeps an existing transaction manager for this key, whereas the scheduler
		// map below uses put and replaces.
		MasterDocumentDataSourceService.getDataSourceTransactionManagerMap().putIfAbsent(sProgramKey, new DataSourceTransactionManager(dataSource));
		factory.setDataSource(dataSource);
		factory.setJobFactory(jobFactory);
		factory.setApplicationContext(applicationContext);
		// Stores the context in the scheduler context under "applicationContext", where jobs can
		// read it.
		factory.setApplicationContextSchedulerContextKey("applicationContext");
		factory.setQuartzProperties(props);
		factory.setOverwriteExistingJobs(true);
		factory.setAutoStartup(false);
		// Because the factory is not a Spring bean, afterPropertiesSet must be called here; it
		// creates the scheduler that getObject returns, and with autoStartup false it stays in
		// standby until started.
		factory.afterPropertiesSet();
		Scheduler scheduler = factory.getObject();
		MasterDocumentDataSourceService.getSchedulerMap().put(sProgramKey, scheduler);
		return scheduler;
	}
}
