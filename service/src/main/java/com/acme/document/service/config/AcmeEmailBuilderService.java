/*
 * Declares three ways to produce an email body string from a MessageDocTemplate: from its stored
 * template, its header, body and footer, or its attachment setting.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.master.MessageDocTemplate;

public interface AcmeEmailBuilderService {
	
	public String constructMailBodyFromEmailTemplate(MessageDocTemplate messageDocTemplate);
	
	public String constructMailBodyFromHeaderFooter(MessageDocTemplate messageDocTemplate);
	
	public String constructMailBodyFromAttachment(MessageDocTemplate messageDocTemplate);

}
