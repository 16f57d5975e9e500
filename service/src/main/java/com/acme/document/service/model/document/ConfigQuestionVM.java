/*
 * Carries one configuration question as three independent values: a numeric code, the question
 * text and a short name. Each is read and written directly with no checks, and unset fields stay 0
 * or null.
 */
package com.acme.document.service.model.document;

public class ConfigQuestionVM {
	
	private int configurationCode;
	private String question;
	private String shortName;
	
	public int getConfigurationCode() {
		return configurationCode;
	}
	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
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
