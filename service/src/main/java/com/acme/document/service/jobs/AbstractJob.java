/*
 * Sets the tenant for a Quartz run: execute reads the "TenantWrapper" string from the merged job
 * data and hands it to TenantContext, so subclasses that need a tenant call super.execute first.
 */
package com.acme.document.service.jobs;

import com.acme.common.core.component.TenantContext;

import java.io.Serializable;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class AbstractJob implements Serializable,Job {

	public AbstractJob() {
		System.out.println("AbstractJob default construtor called");
	}
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		JobDataMap map = context.getMergedJobDataMap();		
		// getString returns null when the key is absent and throws ClassCastException when the
		// stored value is not a String; nothing is caught here.
		String tenantWrapperString = map.getString("TenantWrapper");
		TenantContext.setTenantContextFromWrapper(tenantWrapperString);
	}
}
