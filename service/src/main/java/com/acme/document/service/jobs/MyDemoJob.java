/*
 * Job that sets the tenant through AbstractJob, then hands the whole merged job data map to
 * MyWrapperDemoService.addToDb, printing timestamps around each step and clearing the tenant
 * context afterwards. Spring calls afterPropertiesSet once injection finishes, before any run, and
 * it prints whatever TenantContext holds at that moment.
 */
package com.acme.document.service.jobs;

import com.acme.common.core.component.TenantContext;
import com.acme.document.service.jobs.data.MyWrapperDemoService;

import org.joda.time.DateTime;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.PersistJobDataAfterExecution;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class MyDemoJob extends AbstractJob implements InitializingBean {

	public MyDemoJob() {
		System.out.println("MyDemoJob Constructor called ");
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(MyWrapperDemoService.class);

	@Autowired
	private transient MyWrapperDemoService myWrapperDemoService;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		LOGGER.debug(" Executing Job ##..............{}", DateTime.now());
		// Sits outside the try block, so an exception while setting the tenant leaves execute
		// directly and the finally below does not run.
		super.execute(context);
		LOGGER.debug(" Executing Job ##..............{}", DateTime.now());
		// Null when this instance was not built through Spring injection; then only a debug
		// message is logged.
		if (this.myWrapperDemoService != null) {
			try {
				JobDataMap map = context.getMergedJobDataMap();
				// The entire merged map is passed, so addToDb sees trigger values over job detail
				// values for equal keys.
				this.myWrapperDemoService.addToDb(map);

			} catch (Exception e) {

				// Exceptions from addToDb are printed only; they are neither recorded nor passed
				// to Quartz.
				e.printStackTrace();

			} finally {
				System.out.println(" Executing Job ##3.............." + DateTime.now());
				// Cleared in finally so it happens whether addToDb succeeded or threw.
				TenantContext.clearTenantContext();
				System.out.println(" Executing Job ##4.............." + DateTime.now());

			}
		} else {
			LOGGER.debug(" Unable to autowire myDemoService ");
		}

		System.out.println(" Executing Job ##5.............." + DateTime.now());

	}

	@Override
	public void afterPropertiesSet() throws Exception {
		
		System.out.println("afterPropertiesSet() called");
		
		System.out.println(" sprogram key "+TenantContext.getSProgramKey());
		
		System.out.println(" Tenant Identity "+TenantContext.getTenantIdentityVM());
		
		System.out.println(" Formatting Identity "+TenantContext.getFormattingIdentityVM());
		
		System.out.println(" Executing Job ##0.............." + DateTime.now());

	}
}
