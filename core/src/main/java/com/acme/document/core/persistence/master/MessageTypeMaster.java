/*
 * Maps a row of message_type_master, keyed by MessageTypeMasterId, with a description, short name,
 * method name, editability flag and SMS and email template texts. The EmbeddedId on getId puts
 * Hibernate in property access, so columns are read and written through the getters and setters.
 * SelectBeforeUpdate, DynamicUpdate and DynamicInsert make updates skip unchanged rows and columns
 * and make inserts skip null properties. None of the non-key columns is declared NOT NULL, and
 * each non-key property is a reference type that can stay null.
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
@Table(name = "message_type_master")
public class MessageTypeMaster implements Serializable,BaseEntityForDocument {

	private MessageTypeMasterId id;
	private String description;
	private String shortName;
	private String methodName;
	private Boolean isEditable;
	private String smsMessageTemplate;
	private String emailMessageTemplate;

	public MessageTypeMaster() {
	}

	/**
	 * Key-only constructor: every other property stays null, so with DynamicInsert the INSERT
	 * carries just the three key columns.
	 */
	public MessageTypeMaster(MessageTypeMasterId id) {
		this.id = id;
	}

	public MessageTypeMaster(MessageTypeMasterId id, String description, String shortName, String methodName,
			Boolean isEditable, String smsMessageTemplate, String emailMessageTemplate) {
		this.id = id;
		this.description = description;
		this.shortName = shortName;
		this.methodName = methodName;
		this.isEditable = isEditable;
		this.smsMessageTemplate = smsMessageTemplate;
		this.emailMessageTemplate = emailMessageTemplate;
	}

	@EmbeddedId

	@AttributeOverrides({
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public MessageTypeMasterId getId() {
		return this.id;
	}

	public void setId(MessageTypeMasterId id) {
		this.id = id;
	}

	@Column(name = "Description", length = 100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "ShortName", length = 50)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "MethodName", length = 100)
	public String getMethodName() {
		return this.methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * The getter name getIsEditable makes the property name isEditable; a null column comes back
	 * as null, not as false.
	 */
	@Column(name = "IsEditable")
	public Boolean getIsEditable() {
		return this.isEditable;
	}

	public void setIsEditable(Boolean isEditable) {
		this.isEditable = isEditable;
	}

	/**
	 * The 300-character length only describes the column for schema generation; the setter does
	 * not enforce it.
	 */
	@Column(name = "SmsMessageTemplate", length = 300)
	public String getSmsMessageTemplate() {
		return this.smsMessageTemplate;
	}

	public void setSmsMessageTemplate(String smsMessageTemplate) {
		this.smsMessageTemplate = smsMessageTemplate;
	}

	@Column(name = "EmailMessageTemplate", length = 300)
	public String getEmailMessageTemplate() {
		return this.emailMessageTemplate;
	}

	public void setEmailMessageTemplate(String emailMessageTemplate) {
		this.emailMessageTemplate = emailMessageTemplate;
	}

}
