/*
 * Quartz job that builds wedding anniversary SMS data. It reads the scheduling keys from the
 * merged job data and calls SmsMailSchedulerDataGenerator once, and errors are logged rather than
 * rethrown. PersistJobDataAfterExecution stores the job detail's data map again after each run,
 * and DisallowConcurrentExecution serialises runs of the same job detail.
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
public class WeddingSchedulerSmsGeneratorJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;

	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		try {
			// Each getInt throws on a missing or non-numeric entry, and the catch then records the
			// message.
			JobDataMap jobMap = context.getMergedJobDataMap();
			int days = jobMap.getInt("days");
			int tenantCode = jobMap.getInt("tenantCode");
			int compCode = jobMap.getInt("compCode");
			int finYrId = jobMap.getInt("firmFinYearId");
			int smsType = jobMap.getInt("smsType");
			int scheduleMstCode = jobMap.getInt("scheduleMstCode");

			smsMailSchedulerDataGenerator.generateWeddinganniversarySmsData(tenantCode, compCode, finYrId, smsType, scheduleMstCode);
		} catch (Exception e) {
			// Only the exception message is stored in the log, with a fixed prefix; the full trace
			// goes to standard error.
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Wedding Anniversary Sms. " + e.getMessage());
		}
	}
}
