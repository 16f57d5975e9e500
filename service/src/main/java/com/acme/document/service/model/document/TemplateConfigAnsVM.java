/*
 * Groups one configuration question for a template with the list of per-field answer entries that
 * belong to it, each a TemplateFieldConfigAnsVM.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class TemplateConfigAnsVM {
	private int configurationCode;
	private int dtCode;
	private String template;
	private String question;
	private String shortName;

	/**
	 * Each field entry carries its own configurationCode, dtCode, template, question and
	 * shortName, and nothing here keeps them equal to this object's values. The list is null until
	 * set.
	 */
	private List<TemplateFieldConfigAnsVM> fieldList;

	public int getConfigurationCode() {
		return configurationCode;
	}

	public List<TemplateFieldConfigAnsVM> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<TemplateFieldConfigAnsVM> fieldList) {
		this.fieldList = fieldList;
	}

	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
	}

	public int getDtCode() {
		return dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
