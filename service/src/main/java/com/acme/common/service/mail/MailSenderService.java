/*
 * Builds a MIME message from sender, recipients, subject, body and files, and sends it with
 * Transport.send over the given session. The message is one multipart: the text part first, then
 * one part per attachment in list order. Any MessagingException or IOException, such as a bad
 * address or an unreadable file, is wrapped in AcmeMailException, so the method either returns
 * true or throws.
 */
package com.acme.common.service.mail;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.springframework.stereotype.Service;

/**
 * Sends a mail, with its attachments, through the SMTP server of a mail session.
 */
@Service
public class MailSenderService {

	/** True once the server took the mail. */
	public boolean sendMail(Session session, String from, List<String> recipients, String subject, String body, List<String> ccList,
			List<AttachmentFileWrapper> attachments, String errorMessage) throws AcmeMailException {
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(from));
			for (String recipient : recipients) {
				// Each entry is parsed as an address list, so one string may hold several
				// comma-separated recipients.
				message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
			}
			if (ccList != null) {
				for (String cc : ccList) {
					message.addRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
				}
			}
			message.setSubject(subject, "UTF-8");
			MimeMultipart content = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			// The body goes as HTML when it contains both < and >, in any order, and otherwise as
			// plain text; both use UTF-8.
			text.setText(body, "UTF-8", body.contains("<") && body.contains(">") ? "html" : "plain");
			content.addBodyPart(text);
			if (attachments != null) {
				for (AttachmentFileWrapper attachment : attachments) {
					MimeBodyPart part = new MimeBodyPart();
					File file = new File(attachment.getAbsolutePath());
					part.attachFile(file);
					// Without a given name the file's own name is used, so /tmp/r.pdf is shown as
					// r.pdf.
					part.setFileName(attachment.getFileName() != null ? attachment.getFileName() : file.getName());
					content.addBodyPart(part);
				}
			}
			message.setContent(content);
			Transport.send(message);
			return true;
		} catch (MessagingException | IOException e) {
			throw new AcmeMailException("Mail not sent: " + e.getMessage(), e);
		}
	}
}
