/*
 * Maps one row of the docmaster_field_config_ans table to an entity whose identity is the
 * five-part composite key held in DocMasterFieldConfigAnsId. Because the key annotation sits on
 * getId, Hibernate reads and writes the row through the getters rather than the fields. The three
 * text columns and settingNo are plain values with no rules of their own.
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
 * Before updating a detached instance, Hibernate selects the current row and skips the UPDATE if
 * nothing changed; when it does update, it writes only the changed columns.
 */
@SuppressWarnings("serial")
@Entity
@Table(name = "docmaster_field_config_ans")
@SelectBeforeUpdate
@DynamicUpdate
public class DocMasterFieldConfigAns implements Serializable, BaseEntityForDocument {
	private DocMasterFieldConfigAnsId id;
	private String shortName;
	private String answerValue;
	private String answerLookupValue;
	private int settingNo;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "documentMasterCode", column = @Column(name = "DocumentMasterCode", nullable = false)),
			@AttributeOverride(name = "configurationCode", column = @Column(name = "ConfigurationCode", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)) })
	public DocMasterFieldConfigAnsId getId() {
		return this.id;
	}

	public void setId(DocMasterFieldConfigAnsId id) {
		this.id = id;
	}

	/**
	 * The lengths of 20 and 100 only shape generated schema; the setters accept strings of any
	 * length.
	 */
	@Column(name = "ShortName", length = 20)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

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

	public int getSettingNo() {
		return settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
	}

	@Override
    public String toString() {
		return String.format("DocMasterFieldConfigAns [id=%s, shortName=%s, answerValue=%s, answerLookupValue=%s, settingNo=%s]", id, shortName, answerValue, answerLookupValue, settingNo);
	}

}
