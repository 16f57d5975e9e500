/*
 * Declares the lookups that the mail services rely on: recipient details for a document, address
 * syntax checks, message body and subject text, and SMTP session properties.
 */
package com.acme.document.service.mail;

import com.acme.common.core.utility.model.MessageRecipientVm;

import java.util.Properties;

public interface MailHelperService {

	public MessageRecipientVm getRecipientDetails(Long documentOwnCode);

	public boolean validateEmailId(String emailId);

	public String getEmailBodyText(int masterCode);

	public String getEmailSubjectText(int masterCode);

	public Properties getSmtpConfigAsProperties(Integer smtpServerConfigMasterCode, String errorMessage);

}
