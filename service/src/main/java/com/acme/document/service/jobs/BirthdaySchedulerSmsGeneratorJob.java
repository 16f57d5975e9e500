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
 * Quartz job that reads tenant, company, financial year, SMS type and schedule code from the
 * merged job data and asks SmsMailSchedulerDataGenerator.generateBirthdaySmsData to produce the
 * birthday SMS data. Unlike the reminder jobs it needs no day count, and any exception is printed
 * and logged through ExceptionLogService instead of reaching Quartz.
 */
@Component
@Scope("prototype")
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class BirthdaySchedulerSmsGeneratorJob implements Job {

	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Autowired
	SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
	
			// getInt accepts an Integer or a numeric String and throws ClassCastException
			// otherwise, including when the key is missing; the catch below records that case.
			JobDataMap map = context.getMergedJobDataMap();					
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			smsMailSchedulerDataGenerator.generateBirthdaySmsData(tenantCode,compCode,finYrId,smsType,scheduleMstCode);
		} catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Birthday Sms :: "+e.getMessage());
		}
		
	}
}
