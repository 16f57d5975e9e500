/*
 * Holds one module-level configuration question as a mutable bean with owner and tenant codes, a
 * module number and question text.
 */
package com.acme.common.service.model.widgetmenu;

public class ModuleConfigQuestionViewModel {

	private int ownCode;
	private int tenantCode;
	/**
	 * moduleNo is an Integer, so it can be null, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer moduleNo;
	private String question;

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getModuleNo() {
		return moduleNo;
	}

	public void setModuleNo(Integer moduleNo) {
		this.moduleNo = moduleNo;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}
