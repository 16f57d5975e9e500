/*
 * Quartz job that builds today's Bhishi order SMS data. It reads tenantCode, compCode,
 * firmFinYearId, smsType and scheduleMstCode from the job data and hands them to
 * SmsMailSchedulerDataGenerator. Quartz runs at most one instance of this job detail at a time,
 * and any failure goes to ExceptionLogService instead of the scheduler.
 */
package com.acme.document.service.jobs;

import com.acme.document.service.config.ExceptionLogService;
import com.acme.document.service.jobs.data.SmsMailSchedulerDataGenerator;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.PersistJobDataAfterExecution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = "prototype")
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class SmsTodaysBhishiOrdersJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;

	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		try {
			// The merged map lays trigger data over job detail data, so a trigger can override any
			// of these keys. A missing or non-numeric value makes getInt throw, which lands in the
			// catch below.
			JobDataMap jobMap = context.getMergedJobDataMap();
			int tenantCode = jobMap.getInt("tenantCode");
			int compCode = jobMap.getInt("compCode");
			int finYrId = jobMap.getInt("firmFinYearId");
			int smsType = jobMap.getInt("smsType");
			int scheduleMstCode = jobMap.getInt("scheduleMstCode");

			smsMailSchedulerDataGenerator.generateTodaysBhishiOrdersSmsData(tenantCode, compCode, finYrId, smsType,
					scheduleMstCode);
		} catch (Exception e) {
			// The exception is swallowed after logging, so Quartz sees a normal completion rather
			// than a JobExecutionException.
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Todays Bhishi Order Sms :: " + e.getMessage());
		}

	}

}
