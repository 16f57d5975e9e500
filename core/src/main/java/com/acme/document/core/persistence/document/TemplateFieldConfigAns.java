/*
 * Maps template_field_config_ans rows keyed by a seven-part embedded id: template, line-item
 * block, field, configuration, component, application and tenant. The answer values are plain
 * columns. Select-before-update and dynamic update make an update of a detached row compare with
 * the stored one and write only the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * The answer to a component configuration question for one field of a document template.
 */
@Entity
@Table(name = "template_field_config_ans")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateFieldConfigAns implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * The id starts null and has no generator, so it must be set before the entity is saved.
	 */
	private TemplateFieldConfigAnsId id;
	/**
	 * This field reads 0 on a new instance until the row is loaded, whatever application code the
	 * id holds.
	 */
	private int applicationCode;
	private String shortName;
	private String answerValue;
	private String answerLookupValue;
	private int settingNo;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)),
			@AttributeOverride(name = "configurationCode", column = @Column(name = "ConfigurationCode", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)) })
	public TemplateFieldConfigAnsId getId() {
		return this.id;
	}

	public void setId(TemplateFieldConfigAnsId id) {
		this.id = id;
	}

	/**
	 * Read-only copy of the id's ApplicationCode, for callers that name it "applicationCode"; the id
	 * is what gets written.
	 */
	@Column(name = "ApplicationCode", insertable = false, updatable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "ShortName", length = 20)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * AnswerValue and AnswerLookupValue are separate columns of up to 100 characters. Nothing here
	 * derives one from the other.
	 */
	@Column(name = "AnswerValue", length = 100)
	public String getAnswerValue() {
		return this.answerValue;
	}

	public void setAnswerValue(String answerValue) {
		this.answerValue = answerValue;
	}

	@Column(name = "AnswerLookupValue", length = 100)
	public String getAnswerLookupValue() {
		return this.answerLookupValue;
	}

	public void setAnswerLookupValue(String answerLookupValue) {
		this.answerLookupValue = answerLookupValue;
	}

	/**
	 * SettingNo is a primitive int with no nullable flag. A NULL SettingNo in the table cannot be
	 * loaded into it, and an unset value is written as 0.
	 */
	@Column(name = "SettingNo")
	public int getSettingNo() {
		return settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
	}
}
