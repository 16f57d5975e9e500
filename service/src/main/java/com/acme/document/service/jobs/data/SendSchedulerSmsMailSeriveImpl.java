/*
 * Sends the SMS messages queued under scheduler jobs that are not yet completed. The public method
 * gathers the open job codes for a tenant and company and loads their SmsMessageData rows with
 * status 100. It sends each row's URL through AcmeSmsService and writes the result status,
 * response text and send time back onto that row. All of this runs inside the document transaction
 * opened by getSchedulerJobDataForSendSms.
 */
package com.acme.document.service.jobs.data;

import com.acme.document.core.persistence.master.SmsMessageData;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.config.AcmeSmsService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SendSchedulerSmsMailSeriveImpl extends BaseTransactionServiceForDocument implements SendSchedulerSmsMailSerive {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private AcmeSmsService acmeSmsService;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public boolean getSchedulerJobDataForSendSms(int tenantCode, int compCode, int jobCode, LocalDateTime dateTime) {

		dateTime = LocalDateTime.now();
		List<Integer> jobCodeList = getJobCodesForSendSms(tenantCode, compCode, dateTime, jobCode);

		// The empty check avoids running an IN clause with an empty job code list. The method
		// returns true whether or not anything was sent.
		if (jobCodeList != null && jobCodeList.size() > 0) {
			sendJobWiseSchedulerSms(tenantCode, compCode, jobCodeList);
		}

		return true;

	}

	@SuppressWarnings("unchecked")
	private List<Integer> getJobCodesForSendSms(int tenantCode, int compCode, LocalDateTime dateTime, int jobCode) {
		List<Integer> jobCodeLst = new ArrayList<>();

		StringBuilder query = new StringBuilder(300);
		query.append(
				"select ssj.id.jobCode as jobCode from SmsSchedulerJob ssj where   "
						+ "ssj.id.tenantCode=:tenantCode  and ssj.id.compCode=:compCode and ssj.completed=0 ");
		// A jobCode of zero or less selects every incomplete job of the company, and a positive
		// value narrows the query to that one job. The parameter is bound only in that case, so
		// the HQL and its bound parameters stay in step.
		if(jobCode>0){
			query.append(" and ssj.id.jobCode=:jobCode ");
		}

		Query qu = documentDataRepository.createQuery(query.toString());

		qu.setParameter("tenantCode", tenantCode);
		qu.setParameter("compCode", compCode);
		if(jobCode>0){
			qu.setParameter("jobCode", jobCode);
		}

		jobCodeLst = qu.list();

		return jobCodeLst;
	}

	@SuppressWarnings("unchecked")
	private boolean sendJobWiseSchedulerSms(int tenantCode, int compCode, List<Integer> jobList) {
		// Only rows still at status 100 are loaded. Each send below moves its row to 1 or 2, so a
		// later run will not resend it.
		String query = " select  smd  from SmsMessageData smd  "
				+ "where smd.tenantCode =:tenantCodeP and smd.compCode =:compCodeP and smd.status=100 "
				+ "and smd.jobCode in (:jobCodeListP) ";

		Query hqlQuery2 = documentDataRepository.createQuery(query);

		hqlQuery2.setParameter("tenantCodeP", tenantCode);
		hqlQuery2.setParameter("compCodeP", compCode);
		hqlQuery2.setParameterList("jobCodeListP", jobList);

		List<SmsMessageData> smsMsgData = hqlQuery2.list();

		if (smsMsgData != null && smsMsgData.size() > 0) {
			sendSms(tenantCode, compCode, smsMsgData);
			return true;
		} else {
			return false;
		}
	}

	private boolean sendSms(int tenantCode, int compCode, List<SmsMessageData> smsDataList) {

		if (smsDataList != null && smsDataList.size() > 0) {

			// Messages go out one at a time, and each send is followed at once by its row update.
			for (SmsMessageData smsMessageData : smsDataList) {

				Map<String, Object> map = null;
				int status = -1;
				String responseText = "Unknown Reason";

				map = acmeSmsService.sendsms(smsMessageData.getSmsUrl());
				// A true Status becomes 1 and a false one becomes 2, and the provider's Response
				// text replaces the default reason.
				status = ((boolean) map.get("Status") == true ? 1 : 2);
				responseText = (String) map.get("Response");
				maintainInSmsLog(smsMessageData, status, responseText);

			}
			return true;

		} else {
			return false;
		}

	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	private boolean maintainInSmsLog(SmsMessageData smsMessageData, int status, String responseText) {
		boolean result = false;
		// Save failures are caught and turned into a false result, so the exception never
		// propagates back into the sendSms loop.
		smsMessageData.setSentDateTime(LocalDateTime.now());
		smsMessageData.setStatus(status);
		smsMessageData.setResponseTxt(responseText);
		try {
			documentDataRepository.saveOrUpdate(smsMessageData);
			result = true;
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

}
