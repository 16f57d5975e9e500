/*
 * Maps one row of the message_doc_template table, keyed by the composite MessageDocTemplateId, to
 * a Hibernate entity whose getters carry the column mappings. Hibernate reads and writes every
 * column through the getter and setter pairs, because the id mapping sits on getId. Primitive int
 * properties back required numeric columns. Integer, Boolean and String properties back columns
 * that may hold null. Callers build an instance with one of the constructors, fill the rest
 * through setters, and then save it.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * SelectBeforeUpdate makes Hibernate read the current row before updating a reattached instance
 * and skip the update when nothing differs. DynamicUpdate limits each UPDATE to the changed
 * columns. DynamicInsert leaves null properties out of the INSERT, so database defaults can apply
 * to them.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "message_doc_template")
public class MessageDocTemplate implements Serializable,BaseEntityForDocument {

	/**
	 * Composite key of master, tenant and company codes. No generator is declared, so the caller
	 * must assign it before the entity is saved.
	 */
	private MessageDocTemplateId id;
	private String description;
	private String shortName;
	private int docTemplateCode;
	private int allDocuments;
	private int receiverType;
	/**
	 * Boxed so that an absent InternalReceiverCode can be null; with DynamicInsert a null value
	 * here is left out of the INSERT.
	 */
	private Integer internalReceiverCode;
	private int messageType;
	private String docSmsMessageTemplate;
	private String docEmailMessageTemplate;
	private int smsSettingsCode;
	private String conditinallySmsMailExpression;
	/**
	 * Boolean rather than boolean, so a row can hold true, false or null; unboxing the result of
	 * getActive() throws a NullPointerException when the column is null.
	 */
	private Boolean active;
	private Boolean mailAttatchment;
	private String fileName;
	private String mailHeader;
	private String mailSubject;
	private String mailBody;
	private String mailFooter;
	private Integer mailResourceMstCode;
	private Integer ccReceiverType;
	private Integer ccIntRecCode;
	private Integer mailSmsSend;
	private Boolean resend;
	/**
	 * Primitive, so a new instance carries 0 until setExterRecType is called, and that 0 is
	 * inserted because DynamicInsert drops only null values.
	 */
	private int exterRecType;

	public MessageDocTemplate() {
	}

	/**
	 * Besides the id, sets exactly the properties whose columns are declared nullable=false; every
	 * other String and boxed property stays null and is left out of the INSERT, while exterRecType
	 * stays 0.
	 */
	public MessageDocTemplate(MessageDocTemplateId id, String description, String shortName, int docTemplateCode,
			int allDocuments, int receiverType, int messageType, int smsSettingsCode) {
		this.id = id;
		this.description = description;
		this.shortName = shortName;
		this.docTemplateCode = docTemplateCode;
		this.allDocuments = allDocuments;
		this.receiverType = receiverType;
		this.messageType = messageType;
		this.smsSettingsCode = smsSettingsCode;
	}

	/**
	 * Fills every property except mailSmsSend, resend and exterRecType, which only their setters
	 * assign; passing null for a boxed or String argument keeps that column out of the INSERT.
	 */
	public MessageDocTemplate(MessageDocTemplateId id, String description, String shortName, int docTemplateCode,
			int allDocuments, int receiverType, Integer internalReceiverCode, int messageType,
			String docSmsMessageTemplate, String docEmailMessageTemplate, int smsSettingsCode,
			String conditinallySmsMailExpression, Boolean active, Boolean mailAttatchment, String fileName,
			String mailHeader, String mailSubject, String mailBody, String mailFooter, Integer mailResourceMstCode,
			Integer ccReceiverType, Integer ccIntRecCode) {
		this.id = id;
		this.description = description;
		this.shortName = shortName;
		this.docTemplateCode = docTemplateCode;
		this.allDocuments = allDocuments;
		this.receiverType = receiverType;
		this.internalReceiverCode = internalReceiverCode;
		this.messageType = messageType;
		this.docSmsMessageTemplate = docSmsMessageTemplate;
		this.docEmailMessageTemplate = docEmailMessageTemplate;
		this.smsSettingsCode = smsSettingsCode;
		this.conditinallySmsMailExpression = conditinallySmsMailExpression;
		this.active = active;
		this.mailAttatchment = mailAttatchment;
		this.fileName = fileName;
		this.mailHeader = mailHeader;
		this.mailSubject = mailSubject;
		this.mailBody = mailBody;
		this.mailFooter = mailFooter;
		this.mailResourceMstCode = mailResourceMstCode;
		this.ccReceiverType = ccReceiverType;
		this.ccIntRecCode = ccIntRecCode;
	}

	@EmbeddedId

	@AttributeOverrides({
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public MessageDocTemplateId getId() {
		return this.id;
	}

	public void setId(MessageDocTemplateId id) {
		this.id = id;
	}

	/**
	 * nullable=false and length=100 describe the column for schema generation; the setter itself
	 * only assigns the value and checks neither.
	 */
	@Column(name = "Description", nullable = false, length = 100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "ShortName", nullable = false, length = 50)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "DocTemplateCode", nullable = false)
	public int getDocTemplateCode() {
		return this.docTemplateCode;
	}

	public void setDocTemplateCode(int docTemplateCode) {
		this.docTemplateCode = docTemplateCode;
	}

	@Column(name = "AllDocuments", nullable = false)
	public int getAllDocuments() {
		return this.allDocuments;
	}

	public void setAllDocuments(int allDocuments) {
		this.allDocuments = allDocuments;
	}

	@Column(name = "ReceiverType", nullable = false)
	public int getReceiverType() {
		return this.receiverType;
	}

	public void setReceiverType(int receiverType) {
		this.receiverType = receiverType;
	}

	@Column(name = "InternalReceiverCode")
	public Integer getInternalReceiverCode() {
		return this.internalReceiverCode;
	}

	public void setInternalReceiverCode(Integer internalReceiverCode) {
		this.internalReceiverCode = internalReceiverCode;
	}

	@Column(name = "MessageType", nullable = false)
	public int getMessageType() {
		return this.messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	@Column(name = "DocSmsMessageTemplate", length = 500)
	public String getDocSmsMessageTemplate() {
		return this.docSmsMessageTemplate;
	}

	public void setDocSmsMessageTemplate(String docSmsMessageTemplate) {
		this.docSmsMessageTemplate = docSmsMessageTemplate;
	}

	@Column(name = "DocEmailMessageTemplate", length = 500)
	public String getDocEmailMessageTemplate() {
		return this.docEmailMessageTemplate;
	}

	public void setDocEmailMessageTemplate(String docEmailMessageTemplate) {
		this.docEmailMessageTemplate = docEmailMessageTemplate;
	}

	@Column(name = "SmsSettingsCode", nullable = false)
	public int getSmsSettingsCode() {
		return this.smsSettingsCode;
	}

	public void setSmsSettingsCode(int smsSettingsCode) {
		this.smsSettingsCode = smsSettingsCode;
	}

	/**
	 * Held as plain text; nothing in this class parses or evaluates the expression.
	 */
	@Column(name = "ConditinallySmsMailExpression", length = 500)
	public String getConditinallySmsMailExpression() {
		return this.conditinallySmsMailExpression;
	}

	public void setConditinallySmsMailExpression(String conditinallySmsMailExpression) {
		this.conditinallySmsMailExpression = conditinallySmsMailExpression;
	}

	@Column(name = "Active")
	public Boolean getActive() {
		return this.active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * Boolean, so this flag can also be null and is then omitted from the INSERT.
	 */
	@Column(name = "MailAttatchment")
	public Boolean getMailAttatchment() {
		return this.mailAttatchment;
	}

	public void setMailAttatchment(Boolean mailAttatchment) {
		this.mailAttatchment = mailAttatchment;
	}

	@Column(name = "FileName", length = 100)
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Column(name = "MailHeader", length = 300)
	public String getMailHeader() {
		return this.mailHeader;
	}

	public void setMailHeader(String mailHeader) {
		this.mailHeader = mailHeader;
	}

	@Column(name = "MailSubject", length = 300)
	public String getMailSubject() {
		return this.mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	@Column(name = "MailBody", length = 300)
	public String getMailBody() {
		return this.mailBody;
	}

	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}

	@Column(name = "MailFooter", length = 300)
	public String getMailFooter() {
		return this.mailFooter;
	}

	public void setMailFooter(String mailFooter) {
		this.mailFooter = mailFooter;
	}

	@Column(name = "MailResourceMstCode")
	public Integer getMailResourceMstCode() {
		return this.mailResourceMstCode;
	}

	public void setMailResourceMstCode(Integer mailResourceMstCode) {
		this.mailResourceMstCode = mailResourceMstCode;
	}

	@Column(name = "CcReceiverType")
	public Integer getCcReceiverType() {
		return this.ccReceiverType;
	}

	public void setCcReceiverType(Integer ccReceiverType) {
		this.ccReceiverType = ccReceiverType;
	}

	@Column(name = "CcIntRecCode")
	public Integer getCcIntRecCode() {
		return this.ccIntRecCode;
	}

	public void setCcIntRecCode(Integer ccIntRecCode) {
		this.ccIntRecCode = ccIntRecCode;
	}

	/**
	 * Not set by either argument constructor; only setMailSmsSend assigns it.
	 */
	@Column(name = "MailSmsSend")
	public Integer getMailSmsSend() {
		return this.mailSmsSend;
	}

	public void setMailSmsSend(Integer mailSmsSend) {
		this.mailSmsSend = mailSmsSend;
	}

	@Column(name = "Resend")
	public Boolean getResend() {
		return this.resend;
	}

	public void setResend(Boolean resend) {
		this.resend = resend;
	}

	@Column(name = "ExterRecType")
	public int getExterRecType() {
		return this.exterRecType;
	}

	public void setExterRecType(int exterRecType) {
		this.exterRecType = exterRecType;
	}

}
