/*
 * Maps one row of the message_config_ques_ans table to a Hibernate entity. Its primary key is the
 * embedded MessageConfigQuesAnsId (master, tenant and company codes), and its other properties are
 * plain columns. The mapping annotations sit on the getters, so Hibernate reads and writes state
 * through the getter/setter pairs and not the fields. The class-level flags make Hibernate build
 * each INSERT and UPDATE from the columns that are set or changed.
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
@Table(name = "message_config_ques_ans")
public class MessageConfigQuesAns implements Serializable,
		BaseEntityForDocument {

	private MessageConfigQuesAnsId id;
	/**
	 * This is a primitive, so it is never null and always written; the no-argument constructor
	 * leaves it at 0 until it is set.
	 */
	private int messageConfigQuesCode;
	private String shortName;
	private String answerValue;
	private String answerLookupValue;
	private Integer settingNo;

	public MessageConfigQuesAns() {
	}

	public MessageConfigQuesAns(MessageConfigQuesAnsId id,
			int messageConfigQuesCode) {
		this.id = id;
		this.messageConfigQuesCode = messageConfigQuesCode;
	}

	public MessageConfigQuesAns(MessageConfigQuesAnsId id,
			int messageConfigQuesCode, String shortName, String answerValue,
			String answerLookupValue, Integer settingNo) {
		this.id = id;
		this.messageConfigQuesCode = messageConfigQuesCode;
		this.shortName = shortName;
		this.answerValue = answerValue;
		this.answerLookupValue = answerLookupValue;
		this.settingNo = settingNo;
	}

	/**
	 * These overrides name the same three non-null columns that the id class declares, so the
	 * composite key maps to MasterCode, TenantCode and CompCode.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public MessageConfigQuesAnsId getId() {
		return this.id;
	}

	public void setId(MessageConfigQuesAnsId id) {
		this.id = id;
	}

	@Column(name = "MessageConfigQuesCode", nullable = false)
	public int getMessageConfigQuesCode() {
		return this.messageConfigQuesCode;
	}

	public void setMessageConfigQuesCode(int messageConfigQuesCode) {
		this.messageConfigQuesCode = messageConfigQuesCode;
	}

	@Column(name = "ShortName", length = 50)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "AnswerValue")
	public String getAnswerValue() {
		return this.answerValue;
	}

	public void setAnswerValue(String answerValue) {
		this.answerValue = answerValue;
	}

	@Column(name = "AnswerLookupValue")
	public String getAnswerLookupValue() {
		return this.answerLookupValue;
	}

	public void setAnswerLookupValue(String answerLookupValue) {
		this.answerLookupValue = answerLookupValue;
	}

	@Column(name = "SettingNo")
	public Integer getSettingNo() {
		return this.settingNo;
	}

	public void setSettingNo(Integer settingNo) {
		this.settingNo = settingNo;
	}

}
