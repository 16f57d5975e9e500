/*
 * Quartz job that sets the tenant through AbstractJob, then runs
 * ScmItemUpdationSchedule.updateValueWiseScmItemDetails with a fresh error list, clearing the
 * tenant context in a finally block. Exceptions are printed, logged and written to
 * ExceptionLogService instead of being rethrown, so Quartz sees the run end normally.
 */
package com.acme.document.service.jobs;

import com.acme.common.core.component.TenantContext;
import com.acme.document.service.ScmItemUpdationSchedule;
import com.acme.document.service.config.ExceptionLogService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
@DisallowConcurrentExecution
public class MaintainValueRangeScmItemJob extends AbstractJob implements Job {

	public MaintainValueRangeScmItemJob() {
		System.out.println("MaintainValueRangeScmItemJob default construtor called");
	}

	@Autowired
	private transient ScmItemUpdationSchedule scmItemUpdationSchedule;
	
	@Autowired
	private transient ExceptionLogService exceptionLogService;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(MaintainValueRangeScmItemJob.class);

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		// The field stays null when this instance was created without Spring injection; that case
		// only logs and records a message, and no update runs.
		if (this.scmItemUpdationSchedule != null) {
			try {
				// Must come before the update so the tenant is in place; being inside the try
				// means a bad TenantWrapper value is caught and the finally still clears the
				// context.
				super.execute(context);
				List<String> errorMessage = new ArrayList<>();
				exceptionLogService.maintainExceptionLog("Exception When Running Scm Schedule :: "+LocalDate.now());
				// The error list is handed to the update; its contents are not read afterwards in
				// this method.
				this.scmItemUpdationSchedule.updateValueWiseScmItemDetails(errorMessage);
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.error("Exception When Maintain Value Range Scm Item Job is called :: ", e);
				exceptionLogService.maintainExceptionLog("Exception When Maintain Value Range Scm Item Job :: "+e.getMessage());
			}finally {
				// Runs whether the update succeeded or threw, so the tenant set above never
				// outlives this run.
				TenantContext.clearTenantContext();
			}
		} else {
			LOGGER.debug(" Unable to autowire myDemoService ");
			exceptionLogService.maintainExceptionLog("Exception When Maintain Value Range Scm Item Job :: autowired maintainValueRangeScmItem is null");
		}
	}

}
