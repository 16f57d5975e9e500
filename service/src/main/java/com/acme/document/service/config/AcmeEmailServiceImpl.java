/*
 * Sends the resolved e-mail of each message template to its valid recipients over JavaMail,
 * logging a template and moving on when it lacks anything needed. getEmailServerConfig and
 * getEmailSenderInfo build the SMTP Properties and the sender map that sendEmail reads from each
 * template; the map keys "EmailId" and "Password" are the ones sendEmail uses for the login.
 * Attachments are converted once and shared by every template in the call. A mail failure stops
 * the loop with a MessagingException, so templates after the failing one are not attempted.
 */
package com.acme.document.service.config;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.common.service.mail.AcmeMailException;
import com.acme.common.service.mail.AttachmentFileWrapper;
import com.acme.common.service.mail.MailSenderService;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.service.mail.MailHelperService;
import com.acme.document.service.master.MasterService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Sends the resolved e-mail of each message template through JavaMail: the sender comes from the
 * message type master (secondary master 20: field 6 address, 7 password, 8 name, 10 SMTP server
 * master code), the server from the SMTP server master (secondary master 16).
 */
@Service
public class AcmeEmailServiceImpl implements AcmeEmailService {

	@Autowired
	private MasterService masterService;

	@Autowired
	private MailHelperService mailHelperService;

	@Autowired
	private MailSenderService mailSenderService;

	@Autowired
	private ExceptionLogService exceptionLogService;

	@Override
	public Properties getEmailServerConfig(Integer tenantCode, Integer compCode, Integer finYearCode, String emailConfigCode) {
		// Only the financial year and config code reach the helper; tenant and company are not
		// part of the lookup.
		return mailHelperService.getSmtpConfigAsProperties(finYearCode, emailConfigCode);
	}

	@Override
	public Map<String, String> getEmailSenderInfo(Integer tenantCode, Integer compCode, Integer finYearCode, String emailConfigCode) {
		Map<String, String> map = new HashMap<>();
		// The lookup uses only the year, so emailConfigCode does not change which sender is
		// returned.
		SecondaryMaster master = masterService.getSecondaryMaster(20, finYearCode);
		if (master != null && master.getSecondaryMasterDetail() != null) {
			for (SecondaryMasterDetail d : master.getSecondaryMasterDetail()) {
				// Field numbers other than 6, 7, 8 and 10 get a null key and are dropped, as are
				// null values, so a missing field means a missing key; if a field number repeats,
				// the later detail overwrites the earlier one.
				String key = d.getId().getFieldNo() == 6 ? "EmailId" : d.getId().getFieldNo() == 7 ? "Password"
						: d.getId().getFieldNo() == 8 ? "SenderName" : d.getId().getFieldNo() == 10 ? "EmailServerConfig" : null;
				if (key != null && d.getFieldValue() != null)
					map.put(key, d.getFieldValue());
			}
		}
		return map;
	}

	@Override
	public void sendEmail(List<MessageDocTemplateVm> documents, Map<String, File> attachments) throws MessagingException {
		// Each map key becomes the file name shown in the mail and each value supplies the path;
		// an empty or null map leaves the list empty, which is passed on as null.
		List<AttachmentFileWrapper> files = new ArrayList<>();
		if (attachments != null) {
			for (Map.Entry<String, File> e : attachments.entrySet()) {
				AttachmentFileWrapper w = new AttachmentFileWrapper();
				w.setFileName(e.getKey());
				w.setAbsolutePath(e.getValue().getAbsolutePath());
				files.add(w);
			}
		}
		for (MessageDocTemplateVm doc : documents) {
			Properties props = doc.getEmailServerConfigProps();
			Map<String, String> sender = doc.getEmailSenderConfig();
			List<String> to = new ArrayList<>();
			// Recipients without an address or failing validateEmailId are dropped; duplicate
			// addresses are kept.
			if (doc.getAllRecipientList() != null)
				for (MessageRecipientVm r : doc.getAllRecipientList())
					if (r.getEmailId() != null && mailHelperService.validateEmailId(r.getEmailId()))
						to.add(r.getEmailId());
			// Password may still be null here; it is handed to the authenticator as it is.
			if (props == null || sender == null || sender.get("EmailId") == null || to.isEmpty() || doc.getResolvedEmailTemplate() == null) {
				exceptionLogService.maintainExceptionLog("Email not sent for template " + doc.getMasterCode() + ": no server, sender, recipient or body");
				continue;
			}
			final String user = sender.get("EmailId"), pass = sender.get("Password");
			// getInstance builds a new session per template, so each template's own properties and
			// credentials are used; the authenticator is asked for them when the session
			// authenticates, for example when the properties enable SMTP authentication.
			Session session = Session.getInstance(props, new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(user, pass);
				}
			});
			// The subject falls back from the mail subject to the description, then to an empty
			// string.
			String subject = doc.getMailSubject() != null ? doc.getMailSubject() : doc.getDescription();
			try {
				mailSenderService.sendMail(session, user, to, subject == null ? "" : subject, doc.getResolvedEmailTemplate(), null,
						files.isEmpty() ? null : files, null);
			} catch (AcmeMailException e) {
				// Templates already sent in this call stay sent.
				throw new MessagingException(e.getMessage(), e);
			}
		}
	}

	@Override
	public void sendEmail(List<MessageDocTemplateVm> mailSenderModel) throws MessagingException {
		// Same as the two-argument form with no attachments.
		sendEmail(mailSenderModel, null);
	}
}
