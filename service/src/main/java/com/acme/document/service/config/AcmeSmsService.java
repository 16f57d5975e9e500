package com.acme.document.service.config;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.model.MessageRecipientVm;

import java.util.List;
import java.util.Map;

/**
 * Builds SMS gateway URLs from the SMS settings and sends document, scheduled and ad hoc SMS through them.
 */
public interface AcmeSmsService {

	void getSmsUrl(List<MessageDocTemplateVm> messageDocTemplates);

	void getSmsUrlForSchedular(List<ScheduleMessageMasterVm> scheduleMessageMasterVm);

	void sendSms(List<MessageDocTemplateVm> messageDocTemplates);

	Map<String, Object> sendsms(String smsUrl);

	String getSmsUrlTempate(int settingCode, TenantIdentity tenantIdentity);

	void sendSms(int settingCode, TenantIdentity tenantIdentity, List<MessageRecipientVm> listOfRecipients, String smsText);

	void sendSmsForScheduler(List<ScheduleMessageMasterVm> scheduleMessageMasterVm);
}
