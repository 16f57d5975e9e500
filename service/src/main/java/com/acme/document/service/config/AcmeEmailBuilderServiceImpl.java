/*
 * Builds email body text from a MessageDocTemplate by reading its fields directly, with no
 * formatting or substitution.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.master.MessageDocTemplate;
import com.acme.document.service.BaseTransactionServiceForDocument;

public class AcmeEmailBuilderServiceImpl extends  BaseTransactionServiceForDocument   implements AcmeEmailBuilderService {
	
	public String constructMailBodyFromEmailTemplate(MessageDocTemplate messageDocTemplate)
	{
		return messageDocTemplate.getDocEmailMessageTemplate();
	}
	
	/**
	 * Joins header, body and footer with nothing between them; StringBuilder appends a null part
	 * as the text "null".
	 */
	public String constructMailBodyFromHeaderFooter(MessageDocTemplate messageDocTemplate)
	{
		
		String header =  messageDocTemplate.getMailHeader();
		String body =  messageDocTemplate.getMailBody();
		String footer =  messageDocTemplate.getMailFooter();
		
		StringBuilder  sb = new StringBuilder();
		sb.append(header);
		sb.append(body);
		sb.append(footer);
		
		return sb.toString();
	}
	
	
	/**
	 * Returns null whether or not the template flags an attachment; the Boolean flag is unboxed at
	 * the if, so a null flag throws NullPointerException.
	 */
	public String constructMailBodyFromAttachment(MessageDocTemplate messageDocTemplate)
	{
		   Boolean hasAttachment = messageDocTemplate.getMailAttatchment();
		   String tempPlaceHolder = " Its coming soon";
		   if(hasAttachment)
		   {
			   tempPlaceHolder = tempPlaceHolder+ "";
			   return null;
		   }
		   else
			   return null;
	}
	
}
