/*
 * Quartz job that passes five integer keys from its job data to SmsMailSchedulerDataGenerator to
 * build today's order summary old metal SMS data. Prototype scope gives each lookup its own bean
 * instance. DisallowConcurrentExecution keeps two runs of the same job detail from overlapping.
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
public class SmsTodaysOrderSummaryOldMetalJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;

	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		try {
			// Trigger values override job detail values of the same key. A key that is absent or
			// not numeric makes getInt throw into the catch.
			JobDataMap jobMap = context.getMergedJobDataMap();
			int tenantCode = jobMap.getInt("tenantCode");
			int compCode = jobMap.getInt("compCode");
			int finYrId = jobMap.getInt("firmFinYearId");
			int smsType = jobMap.getInt("smsType");
			int scheduleMstCode = jobMap.getInt("scheduleMstCode");

			smsMailSchedulerDataGenerator.generateTodaysOrderSummaryOldMetalSmsData(tenantCode, compCode, finYrId, smsType, scheduleMstCode);
		} catch (Exception e) {
			// The run ends normally after the error is logged, so the scheduler never receives a
			// JobExecutionException from this job.
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Todays Order Summary Old Metal Sms :: " + e.getMessage());
		}
	}

}
