/*
 * Quartz job that reads tenant and company codes from the merged job data and asks
 * SendSchedulerSmsMailSerive.getSchedulerJobDataForSendSms to send scheduled SMS as of the current
 * time. Exceptions, including missing or non-numeric keys, are printed and recorded through
 * ExceptionLogService rather than passed to Quartz.
 */
package com.acme.document.service.jobs;

import com.acme.document.service.config.ExceptionLogService;
import com.acme.document.service.jobs.data.SendSchedulerSmsMailSerive;

import java.time.LocalDateTime;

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
public class SmsSchedulerSendSmsJob extends AbstractJob implements Job {

	@Autowired
	private SendSchedulerSmsMailSerive sendSchedulerSmsMailSerive;
	
	@Autowired
	private ExceptionLogService exceptionLogService;
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
					
			JobDataMap map = context.getMergedJobDataMap();
			int tenantCode = map.getInt("tenantCode");
			int compCode = map.getInt("compCode");
			// getInt still throws when "firmFinYearId" is absent or non-numeric, so the key must
			// be present for the send call to be reached.
			int firmFinYearId=map.getInt("firmFinYearId");
			// Third argument is the literal 0; the fourth is the local date-time taken at the
			// moment this run executes.
			sendSchedulerSmsMailSerive.getSchedulerJobDataForSendSms(tenantCode,compCode,0,LocalDateTime.now());
		}
		catch (Exception e) {
			e.printStackTrace();
			exceptionLogService.maintainExceptionLog("Exception When Send Scheduler Sms :: "+e.getMessage());
		}
		
	}

}
