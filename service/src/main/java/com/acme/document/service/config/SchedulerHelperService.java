/*
 * Defines per-tenant control of a Quartz scheduler: adding and removing triggers, starting,
 * pausing and shutting it down, and reporting its state, plus lookups of a schedule message master
 * by key and of schedule settings by SMS type.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.ScheduleMessageMasterId;

import java.util.Map;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.impl.JobDetailImpl;

public interface SchedulerHelperService {

	boolean addJobToSheduler(JobDetailImpl jdi, Trigger trigger) throws SchedulerException;

	/**
	 * A job is removed through its trigger's name and group, not through a job key.
	 */
	boolean deleteJobFromSheduler(String trigerNm, String trigerGrp) throws SchedulerException;

	Map<String, Object> checkScheduler() throws SchedulerException;

	boolean startScheduler() throws SchedulerException;

	boolean pauseScheduler() throws SchedulerException;

	boolean shutdownScheduler() throws SchedulerException;

	ScheduleMessageMaster getScheduleMessageMaster(ScheduleMessageMasterId schMsgMstId);

	Map<String, Object> getScheduleDetails(int smsType);

	Scheduler getScheduler();
}
