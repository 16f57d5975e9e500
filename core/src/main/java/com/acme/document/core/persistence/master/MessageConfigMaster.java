/*
 * JPA entity for rows of message_config_master, keyed by the master, tenant and company codes in
 * MessageConfigMasterId. Apart from the key, it holds a description and eight Integer codes, and
 * every one of those may be null. @DynamicInsert makes Hibernate include only the non-null
 * properties in each INSERT. @DynamicUpdate writes only changed columns, after the select that
 * @SelectBeforeUpdate runs first.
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

@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name="message_config_master"
)
public class MessageConfigMaster implements Serializable,BaseEntityForDocument {


	private MessageConfigMasterId id;
	private String description;
	private Integer messageType;
	private Integer medium;
	private Integer docMsgTemplateCode;
	private Integer schedulerMsgMasterCode;
	private Integer smsServerConfigCode;
	private Integer smsSchedulerMasterCode;
	private Integer emailServerConfigCode;
	private Integer emailSchedulerMasterCode;

	/**
	 * JPA needs a no-argument constructor to create instances when loading rows.
	 */
	public MessageConfigMaster() {
	}

	/**
	 * Leaves every other field null, so an insert made from this object writes only the three key
	 * columns.
	 */
	public MessageConfigMaster(MessageConfigMasterId id) {
		this.id = id;
	}

	/**
	 * Assigns each argument straight to its field. Eight Integer parameters sit side by side, so a
	 * swapped argument still compiles and quietly stores a code in the wrong column. No argument
	 * is checked, and any may be null.
	 */
	public MessageConfigMaster(MessageConfigMasterId id, String description,
			Integer messageType, Integer medium, Integer docMsgTemplateCode,
			Integer schedulerMsgMasterCode, Integer smsServerConfigCode,
			Integer smsSchedulerMasterCode, Integer emailServerConfigCode,
			Integer emailSchedulerMasterCode) {
		this.id = id;
		this.description = description;
		this.messageType = messageType;
		this.medium = medium;
		this.docMsgTemplateCode = docMsgTemplateCode;
		this.schedulerMsgMasterCode = schedulerMsgMasterCode;
		this.smsServerConfigCode = smsServerConfigCode;
		this.smsSchedulerMasterCode = smsSchedulerMasterCode;
		this.emailServerConfigCode = emailServerConfigCode;
		this.emailSchedulerMasterCode = emailSchedulerMasterCode;
	}
	/**
	 * The overrides repeat the column names already declared in MessageConfigMasterId; change both
	 * places together.
	 */
	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name="masterCode", column=@Column(name="MasterCode", nullable=false) ), 
			@AttributeOverride(name="tenantCode", column=@Column(name="TenantCode", nullable=false) ), 
			@AttributeOverride(name="compCode", column=@Column(name="CompCode", nullable=false) ) } )
	public MessageConfigMasterId getId() {
		return this.id;
	}

	public void setId(MessageConfigMasterId id) {
		this.id = id;
	}

	@Column(name="Description", length=100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name="MessageType")
	public Integer getMessageType() {
		return this.messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	@Column(name="Medium")
	public Integer getMedium() {
		return this.medium;
	}

	public void setMedium(Integer medium) {
		this.medium = medium;
	}

	@Column(name="DocMsgTemplateCode")
	public Integer getDocMsgTemplateCode() {
		return this.docMsgTemplateCode;
	}

	public void setDocMsgTemplateCode(Integer docMsgTemplateCode) {
		this.docMsgTemplateCode = docMsgTemplateCode;
	}

	@Column(name="SchedulerMsgMasterCode")
	public Integer getSchedulerMsgMasterCode() {
		return this.schedulerMsgMasterCode;
	}

	public void setSchedulerMsgMasterCode(Integer schedulerMsgMasterCode) {
		this.schedulerMsgMasterCode = schedulerMsgMasterCode;
	}

	@Column(name="SmsServerConfigCode")
	public Integer getSmsServerConfigCode() {
		return this.smsServerConfigCode;
	}

	public void setSmsServerConfigCode(Integer smsServerConfigCode) {
		this.smsServerConfigCode = smsServerConfigCode;
	}

	@Column(name="SmsSchedulerMasterCode")
	public Integer getSmsSchedulerMasterCode() {
		return this.smsSchedulerMasterCode;
	}

	public void setSmsSchedulerMasterCode(Integer smsSchedulerMasterCode) {
		this.smsSchedulerMasterCode = smsSchedulerMasterCode;
	}

	@Column(name="EmailServerConfigCode")
	public Integer getEmailServerConfigCode() {
		return this.emailServerConfigCode;
	}

	public void setEmailServerConfigCode(Integer emailServerConfigCode) {
		this.emailServerConfigCode = emailServerConfigCode;
	}

	@Column(name="EmailSchedulerMasterCode")
	public Integer getEmailSchedulerMasterCode() {
		return this.emailSchedulerMasterCode;
	}

	public void setEmailSchedulerMasterCode(Integer emailSchedulerMasterCode) {
		this.emailSchedulerMasterCode = emailSchedulerMasterCode;
	}

}
