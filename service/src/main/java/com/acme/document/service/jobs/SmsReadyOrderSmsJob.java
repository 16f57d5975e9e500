/*
 * Quartz job that reads tenant, company, financial year, SMS type and schedule code from the
 * merged job data and asks SmsMailSchedulerDataGenerator.generateReadyOrderSmsData to produce the
 * ready-order SMS data. Any exception is printed and recorded through ExceptionLogService, so
 * Quartz always sees the run finish normally.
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
public class SmsReadyOrderSmsJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {		
		try {			
			// getInt throws ClassCastException when a key is absent or not numeric, and the catch
			// below records the message.
			JobDataMap map = context.getMergedJobDataMap();					
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			smsMailSchedulerDataGenerator.generateReadyOrderSmsData(tenantCode,compCode,finYrId,smsType,scheduleMstCode);
		} catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Todays Ready Order Sms :: "+e.getMessage());
		}		
	}
}
