/*
 * Runs the delegate's message sending on the executor named specificTaskExecutor instead of the
 * caller's thread. Each method installs the given tenant map into TenantContext, makes one
 * delegate call, and clears the context afterwards. Failures are logged and swallowed, so the
 * caller sees neither a result nor an exception. The delegate reference is dropped after the call,
 * so an instance handles a single send.
 */
package com.acme.document.service.config;

import com.acme.common.core.component.TenantContext;
import com.acme.document.core.persistence.document.DocumentMain;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Prototype scope makes Spring create a new instance for each injection or lookup, which matters
 * because the delegate field is nulled after one send.
 */
@Service
@Scope(scopeName = "prototype")
public class MessageServiceWrapper {

	private static final Logger LOGGER = LoggerFactory.getLogger(MessageServiceWrapper.class);
	private MessageSmsEmailService messageSmsEmailService; 
	
	@Autowired
	public MessageServiceWrapper(MessageSmsEmailService messageSmsEmailService) {
		this.messageSmsEmailService  = messageSmsEmailService;
	}

	@Async("specificTaskExecutor")
	public void sendMessages(DocumentMain document, Map<String, Object> tenantContext, byte[] byteArray, String fileName) {
		TenantContext.setTenantContext(tenantContext);
			try {
				this.messageSmsEmailService.messagingFacade(document, byteArray, fileName);
			} catch (Exception e) {
				LOGGER.error(" Unable to send Message(Email/SMS) for document with " + document.getOwnCode(),e);
				e.printStackTrace();
			} finally {
				messageSmsEmailService = null;
				TenantContext.clearTenantContext();
			}
	}
	/**
	 * Follows the same pattern as sendMessages, but for a scheduled run of one message type. The
	 * type number is logged where a document code would be.
	 */
	@Async("specificTaskExecutor")
	public void sendSchedulerMessages(int messageType, Map<String, Object> tenantContext) {
		TenantContext.setTenantContext(tenantContext);
			try {
				this.messageSmsEmailService.SchedularMessage(messageType);
			} catch (Exception e) {
				LOGGER.error(" Unable to send Message(Email/SMS) for document with " + messageType,e);
				e.printStackTrace();
			} finally {
				messageSmsEmailService = null;
				TenantContext.clearTenantContext();
			}
	}
	
	
	
 }
