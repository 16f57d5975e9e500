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

/**
 * Each firing gets a fresh instance. Quartz blocks concurrent runs of the same job detail and
 * saves its data map afterwards.
 */
@Component
@Scope("prototype")
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class MissedInstallmentReminderSmsJob implements Job {

	@Autowired 
	SmsMailSchedulerDataGenerator  smsMailSchedulerDataGenerator;
	
	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			// days and the five tenant and schedule codes are required integers, and getInt throws
			// on any missing entry.
			JobDataMap map = context.getMergedJobDataMap();
			int days = map.getInt("days");		
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			smsMailSchedulerDataGenerator.getMissedInstallmentReminderData(days,tenantCode,compCode,finYrId,smsType, scheduleMstCode);
		} catch (Exception e) {
			// The error is logged and swallowed, so a failed run is not refired.
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Missed Installment Reminder Data Sms :: "+e.getMessage());
		}
	}

}
