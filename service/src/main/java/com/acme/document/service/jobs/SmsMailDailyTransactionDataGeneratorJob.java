/*
 * Quartz job that reads scheduling values from the merged job data and asks
 * SmsMailSchedulerDataGenerator.generateDailyTransactionSmsData to build the daily transaction SMS
 * data for one tenant, company and financial year. Any exception is printed and recorded through
 * ExceptionLogService instead of reaching Quartz, so a failed run still counts as completed.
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
public class SmsMailDailyTransactionDataGeneratorJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {		
			
			// getInt throws ClassCastException for a missing or non-numeric value, so every key
			// read here must be present before the generator is reached.
			JobDataMap map = context.getMergedJobDataMap();
			int days = map.getInt("days");		
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			// The generator receives five values: tenant, company, financial year, SMS type and
			// schedule code.
			smsMailSchedulerDataGenerator.generateDailyTransactionSmsData(tenantCode,compCode,finYrId,smsType,scheduleMstCode);
		} catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Daily Sales Sms :: "+e.getMessage());
		}
		
	
	}
}
