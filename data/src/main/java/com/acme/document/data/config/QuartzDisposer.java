package com.acme.document.data.config;

import java.util.Iterator;
import java.util.Map;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;

/**
 * Shuts down the tenants' Quartz schedulers held by MasterDocumentDataSourceService.
 */
public class QuartzDisposer {

	private QuartzDisposer() {
	}

	/** Shuts down every scheduler, without waiting for running jobs, and forgets them. */
	public static void destroy() throws SchedulerException {
		shutdown(false);
	}

	/** The same, but the scheduler of the tenant "default" keeps running. */
	public static void destroyAllExceptDefault() throws SchedulerException {
		shutdown(true);
	}

	private static void shutdown(boolean keepDefault) throws SchedulerException {
		Iterator<Map.Entry<String, Scheduler>> entries = MasterDocumentDataSourceService.getSchedulerMap().entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, Scheduler> entry = entries.next();
			if (!(keepDefault && "default".equals(entry.getKey()))) {
				entry.getValue().shutdown(false);
				entries.remove();
			}
		}
	}
}
