/*
 * Sends SMS and email notices for a document, and scheduled SMS for a message type, using message
 * templates stored per tenant and company. For a document, messagingFacade loads the matching
 * active templates and keeps those whose precondition holds, plus, on a reprint, only those marked
 * resend. It then fills each template's recipients, resolves the SMS text, fetches SMS URLs and
 * sends SMS. For the templates still in play, it loads sender settings, resolves the email body
 * and mails the document as a PDF attachment. Each step changes the same list of template view
 * objects in place, so later steps read what earlier ones set and the call order matters.
 * SchedularMessage runs a shorter SMS-only path over schedule masters for the repository's current
 * tenant identity.
 */
package com.acme.document.service.config;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.master.MessageDocTemplate;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public  class MessageSmsEmailServiceImpl extends BaseTransactionServiceForDocument implements MessageSmsEmailService{

	private static final Logger LOGGER = LoggerFactory.getLogger(MessageSmsEmailServiceImpl.class);

	private DocumentDataRepository  documentDataRepository;
	private ExpressionResolverService expressionResolverService;
	private RecipientResolverService recipientResolverService;
	private AcmeSmsService acmeSmsService;
	private AcmeEmailService acmeEmailService;
	/**
	 * Receives the plain-text reasons messagingFacade stops early, each followed by the document's
	 * own code.
	 */
	@Autowired
	private ExceptionLogService exceptionLogService;

	@Value("${smsSendingEnabled}")
	public Boolean smsSendingEnabled;

	@Value("${emailSendingEnabled}")
	public Boolean emailSendingEnabled;


	@Autowired
	public MessageSmsEmailServiceImpl(
							DocumentDataRepository  documentDataRepository,
							ExpressionResolverService expressionResolverService,
							RecipientResolverService recipientResolverService,
							AcmeSmsService acmeSmsService,

							AcmeEmailService acmeEmailService

						) {

		this.documentDataRepository=documentDataRepository;
		this.expressionResolverService=expressionResolverService;
		this.recipientResolverService=recipientResolverService;
		this.acmeSmsService=acmeSmsService;
		this.acmeEmailService=acmeEmailService;
	}

	/**
	 * Runs in its own new transaction, so it commits or rolls back apart from the caller.
	 * Exceptions in the email stage are caught below, so they do not roll it back, while an
	 * exception before that stage still propagates.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public void messagingFacade(DocumentMain document, byte[] byteArray, String fileName)
	{

		//check header config exist for this document type..
		List<MessageDocTemplateVm> messageDocTemplates = getApplicableConfigForDoc(document);
		// A null list and an empty list both end the run with a log entry and nothing sent.
		if (messageDocTemplates == null || messageDocTemplates.isEmpty())
		{
			exceptionLogService.maintainExceptionLog("Not Get messageDocTemplates Configuration. " + document.getOwnCode());
			return;

		}
		// evaluate the precondition expression of every template

		resolvePreconditionExpressions(messageDocTemplates, document);
		//filter templates with satisfied conditions
		messageDocTemplates = messageDocTemplates.stream().filter(t -> t.isSmsEmailConditionExpressionResult())
				.collect(Collectors.toList());

		//if no templates after filtering, dont proceed further
		if (messageDocTemplates.isEmpty())
		{
			exceptionLogService.maintainExceptionLog("Not Satisfy Pre Condition For Sms. " + document.getOwnCode());
			return;
		}

		//reprinted document: only templates that allow resend
		if (document.getPrintCount() > 1)
		{
			//filter templates with satisfied conditions
			messageDocTemplates = messageDocTemplates.stream().filter(t -> t.isResend()).collect(Collectors.toList());
			//if no templates after filtering, dont proceed further
			if (messageDocTemplates.isEmpty())
			{
				exceptionLogService.maintainExceptionLog("When Resend Not Allow . " + document.getOwnCode());
				return;

			}

		}

		// Replaces the recipient list of every remaining template, so after this call each list is
		// non-null, though it may be empty.
		getRecipients(messageDocTemplates, document);
		//fallback recipient for templates that resolved no recipients
		MessageRecipientVm msgRecVm = new MessageRecipientVm();
		// Only templates whose recipient list came back empty take this fallback. They all share
		// this one list and this one recipient object, so a change made to that recipient for one
		// template shows in all of them.
		List<MessageRecipientVm> msgRecVmList = new ArrayList<MessageRecipientVm>();
		long aa =(long)0;
		msgRecVm.setCC(false);
		msgRecVm.setEmailId("");
		msgRecVm.setMasterCode(aa);
		msgRecVm.setMasterType((byte) 0);
		// The mobile number is the digit 1 followed by the document's own code; for example, own
		// code 4521 gives 14521.
		msgRecVm.setMobileNo(1 + document.getOwnCode().toString());
		msgRecVm.setName("test");
		msgRecVm.setRecipientType((byte)3);
		msgRecVm.setValidEmailId(false);
		msgRecVm.setValidMobileNo(true);
		msgRecVmList.add(msgRecVm);
		for ( MessageDocTemplateVm messageDocTemplateVm : messageDocTemplates  )
		{
			if (!messageDocTemplateVm.getAllRecipientList().isEmpty() && messageDocTemplateVm.getAllRecipientList().size() > 0)
			{
				// recipients already resolved, keep them
			}
			else
			{
				messageDocTemplateVm.setAllRecipientList(msgRecVmList);
			}
		}

		//resolve templates
		resolveSmsTemplateExpressions(messageDocTemplates, document);

		// After getSmsUrl, templates whose SMS URL is null or empty are dropped before sending.
		// The email stage below starts from this narrowed list, so those templates get no email
		// either.
		acmeSmsService.getSmsUrl(messageDocTemplates);
		messageDocTemplates= messageDocTemplates.stream().filter(t ->
		(t.getSmsUrl()!= null && !t.getSmsUrl().isEmpty()) )
				.collect(Collectors.toList());

		acmeSmsService.sendSms(messageDocTemplates);


		// Any exception from here on is printed and swallowed, so SMS already sent stays sent and
		// the caller sees a normal return.
		try {

				// templates configured for sms only get no email
				messageDocTemplates= messageDocTemplates.stream().filter(t ->
										(t.getMailSmsSend() !=2) )
										.collect(Collectors.toList());

				if (messageDocTemplates.isEmpty())
				{
					return;
				}

				// Sender settings and the resolved body are both stored on the templates, and
				// sendEmail reads them from there, so both calls must come before sending.
				getEmailSender(messageDocTemplates, document);

				File tempFile = null;

				getEmailResolvedTemplate(messageDocTemplates, document);

				//attachments keyed by file name
				Map<String, File> map = new HashMap<>();

				// When the document bytes are null, the method returns here after resolving and no
				// email goes out at all. The attachment-free send below runs only when writing the
				// temp file failed.
				if (byteArray == null)
					return;

				// If the temp file cannot be written, the stack trace is printed and the map stays
				// empty, which sends the mail through the overload without attachments.
				try {
					tempFile = File.createTempFile("temp", ".pdf");
					FileUtils.writeByteArrayToFile(tempFile, byteArray);
					// The attachment is named by the given file name plus .pdf, for example INV-7
					// becomes INV-7.pdf, whatever the random temp file is called.
					map.put(fileName + ".pdf", tempFile);

				} catch (IOException e) {
					e.printStackTrace();
				}

				//send with the pdf attachment when one was written
				try {
					if (map != null && !map.entrySet().isEmpty())
					{
						acmeEmailService.sendEmail(messageDocTemplates, map);
					} else {
						acmeEmailService.sendEmail(messageDocTemplates);
					}
				} finally {
					// Deletes the temp file whether sending succeeds or throws; deleteQuietly does
					// nothing when tempFile is still null.
					FileUtils.deleteQuietly(tempFile);
				}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the templates for the document's tenant, company and template code that pass the
	 * allDocuments rule, as view objects.
	 */
	@Override
	public List<MessageDocTemplateVm> getApplicableConfigForDoc(DocumentMain document)
	{


		// allDocuments selects the match rule. 1 matches every document of the template code, 2
		// only when an include row carries the document's master code, and 3 when no exclude row
		// carries it. Only active templates of the document's tenant and
		// company are read.
		String sb1 = " select distinct mdt "
				+ " from MessageDocTemplate mdt "
				+ " left join MessageDocMasters mdmInclude on mdt.id.masterCode = mdmInclude.msgDocTemplateCode "
				+ " and mdt.id.tenantCode = mdmInclude.tenantCode "
				+ " and mdt.id.compCode = mdmInclude.compCode "
				+ " left join MessageDocMasters mdmExclude on mdt.id.masterCode = mdmExclude.msgDocTemplateCode "
				+ " and mdt.id.tenantCode = mdmExclude.tenantCode "
				+ " and mdt.id.compCode = mdmExclude.compCode "
				+ " and mdmExclude.docMasterCode =:docMasterCodeP "
				+ " where mdt.id.tenantCode =:tenantCodeP"
				+ " and mdt.id.compCode =:compCodeP"
				+ " and mdt.docTemplateCode =:docTemplateCodeP "
				+ " and mdt.active = true "
				+ " and ( "
				+ "        (mdt.allDocuments =1) "
				+ " or "
				+ "       (mdt.allDocuments =2 "
				+ " and mdmInclude.docMasterCode =:docMasterCodeP) "
				+ " or "
				+ "        (mdt.allDocuments =3 "
				+ " and mdmExclude.id is null ) "
				+ "     )";

		// The same docMasterCodeP value drives both the exclude join and the include test. The
		// include join is not narrowed by master code, so distinct keeps a template with several
		// include rows from coming back once per row.
		Query hqlQuery2 = documentDataRepository.createQuery(sb1);
		hqlQuery2.setParameter("tenantCodeP", document.getTenantCode());
		hqlQuery2.setParameter("compCodeP", document.getCompCode());
		hqlQuery2.setParameter("docTemplateCodeP", document.getDocumentTemplateCode());
		hqlQuery2.setParameter("docMasterCodeP", document.getDocumentMasterCode());


		List<MessageDocTemplate> list = hqlQuery2.list();
		// convert to Vm list
		return MessageDocTemplateVm.getVmList(list);
	}

	/**
	 * Stores on each template whether its precondition holds. A null or empty expression counts as
	 * true, so templates without a condition always pass the filter in messagingFacade, while a
	 * blank such as a single space is not empty and goes to the resolver.
	 */
	public void resolvePreconditionExpressions(List<MessageDocTemplateVm> messageDocTemplates, DocumentMain document)
	{
		for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates)
		{

			// resolve sms / email precondition expression (if present).
			boolean smsEmailExpressionPresent = false;
			boolean smsEmailExpressionResult = true;
			LOGGER.debug("messageDocTemplate {}", messageDocTemplate);

			String expression = messageDocTemplate.getConditinallySmsMailExpression();
			smsEmailExpressionPresent = (expression == null || expression.length() <=0
						|| expression.isEmpty() || expression == "" )? false : true;


			if (smsEmailExpressionPresent)
			{
				smsEmailExpressionResult = expressionResolverService
						.resolveExpression(document, messageDocTemplate.getConditinallySmsMailExpression());
				LOGGER.debug("smsExpressionResult :: {}", smsEmailExpressionResult);
			}
			else {
				smsEmailExpressionResult = true;
			}

			messageDocTemplate.setSmsEmailConditionExpressionResult(smsEmailExpressionResult);

		}

	}


	/**
	 * Builds a new recipient list for every template from its receiverType: 1 gathers internal
	 * then external recipients, 2 internal only, 3 external only, and any other value leaves the
	 * list empty. A null list from the resolver is skipped, and only type 3 logs a null external
	 * list.
	 */
	public void getRecipients(List<MessageDocTemplateVm> messageDocTemplates, DocumentMain document)
	{
		for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates)
		{

			// Internal lookups use the template's tenant and company; the query in
			// getApplicableConfigForDoc already limits these to the document's own.
			int compCode = messageDocTemplate.getCompCode();
			int tenantCode = messageDocTemplate.getTenantCode();

			//if recipient type is both internal and external
			List<MessageRecipientVm> allRecipientList = new ArrayList<>();
			int receiverType = messageDocTemplate.getReceiverType();
			if (receiverType == 1 ) {
				//getInternalRecipient
				List<MessageRecipientVm> internalRecipientList = recipientResolverService
						.getInternalRecipient(tenantCode, compCode, messageDocTemplate.getInternalReceiverCode());
				if (internalRecipientList != null)
				allRecipientList.addAll(internalRecipientList);

				//getExternalRecipient
				List<MessageRecipientVm> externalRecipientList = recipientResolverService
						.getExternalRecipient(document, messageDocTemplate.getMasterCode(),
								messageDocTemplate.getExterRecType());
				if (externalRecipientList != null)
					allRecipientList.addAll(externalRecipientList);
			} else if (receiverType == 2) {
				// if recipient type is internal
				//getInternalRecipient
				List<MessageRecipientVm> internalRecipientList = recipientResolverService
						.getInternalRecipient(tenantCode, compCode, messageDocTemplate.getInternalReceiverCode());
				if (internalRecipientList != null)
					allRecipientList.addAll(internalRecipientList);
			} else if (receiverType == 3) {
				// if recipient type is external
				//getExternalRecipient
				List<MessageRecipientVm> externalRecipientList = recipientResolverService
						.getExternalRecipient(document, messageDocTemplate.getMasterCode(),
								messageDocTemplate.getExterRecType());
				if (externalRecipientList != null)
					allRecipientList.addAll(externalRecipientList);
				else
					exceptionLogService.maintainExceptionLog("External Receiprnt List Is Null. " + document.getOwnCode());
			}

			messageDocTemplate.setAllRecipientList(allRecipientList);

		}

	}


	public void resolveSmsTemplateExpressions(List<MessageDocTemplateVm> messageDocTemplates, DocumentMain document)
	{
		for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates) {

			// resolveTemplate
			int  val = messageDocTemplate.getMailSmsSend();

			String resolvedSmsTemplate = "";
			if (val == 1 || val == 2)
			{

					if ((messageDocTemplate.getReceiverType() == 1 || messageDocTemplate.getReceiverType() == 3 )
							&& messageDocTemplate.getExterRecType() == 2 && messageDocTemplate.getAllRecipientList().size() > 0)
					{
						for (MessageRecipientVm msgRecipientVm : messageDocTemplate.getAllRecipientList())
						{
							if (msgRecipientVm.getLineNo() > 0)
							{
								resolvedSmsTemplate = expressionResolverService.resolveTemplate(document, messageDocTemplate.getDocSmsMessageTemplate(), msgRecipientVm.getLineNo());
								msgRecipientVm.setResolvedSmsTemplate(resolvedSmsTemplate);
							}
							else
							{
								resolvedSmsTemplate = expressionResolverService.resolveTemplate(document, messageDocTemplate.getDocSmsMessageTemplate(),0);
								messageDocTemplate.setResolvedSmsTemplate(resolvedSmsTemplate);
							}
						}

					}
					else
					{
						resolvedSmsTemplate = expressionResolverService.resolveTemplate(document, messageDocTemplate.getDocSmsMessageTemplate(),0);
						messageDocTemplate.setResolvedSmsTemplate(resolvedSmsTemplate);

					}



			// The flag logged here reflects only the send-mode check, not the smsSendingEnabled
			// property.
			LOGGER.debug("sms sending is enabled:: {}", true);
			LOGGER.debug("resolvedSmsTemplate:: {}", resolvedSmsTemplate);
		}
			else {
				LOGGER.debug("sms sending is enabled:: {}", false);
		}



		}
	}


	public void decideEmailTemplateToResolve(List<MessageDocTemplateVm> messageDocTemplates, DocumentMain document)
	{

	}


	/**
	 * Resolves the email body when mailSmsSend is 1 or 3, per recipient line for external type 2
	 * (one mail goes to all, with the last recipient's text) and with line 0 otherwise. A template
	 * without an email body template gets the fixed text "Email Body is NULL", and any other send
	 * mode gets a null email body.
	 */
	public void getEmailResolvedTemplate(List<MessageDocTemplateVm> messageDocTemplates, DocumentMain document)
	{
		for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates) {

			// resolveTemplate
			int  val = messageDocTemplate.getMailSmsSend();
			if (val == 1 || val == 3)
			{
				if (messageDocTemplate.getDocEmailMessageTemplate() != null)
				{
					String resolvedEmailTemplate = "";

					if ((messageDocTemplate.getReceiverType() == 1 || messageDocTemplate.getReceiverType() == 3)
							&& messageDocTemplate.getExterRecType() == 2 && messageDocTemplate.getAllRecipientList().size() > 0)
					{
						for (MessageRecipientVm msgRecipientVm : messageDocTemplate.getAllRecipientList())
						{
							resolvedEmailTemplate = expressionResolverService.resolveTemplate(document, messageDocTemplate.getDocEmailMessageTemplate(), msgRecipientVm.getLineNo());
							messageDocTemplate.setResolvedEmailTemplate(resolvedEmailTemplate);
						}

					}
					else
					{
						resolvedEmailTemplate = expressionResolverService.resolveTemplate(document, messageDocTemplate.getDocEmailMessageTemplate(),0);
						messageDocTemplate.setResolvedEmailTemplate(resolvedEmailTemplate);
					}

					LOGGER.debug("sms sending is enabled:: {}", true);
					LOGGER.debug("resolvedSmsTemplate:: {}", resolvedEmailTemplate);

					LOGGER.debug("sms sending is enabled:: {}", true);
					LOGGER.debug("resolvedEmailTemplate:: {}", resolvedEmailTemplate);
				} else {
					messageDocTemplate.setResolvedEmailTemplate("Email Body is NULL");
					LOGGER.debug("sms sending is enabled:: {}", false);
				}
			} else {

				messageDocTemplate.setResolvedEmailTemplate(null);
				LOGGER.debug("sms sending is enabled:: {}", false);
			}

		}

	}



	/**
	 * For send modes 1 and 3, stores the sender settings map for the template's message type. When
	 * that map's EmailServerConfig entry is non-empty, it also stores the server Properties for
	 * the master code the entry names; otherwise those properties are set to null. Templates in
	 * other modes are left untouched.
	 */
	public void getEmailSender(List<MessageDocTemplateVm> messageDocTemplates, DocumentMain document)
	{
		// set senderinfo here
		for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates) {
			int valA = messageDocTemplate.getMailSmsSend().intValue();

			if (valA == 1 || valA == 3)
			{
			String errorMessage = "";
			Map<String, String> map = acmeEmailService.getEmailSenderInfo
									(document.getTenantCode(),
									 document.getCompCode(), messageDocTemplate.getMessageType(),errorMessage);

			messageDocTemplate.setEmailSenderConfig(map);

			String emailServerConfig = map.get("EmailServerConfig");


			if (emailServerConfig != null && !emailServerConfig.isEmpty())
			{
				// parseInt throws NumberFormatException for a non-numeric entry, which ends the
				// email stage through the catch in messagingFacade.
				Integer masterCode = Integer.parseInt(emailServerConfig);

					Properties props = acmeEmailService.getEmailServerConfig(document.getTenantCode(),
							document.getCompCode(), masterCode,errorMessage);
					messageDocTemplate.setEmailServerConfigProps(props);
			} else
					messageDocTemplate.setEmailServerConfigProps(null);

			}

		}

	}


	/**
	 * SMS-only counterpart of messagingFacade for scheduled messages of one type, run in its own
	 * new transaction. It loads schedule masters, fills recipients, drops masters with none or
	 * without an SMS URL, then sends; nothing is logged when it stops early.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public void SchedularMessage(int messageType)
	{

		//check scheduler config exist for this message type..
			List<ScheduleMessageMasterVm> scheduleMessageMastersVm = getApplicableSchedulerMst(messageType);

		if (scheduleMessageMastersVm == null || scheduleMessageMastersVm.isEmpty())
		{
			return;

		}

		getRecipientsForScheduler(scheduleMessageMastersVm);


		// getRecipientsForScheduler always sets a list, so isEmpty here never meets a null.
		scheduleMessageMastersVm = scheduleMessageMastersVm.stream().filter(t -> !t.getAllRecipientList().isEmpty())
				.collect(Collectors.toList());
		if (scheduleMessageMastersVm.isEmpty())
		{
			return;
		}


		acmeSmsService.getSmsUrlForSchedular(scheduleMessageMastersVm);
		scheduleMessageMastersVm= scheduleMessageMastersVm.stream().filter(t ->
				(t.getSmsUrl()!= null && !t.getSmsUrl().isEmpty()) )
				.collect(Collectors.toList());

		acmeSmsService.sendSmsForScheduler(scheduleMessageMastersVm);



	}

	/**
	 * Reads every schedule master of the given SMS type for the tenant and company of the
	 * repository's current tenant identity, not those of any document.
	 */
	public List<ScheduleMessageMasterVm> getApplicableSchedulerMst(int messageType)
	{


		String sb1 = " select  smm "
				+ " from ScheduleMessageMaster smm "
				+ " where smm.id.tenantCode =:tenantCodeP"
				+ " and smm.id.compCode =:compCodeP"
				+ " and smm.smsType =:messageType ";

		Query hqlQuery2 = documentDataRepository.createQuery(sb1);
		hqlQuery2.setParameter("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery2.setParameter("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery2.setParameter("messageType", messageType);

		List<ScheduleMessageMaster> list = hqlQuery2.list();
		// convert to Vm list
		return ScheduleMessageMasterVm.getVmList(list);
	}


	/**
	 * Receiver types 1 and 2 both fetch internal recipients only, and any other type gets an empty
	 * list, which SchedularMessage then filters out. Tenant and company are read once, before the
	 * loop, and shared by every master.
	 */
	public void getRecipientsForScheduler(List<ScheduleMessageMasterVm> scheduleMessageMastersVm)
	{


		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		int compCode = documentDataRepository.getTenantIdentity().getCompCode();

		for (ScheduleMessageMasterVm sMMVm : scheduleMessageMastersVm)
		{

			List<MessageRecipientVm> allRecipientList = new ArrayList<>();
			int receiverType = sMMVm.getReceiverType();
			if (receiverType == 1)
			{
				//getInternalRecipient
				List<MessageRecipientVm> internalRecipientList = recipientResolverService
						.getInternalRecipient(tenantCode, compCode, sMMVm.getInternalReceiverCode());

				if (internalRecipientList != null)
					allRecipientList.addAll(internalRecipientList);

			} else if (receiverType == 2)
			{
				// if recipient type is internal
				//getInternalRecipient
				List<MessageRecipientVm> internalRecipientList = recipientResolverService
						.getInternalRecipient(tenantCode, compCode, sMMVm.getInternalReceiverCode());
				if (internalRecipientList != null)
					allRecipientList.addAll(internalRecipientList);
			}

			sMMVm.setAllRecipientList(allRecipientList);

		}

	}

}
