/*
 * Defines the message operations: sending a document's SMS and email, listing the templates that
 * apply to a document, and scheduled sends by message type.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.document.DocumentMain;

import java.util.List;

public interface MessageSmsEmailService {

	void messagingFacade(DocumentMain document, byte[] byteArray, String fileName);

	List<MessageDocTemplateVm> getApplicableConfigForDoc(DocumentMain document);

	void SchedularMessage(int messageType);

}
