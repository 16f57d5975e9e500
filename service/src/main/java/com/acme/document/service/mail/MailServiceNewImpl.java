/*
 * Sends mail configured entirely by a message type master record: the sender address, password,
 * text source and SMTP server. A message key resolves to the master's code through detail field 3.
 * The send path then checks the master's fields and fetches body, subject and SMTP properties
 * through the helper service. It opens an authenticated JavaMail session and passes the message to
 * the shared mail sender. Missing settings give false, whereas a send flag other than 1 gives true
 * with nothing sent.
 */
package com.acme.document.service.mail;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.service.mail.AcmeMailException;
import com.acme.common.service.mail.AttachmentFileWrapper;
import com.acme.common.service.mail.MailSenderService;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterService;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MailServiceNewImpl extends BaseTransactionServiceForDocument implements MailServiceNew {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private MailSenderService mailSenderService;

	@Autowired
	private MailHelperService mailHelperService;

	@Autowired
	private MasterService masterService;

	@Override
	public boolean sendEmailforKey(String key, List<String> recipientList, List<AttachmentFileWrapper> attachmentFiles,
			String errorMessage) {

		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();

		// Matches the key against field 3 of message type masters for the current tenant and
		// company. If two masters share the key, uniqueResult throws, and this method has no
		// catch.
		String queryText = " Select smd.masterCode from SecondaryMasterDetail smd "
				+ " where smd.tenantCode=:tenantCodeP and " + " smd.compCode=:compCodeP and "
				+ " smd.masterType=:masterTypeP and " + " smd.id.fieldNo=:fieldNoP and "
				+ " smd.fieldValue=:fieldValueP ";

		Query hql = this.documentDataRepository.createQuery(queryText);

		hql.setParameter("tenantCodeP", tenant.getTenantCode());
		hql.setParameter("compCodeP", tenant.getCompCode());
		hql.setParameter("masterTypeP", MasterTypes.MASTER_MESSAGE_TYPE_MASTER);
		hql.setParameter("fieldNoP", 3);// ** message key
		hql.setParameter("fieldValueP", key);// ** message key

		Integer masterCode = (Integer) hql.uniqueResult();

		// A null, zero or negative code is treated as an unknown key, so nothing is sent.
		if (masterCode != null && masterCode > 0) {
			return sendEmailforMessageType(masterCode, recipientList, attachmentFiles, errorMessage);
		} else {

			errorMessage = " unable to find messageKey :: " + key;

			return false;
		}
	}

	@Override
	public boolean sendEmailforMessageType(Integer messageTypeMasterCode, List<String> recipientList,
			List<AttachmentFileWrapper> attachmentFilesAbsolutePath, String errorMessage) {

		try {

			Properties props = null;

			SecondaryMaster messageTypemaster = this.masterService
					.getSecondaryMaster(MasterTypes.MASTER_MESSAGE_TYPE_MASTER, messageTypeMasterCode);

			// When no master is found, control leaves the try block and reaches the false return
			// at the end.
			if (messageTypemaster != null) {

				List<SecondaryMasterDetail> details = messageTypemaster.getSecondaryMasterDetail();

				// Field 3 is read only to label the error messages; when it is absent, the label
				// is an empty string.
				if (details != null) {

					// code for key
					String key = details.stream().filter(f -> f.getId().getFieldNo() == 3).map(f -> f.getFieldValue())
							.findAny().orElse("");

					// code for send email with given sender details
					Integer sendMail = details.stream().filter(f -> f.getId().getFieldNo() == 4)
							.map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(2);

					// if send mail checked yes
					if (sendMail == 1) {

						// code for email id
						String emailId = details.stream().filter(f -> f.getId().getFieldNo() == 6)
								.map(f -> f.getFieldValue()).findAny().orElse(null);

						if (emailId == null) {

							errorMessage = " Unable to get email Id from message type master :: " + key;
							return false;

						} else {

							// Field 6 must hold a syntactically valid address before the password
							// and the rest are read.
							if (!this.mailHelperService.validateEmailId(emailId)) {

								errorMessage = "Invalid email Id from message type master :: " + key;
								return false;
							}
						}

						// code for password
						String password = details.stream().filter(f -> f.getId().getFieldNo() == 7)
								.map(f -> f.getFieldValue()).findAny().orElse(null);

						if (password == null) {

							errorMessage = " Unable to get Message type  email password ";
							return false;

						}

						// code for sender name
						String senderName = details.stream().filter(f -> f.getId().getFieldNo() == 8)
								.map(f -> f.getFieldValue()).findAny().orElse(null);

						// The send stops unless field 8 is present.
						if (senderName == null) {

							errorMessage = " Unable to get email sender from Message Type";
							return false;
						}

						// code for MessageMaste and smtpServerConfig master
						Integer emailMessageMasterCode = details.stream().filter(f -> f.getId().getFieldNo() == 9)
								.map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(0);

						// A 0 or absent field 9 (email message master) or field 10 (SMTP config
						// master) stops the send. For example, 9 = "12" and 10 = "3" take text
						// from message master 12 and the server from config master 3.
						if (emailMessageMasterCode != 0) {

							Integer smtpServerConfigMasterCode = details.stream()
									.filter(f -> f.getId().getFieldNo() == 10).map(f -> Integer.valueOf(f.getFieldValue()))
									.findAny().orElse(0);

							if (smtpServerConfigMasterCode != 0) {

								// code for email body with master code
								String emailBodyText = this.mailHelperService
										.getEmailBodyText(emailMessageMasterCode.intValue());

								// An absent body or subject becomes empty text instead of blocking
								// the send.
								if (emailBodyText == null) {
									emailBodyText = "";
								}

								String emailSubjetctText = this.mailHelperService
										.getEmailSubjectText(emailMessageMasterCode.intValue());

								if (emailSubjetctText == null) {
									emailSubjetctText = "";
								}

								props = this.mailHelperService
										.getSmtpConfigAsProperties(smtpServerConfigMasterCode, errorMessage);

								// Null covers a missing config master, a missing host field, or no
								// usable TLS or SSL port.
								if (props == null) {
									errorMessage = " Unable to get email smtp server config for given message type. "
											+ errorMessage;
									return false;
								}

								final String userName = emailId;
								final String pass = password;

								// Each call gets a fresh session from Session.getInstance, so
								// server settings and credentials are not shared between message
								// types. With SMTP auth enabled, JavaMail calls this Authenticator
								// for the field 6 address and field 7 password.
								Session session = Session.getInstance(props, new Authenticator() {

									protected PasswordAuthentication getPasswordAuthentication() {
										return new PasswordAuthentication(userName, pass);
									}
								});

								try {
									// The mail sender's boolean is returned directly. An
									// AcmeMailException is caught and turned into false.
									return this.mailSenderService.sendMail(session, emailId, recipientList,
											emailSubjetctText, emailBodyText, null, attachmentFilesAbsolutePath,
											errorMessage);
								} catch (AcmeMailException ex) {
									errorMessage = ex.getMessage();
									return false;
								}

							} else {
								errorMessage = " Unable to get email smtp server config for message type ";
								return false;
							}
						} else {

							errorMessage = " Unable to get email message Master from email message type";
							return false;
						}

					} else {

						// sendmail checkbox no
						errorMessage = null;
						// A flag other than 1, including the default 2 used when field 4 is
						// missing, returns true without sending.
						return true;

					}

				} else {
					errorMessage = " Message Type Master is not defined properly";
					return false;
				}

			}

		} catch (Exception e) {
			// Non-numeric values in fields 4, 9 or 10, and exceptions from the helper lookups, are
			// caught here and give false.
			e.printStackTrace();
			errorMessage = e.getMessage();
			return false;
		}

		// Only a missing message type master reaches this point.
		errorMessage = " Message Type Master is not defined";

		return false;
	}


}
