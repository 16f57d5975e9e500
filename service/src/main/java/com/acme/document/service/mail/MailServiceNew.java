/*
 * Declares sending a configured email to a list of recipients with attachments, picked by a
 * message key or directly by a message type master code.
 */
package com.acme.document.service.mail;

import com.acme.common.service.mail.AttachmentFileWrapper;

import java.util.List;

public interface MailServiceNew {
	
	
	public boolean sendEmailforKey(String key, List<String> recipientList, List<AttachmentFileWrapper> attachmentFiles, String errorMessage);
	
	public boolean sendEmailforMessageType(Integer messageTypeMasterCode, List<String> recipientList,
			List<AttachmentFileWrapper> attachmentFilesAbsolutePath, String errorMessage);
	

}
