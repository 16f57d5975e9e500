/*
 * Quartz job that reads the day count, tenant, company, financial year, SMS type and schedule code
 * from the merged job data and passes all six to SmsMailSchedulerDataGenerator.getPdcReminderData.
 * Missing or non-numeric keys and generator failures end in the catch, which prints the trace and
 * records the message through ExceptionLogService.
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
public class PdcReminderSmsJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {			
			// Each getInt below throws ClassCastException for an absent or non-numeric value,
			// which skips the generator call entirely.
			JobDataMap map = context.getMergedJobDataMap();
			int days = map.getInt("days");		
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			smsMailSchedulerDataGenerator.getPdcReminderData(days,tenantCode,compCode,finYrId,smsType, scheduleMstCode);
		} catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Pdc Reminder Data Sms :: "+e.getMessage());
		}
		
	
	}
}
