/*
 * Maps one row of message_config_question to a Hibernate entity keyed by the embedded
 * MessageConfigQuestionId. The descriptive columns hold the question text, its data type, entry
 * format and mode, a choice list, a lookup master type, a user-level change flag, a short name, a
 * setting number and a grouping tag. The mapping annotations sit on the getters, so Hibernate uses
 * property access through the getter/setter pairs. Every non-key property is a wrapper type, so
 * any of them may be null.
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
@Table(name = "message_config_question")
public class MessageConfigQuestion implements Serializable,
		BaseEntityForDocument {

	private MessageConfigQuestionId id;
	private Integer messageType;
	private String question;
	private Byte dataType;
	private String entryFormat;
	private Byte entryMode;
	private String choiceList;
	private Integer lookupMasterType;
	private Boolean allowToChangeAtUserLevel;
	private String shortName;
	private Integer settingNo;
	private String groupingTag;

	public MessageConfigQuestion() {
	}

	/**
	 * Sets only the key; every other column stays null and is therefore left out of the INSERT.
	 */
	public MessageConfigQuestion(MessageConfigQuestionId id) {
		this.id = id;
	}

	public MessageConfigQuestion(MessageConfigQuestionId id,
			Integer messageType, String question, Byte dataType,
			String entryFormat, Byte entryMode, String choiceList,
			Integer lookupMasterType, Boolean allowToChangeAtUserLevel,
			String shortName, Integer settingNo, String groupingTag) {
		this.id = id;
		this.messageType = messageType;
		this.question = question;
		this.dataType = dataType;
		this.entryFormat = entryFormat;
		this.entryMode = entryMode;
		this.choiceList = choiceList;
		this.lookupMasterType = lookupMasterType;
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
		this.shortName = shortName;
		this.settingNo = settingNo;
		this.groupingTag = groupingTag;
	}

	/**
	 * Maps the same three non-null key columns that MessageConfigQuestionId declares on its own
	 * getters.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public MessageConfigQuestionId getId() {
		return this.id;
	}

	public void setId(MessageConfigQuestionId id) {
		this.id = id;
	}

	@Column(name = "MessageType")
	public Integer getMessageType() {
		return this.messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	/**
	 * The length of 100 sets the column size for schema generation only. The setter does not
	 * enforce it, so a longer string is caught, if at all, by the database.
	 */
	@Column(name = "Question", length = 100)
	public String getQuestion() {
		return this.question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@Column(name = "DataType")
	public Byte getDataType() {
		return this.dataType;
	}

	public void setDataType(Byte dataType) {
		this.dataType = dataType;
	}

	@Column(name = "EntryFormat", length = 15)
	public String getEntryFormat() {
		return this.entryFormat;
	}

	public void setEntryFormat(String entryFormat) {
		this.entryFormat = entryFormat;
	}

	@Column(name = "EntryMode")
	public Byte getEntryMode() {
		return this.entryMode;
	}

	public void setEntryMode(Byte entryMode) {
		this.entryMode = entryMode;
	}

	@Column(name = "ChoiceList", length = 200)
	public String getChoiceList() {
		return this.choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	@Column(name = "LookupMasterType")
	public Integer getLookupMasterType() {
		return this.lookupMasterType;
	}

	public void setLookupMasterType(Integer lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}

	/**
	 * This is a Boolean rather than a boolean, so null is a third state distinct from false, and a
	 * null value is omitted on insert.
	 */
	@Column(name = "AllowToChangeAtUserLevel")
	public Boolean getAllowToChangeAtUserLevel() {
		return this.allowToChangeAtUserLevel;
	}

	public void setAllowToChangeAtUserLevel(Boolean allowToChangeAtUserLevel) {
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
	}

	/**
	 * The length here is 20, while MessageConfigQuesAns declares its ShortName column with length
	 * 50.
	 */
	@Column(name = "ShortName", length = 20)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "SettingNo")
	public Integer getSettingNo() {
		return this.settingNo;
	}

	public void setSettingNo(Integer settingNo) {
		this.settingNo = settingNo;
	}

	@Column(name = "GroupingTag", length = 20)
	public String getGroupingTag() {
		return this.groupingTag;
	}

	public void setGroupingTag(String groupingTag) {
		this.groupingTag = groupingTag;
	}

}
