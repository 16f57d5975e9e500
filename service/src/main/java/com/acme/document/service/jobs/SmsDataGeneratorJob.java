/*
 * Quartz job that reads the day count from the "Param1" key, plus SMS type, schedule code, tenant,
 * company and financial year, and passes them to
 * SmsMailSchedulerDataGenerator.getBhishiInstallmentReminder. Any exception, including a missing
 * or non-numeric key, is printed and recorded through ExceptionLogService rather than rethrown.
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
public class SmsDataGeneratorJob extends AbstractJob implements Job {

	@Autowired
	private SmsMailSchedulerDataGenerator smsMailSchedulerDataGenerator;

	@Autowired
	private ExceptionLogService exceptionLogService;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			JobDataMap map = context.getMergedJobDataMap();
			
			// This job keeps its day count under "Param1", whereas the other reminder jobs read a
			// "days" key, so the scheduler's data must use this name.
			int days = map.getInt("Param1");
			int smsType = map.getInt("smsType");
			int scheduleMstCode = map.getInt("scheduleMstCode");
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			int finYrId = map.getInt("firmFinYearId");

		// Argument order differs from the read order: days, tenant, company, year, SMS type,
		// schedule code.
		smsMailSchedulerDataGenerator.getBhishiInstallmentReminder(days,tenantCode,compCode,finYrId,smsType,scheduleMstCode);				

		} catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Generate Bhishi Reminder Sms :: "+e.getMessage());
		}
	}

}
