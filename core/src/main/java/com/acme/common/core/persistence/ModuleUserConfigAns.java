/*
 * Holds one row of module_user_config_ans, with the mappings on the getters and the embedded
 * ModuleUserConfigAnsId as its key. Its non-key columns repeat those of ModuleConfigAns. The key
 * adds a company code, so one tenant can keep a separate answer per company.
 */
package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A company's answer to a module configuration question.
 */
@Entity
@Table(name = "module_user_config_ans")
public class ModuleUserConfigAns implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private ModuleUserConfigAnsId id;
	private String shortName;
	/**
	 * answerValue and answerLookupValue are stored as given, with no check between them.
	 */
	private String answerValue;
	private String answerLookupValue;
	/**
	 * An int, so a new instance holds 0 here until it is set.
	 */
	private int settingNo;

	@EmbeddedId
	public ModuleUserConfigAnsId getId() {
		return id;
	}

	public void setId(ModuleUserConfigAnsId id) {
		this.id = id;
	}

	@Column(name = "ShortName")
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "AnswerValue")
	public String getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(String answerValue) {
		this.answerValue = answerValue;
	}

	@Column(name = "AnswerLookupValue")
	public String getAnswerLookupValue() {
		return answerLookupValue;
	}

	public void setAnswerLookupValue(String answerLookupValue) {
		this.answerLookupValue = answerLookupValue;
	}

	@Column(name = "SettingNo")
	public int getSettingNo() {
		return settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
	}
}
