/*
 * Declares email operations keyed by tenantCode, compCode, finYearCode and emailConfigCode:
 * reading server settings as Properties and sender details as a map, and sending
 * MessageDocTemplateVm messages with or without attachment files.
 */
package com.acme.document.service.config;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.MessagingException;

public interface AcmeEmailService {

	public  Properties getEmailServerConfig(Integer tenantCode, Integer compCode, Integer finYearCode, String emailConfigCode );

	public  Map<String, String> getEmailSenderInfo(Integer tenantCode, Integer compCode, Integer finYearCode, String emailConfigCode);

	public void sendEmail(List<MessageDocTemplateVm> documents,Map<String, File> attachments) throws MessagingException;
	
	public void sendEmail(List<MessageDocTemplateVm> mailSenderModel) throws MessagingException;
	
	
	
}
