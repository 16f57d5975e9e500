/*
 * Carries two template strings for a select control, one for its choices and one for its footer,
 * as a plain bean with no logic.
 */
package com.acme.document.service.model.master;

public class MasterSelectTemplateModel {
	
	private String choicesTemplate;
	private String footerTemplate;
	
	public String getChoicesTemplate() {
		return choicesTemplate;
	}
	public String getFooterTemplate() {
		return footerTemplate;
	}
	public void setChoicesTemplate(String choicesTemplate) {
		this.choicesTemplate = choicesTemplate;
	}
	public void setFooterTemplate(String footerTemplate) {
		this.footerTemplate = footerTemplate;
	}
	
}
