/*
 * Holds a flattened view of a Template: the template code from its composite id, its name, and its
 * noBranchPrefix and dailyDocNo values, all copied in the constructor.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.Template;

public class ShortTemplateViewModel {
	public int getTemplateCode() {
		return templateCode;
	}
	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	/**
	 * The template code is read from the composite id rather than from the entity itself, so
	 * getId() must not return null.
	 */
	public ShortTemplateViewModel(Template template) {
		setTemplateCode(template.getId().getTemplateCode());
		setTemplate(template.getName());
		setNoBranchPrefix(template.getNoBranchPrefix());
		setDailyDocNo(template.isDailyDocNo());
	}
	private int templateCode;
	private String template;
	public byte getNoBranchPrefix() {
		return noBranchPrefix;
	}
	public void setNoBranchPrefix(byte noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}
	private byte noBranchPrefix;
	private byte dailyDocNo;
	public byte getDailyDocNo() {
		return dailyDocNo;
	}
	public void setDailyDocNo(byte dailyDocNo) {
		this.dailyDocNo = dailyDocNo;
	}
}
