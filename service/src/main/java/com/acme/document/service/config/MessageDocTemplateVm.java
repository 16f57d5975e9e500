/*
 * Holds one message template configuration as a mutable bean. The constructor copies a persisted
 * MessageDocTemplate's key and settings, and getVmList converts a whole entity list the same way.
 * Besides the copied settings, the bean carries working state that the constructor leaves unset:
 * the recipient list, the resolved SMS and email texts, the email text still to resolve, the SMS
 * URL, the email server and sender settings, and the condition result. Other code fills that state
 * through the setters. Of these working fields, only the error list starts non-null.
 */
package com.acme.document.service.config;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.master.MessageDocTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * No setter validates its input, so the boxed and reference fields accept null and the int fields
 * accept any value.
 */
public class MessageDocTemplateVm {
	
	/**
	 * The three key parts are copied from entity.getId(), the entity's identifier object, rather
	 * than from the entity itself.
	 */
	private int masterCode;
	private int tenantCode;
	private int compCode;
	
	private String description;
	private String shortName;
	private int docTemplateCode;
	private int allDocuments;
	private int receiverType;
	/**
	 * Boxed, so a null from the entity survives the copy; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer internalReceiverCode;
	private int messageType;	
	private String docSmsMessageTemplate;
	private String docEmailMessageTemplate;	
	private int smsSettingsCode;
	private String conditinallySmsMailExpression;
	/**
	 * Both flags are Boolean rather than boolean, so a test such as if (getActive()) throws when
	 * the entity held null.
	 */
	private Boolean active;
	private Boolean mailAttatchment;
	private String fileName;
	private String mailHeader;
	private String mailSubject;
	private String mailBody;
	private String mailFooter;
	/**
	 * These four are boxed and may be null after construction; check before comparing them with
	 * ==, which on Integer compares references outside the small cached range.
	 */
	private Integer mailResourceMstCode;
	private Integer ccReceiverType;
	private Integer ccIntRecCode;
    private Integer mailSmsSend;
    /**
     * Not touched by the constructor, so it stays null until setAllRecipientList is called.
     */
    private List<MessageRecipientVm> allRecipientList;
	/**
	 * A plain boolean, so it reads false until setSmsEmailConditionExpressionResult stores a
	 * value.
	 */
	private boolean smsEmailConditionExpressionResult;
	/**
	 * These four text fields are working values that the constructor leaves null and only their
	 * setters fill.
	 */
	private String resolvedSmsTemplate;
	private String emailTemplateToResolve;
	private String resolvedEmailTemplate;
	private String smsUrl;
	/**
	 * The email server Properties and the sender key/value map both start null.
	 */
	private Properties emailServerConfigProps;
	private Map<String, String> emailSenderConfig;
	/**
	 * Starts as a fresh empty ArrayList, so callers can append through getErrorMessages().add
	 * without a null check.
	 */
	private List<String> errorMessages;
	private boolean resend;
	private int exterRecType;

	
	/**
	 * Copies the entity field by field. The entity and its getId() must be non-null, or a
	 * NullPointerException is thrown before any field is set. The working fields keep their
	 * defaults.
	 */
	public MessageDocTemplateVm(MessageDocTemplate entity) {
		this.masterCode = entity.getId().getMasterCode();
		this.tenantCode = entity.getId().getTenantCode();
		this.compCode = entity.getId().getCompCode();
		this.description = entity.getDescription();
		this.shortName = entity.getShortName();
		this.docTemplateCode = entity.getDocTemplateCode();
		this.allDocuments = entity.getAllDocuments();
		this.receiverType = entity.getReceiverType();
		this.internalReceiverCode = entity.getInternalReceiverCode();
		this.messageType = entity.getMessageType();	
		this.docSmsMessageTemplate = entity.getDocSmsMessageTemplate();
		this.docEmailMessageTemplate = entity.getDocEmailMessageTemplate();	
		this.smsSettingsCode = entity.getSmsSettingsCode();
		this.conditinallySmsMailExpression = entity.getConditinallySmsMailExpression();
		this.active = entity.getActive();
		this.mailAttatchment = entity.getMailAttatchment();
		this.fileName = entity.getFileName();
		this.mailHeader = entity.getMailHeader();
		this.mailSubject = entity.getMailSubject();
		this.mailBody = entity.getMailBody();
		this.mailFooter = entity.getMailFooter();
		this.mailResourceMstCode = entity.getMailResourceMstCode();
		this.ccReceiverType = entity.getCcReceiverType();
		this.ccIntRecCode = entity.getCcIntRecCode();
		this.mailSmsSend = entity.getMailSmsSend();
		// A new list for each instance, so two beans built here never share an error list.
		this.errorMessages= new ArrayList<>();
		this.resend =entity.getResend();
		this.exterRecType =entity.getExterRecType();
	}
	
	/**
	 * Builds one bean per entity and keeps the input order. An empty list gives an empty list,
	 * while a null list or a null element throws NullPointerException. The result is a new list,
	 * separate from the input.
	 */
	public static List<MessageDocTemplateVm> getVmList(List<MessageDocTemplate> entityList) {
		return entityList.stream().map((e) -> new MessageDocTemplateVm(e)).collect(Collectors.toList());
	}

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getDocTemplateCode() {
		return docTemplateCode;
	}

	public void setDocTemplateCode(int docTemplateCode) {
		this.docTemplateCode = docTemplateCode;
	}

	public int getAllDocuments() {
		return allDocuments;
	}

	public void setAllDocuments(int allDocuments) {
		this.allDocuments = allDocuments;
	}

	public int getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(int receiverType) {
		this.receiverType = receiverType;
	}

	public Integer getInternalReceiverCode() {
		return internalReceiverCode;
	}

	public void setInternalReceiverCode(Integer internalReceiverCode) {
		this.internalReceiverCode = internalReceiverCode;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getDocSmsMessageTemplate() {
		return docSmsMessageTemplate;
	}

	public void setDocSmsMessageTemplate(String docSmsMessageTemplate) {
		this.docSmsMessageTemplate = docSmsMessageTemplate;
	}

	public String getDocEmailMessageTemplate() {
		return docEmailMessageTemplate;
	}

	public void setDocEmailMessageTemplate(String docEmailMessageTemplate) {
		this.docEmailMessageTemplate = docEmailMessageTemplate;
	}

	public int getSmsSettingsCode() {
		return smsSettingsCode;
	}

	public void setSmsSettingsCode(int smsSettingsCode) {
		this.smsSettingsCode = smsSettingsCode;
	}

	public String getConditinallySmsMailExpression() {
		return conditinallySmsMailExpression;
	}

	public void setConditinallySmsMailExpression(String conditinallySmsMailExpression) {
		this.conditinallySmsMailExpression = conditinallySmsMailExpression;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean getMailAttatchment() {
		return mailAttatchment;
	}

	public void setMailAttatchment(Boolean mailAttatchment) {
		this.mailAttatchment = mailAttatchment;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMailHeader() {
		return mailHeader;
	}

	public void setMailHeader(String mailHeader) {
		this.mailHeader = mailHeader;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getMailBody() {
		return mailBody;
	}

	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}

	public String getMailFooter() {
		return mailFooter;
	}

	public void setMailFooter(String mailFooter) {
		this.mailFooter = mailFooter;
	}

	public Integer getMailResourceMstCode() {
		return mailResourceMstCode;
	}

	public void setMailResourceMstCode(Integer mailResourceMstCode) {
		this.mailResourceMstCode = mailResourceMstCode;
	}

	public Integer getCcReceiverType() {
		return ccReceiverType;
	}

	public void setCcReceiverType(Integer ccReceiverType) {
		this.ccReceiverType = ccReceiverType;
	}

	public Integer getCcIntRecCode() {
		return ccIntRecCode;
	}

	public void setCcIntRecCode(Integer ccIntRecCode) {
		this.ccIntRecCode = ccIntRecCode;
	}

	public Integer getMailSmsSend() {
		return mailSmsSend;
	}

	public void setMailSmsSend(Integer mailSmsSend) {
		this.mailSmsSend = mailSmsSend;
	}

	/**
	 * Returns the stored list itself, not a copy, and null before any set.
	 */
	public List<MessageRecipientVm> getAllRecipientList() {
		return allRecipientList;
	}

	public void setAllRecipientList(List<MessageRecipientVm> allRecipientList) {
		this.allRecipientList = allRecipientList;
	}

	public String getResolvedSmsTemplate() {
		return resolvedSmsTemplate;
	}

	public void setResolvedSmsTemplate(String resolvedSmsTemplate) {
		this.resolvedSmsTemplate = resolvedSmsTemplate;
	}
	
	public String getResolvedEmailTemplate() {
		return resolvedEmailTemplate;
	}

	public void setResolvedEmailTemplate(String resolvedEmailTemplate) {
		this.resolvedEmailTemplate = resolvedEmailTemplate;
	}

	public String getSmsUrl() {
		return smsUrl;
	}

	public void setSmsUrl(String smsUrl) {
		this.smsUrl = smsUrl;
	}

	public boolean isSmsEmailConditionExpressionResult() {
		return smsEmailConditionExpressionResult;
	}

	public void setSmsEmailConditionExpressionResult(boolean smsEmailConditionExpressionResult) {
		this.smsEmailConditionExpressionResult = smsEmailConditionExpressionResult;
	}

	public Properties getEmailServerConfigProps() {
		return emailServerConfigProps;
	}

	public void setEmailServerConfigProps(Properties emailServerConfigProps) {
		this.emailServerConfigProps = emailServerConfigProps;
	}

	public Map<String, String> getEmailSenderConfig() {
		return emailSenderConfig;
	}

	public void setEmailSenderConfig(Map<String, String> emailSenderConfig) {
		this.emailSenderConfig = emailSenderConfig;
	}

	/**
	 * Returns the live list, so adding to it changes this bean's errors directly.
	 */
	public List<String> getErrorMessages() {
		return errorMessages;
	}

	/**
	 * Replaces the list as a whole; passing null makes later getErrorMessages().add calls fail.
	 */
	public void setErrorMessages(List<String> errorMessages) {
		this.errorMessages = errorMessages;
	}
	
	/**
	 * Null until set; it is separate from docEmailMessageTemplate, which the constructor fills.
	 */
	public String getEmailTemplateToResolve() {
		return emailTemplateToResolve;
	}

	public void setEmailTemplateToResolve(String emailTemplateToResolve) {
		this.emailTemplateToResolve = emailTemplateToResolve;
	}

	public boolean isResend() {
		return resend;
	}

	public void setResend(boolean resend) {
		this.resend = resend;
	}

	public int getExterRecType() {
		return exterRecType;
	}

	public void setExterRecType(int exterRecType) {
		this.exterRecType = exterRecType;
	}


}
