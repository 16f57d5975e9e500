/*
 * Quartz job that reads six integer settings from the merged job data and passes them to
 * SmsMailSchedulerDataGenerator.getBhishiMaturityReminderData. A missing or non-numeric key, or
 * any exception from the generator, is printed and recorded through ExceptionLogService rather
 * than rethrown, so Quartz sees the run end normally.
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
@Scope("prototype")
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class BhishiMaturityReminderSmsJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			// The merged map combines job detail and trigger data, with trigger values winning on
			// equal keys.
			JobDataMap map = context.getMergedJobDataMap();
			int days = map.getInt("days");		
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			smsMailSchedulerDataGenerator.getBhishiMaturityReminderData(days,tenantCode,compCode,finYrId,smsType,scheduleMstCode);
		} catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Bhishi Maturity Reminder :: "+e.getMessage());
		}
		
	}
}
