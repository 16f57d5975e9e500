/*
 * Declares the shared operations the SMS scheduler code needs. These range from reading per-tenant
 * message and SMS settings, through registering a scheduler job and sending to recipients, to
 * logging each SMS and producing daily-transaction figures as strings. Every method takes
 * tenantCode and compCode except sendSmsForScheduler, which works only from its
 * ScheduleMessageMasterVm.
 */
package com.acme.document.service.jobs.data;

import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.service.config.ScheduleMessageMasterVm;

import java.util.List;

public interface SchedulerCommonService {
	ScheduleMessageMaster getSmsTypeWiseSchedulerMsgMst(int tenantCode , int compCode
			,int finYrId,int smsType);
	
	SmsSettings getSmsSettingUrl(int tenantCode , int compCode
			,int finYrId);
	
	boolean addInSchedulerJob(int tenantCode , int compCode
			,int finYrId,int smsType,int schMstCode);
	
	int getMaxOwnCode(int tenantCode , int compCode,String tblName);
	
	void getRecipientsForScheduler(ScheduleMessageMasterVm scheduleMessageMasterVm,int tenantCode , int compCode);
	
	void sendSmsForScheduler(ScheduleMessageMasterVm scheduleMessageMasterVm);
	
	boolean addInSmsLog(int tenantCode , int compCode,String mobileNumber,int finyrId,int smsType,int schMsgCode,ScheduleMessageMaster smsTypeWiseSchedulerMsgMst,SmsSettings smsSettingUrl,String responseTxt );

	/**
	 * The three daily-transaction methods return String rather than a number and take a list of
	 * accountCodes. The first two take an isPayMode flag and the third does not.
	 */
	public String getFinalValueForDailyTransaction(int tenantCode ,int compCode
			,List<String> accountCodes,boolean isPayMode,int finYrId);
	
	public String getFinalValueForDailyTransactionByPayType(int tenantCode ,int compCode
			,List<String> accountCodes,boolean isPayMode,int finYrId);
				
	public String getFinalValueForDailyTransactionForAccBal(int tenantCode ,int compCode
			,List<String> accountCodes,int finYrId);
		

}
