/*
 * Declares one generator per scheduled SMS kind, each keyed by tenantCode, compCode, finYrId,
 * smsType and a schedule master code. The Quartz jobs read these values from their job data and
 * call the matching method. The four get methods take an extra days argument, and the rest take
 * only the five keys.
 */
package com.acme.document.service.jobs.data;

public interface SmsMailSchedulerDataGenerator {
	void getBhishiInstallmentReminder(int tenantCode,int compCode,int finYrId,int smsType,int schMstCode,int days);
	
	public void generateDailyTransactionSmsData( int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);

	public void generateBirthdaySmsData( int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);
	
	public void generateWeddinganniversarySmsData( int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);
	
	public void getBhishiMaturityReminderData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode, int days);
	
	public void getPdcReminderData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode, int days);
	
	public void getMissedInstallmentReminderData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode,int days);
	
	/**
	 * SmsTodaysBhishiOrdersJob calls this method and SmsTodaysOrderSummaryOldMetalJob calls the
	 * next one. WeddingSchedulerSmsGeneratorJob calls generateWeddinganniversarySmsData.
	 */
	public void generateTodaysBhishiOrdersSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);
	
	public void generateTodaysOrderSummaryOldMetalSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);

	public void generatePendingOrderWithGoldsmithSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);

	public void generateReadyOrderSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode);

}
