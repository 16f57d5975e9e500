package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A configuration question of a module; its answers are ModuleConfigAns (per tenant) and ModuleUserConfigAns (per company).
 */
@Entity
@Table(name = "module_config_question")
public class ModuleConfigQuestion implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private ModuleConfigQuestionId id;
	private String question;

	@EmbeddedId
	public ModuleConfigQuestionId getId() {
		return id;
	}

	public void setId(ModuleConfigQuestionId id) {
		this.id = id;
	}

	@Column(name = "Question")
	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}
