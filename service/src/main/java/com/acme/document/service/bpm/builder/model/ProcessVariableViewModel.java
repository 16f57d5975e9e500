/*
 * Carries one process variable for the workflow builder: a name and description, the codes that
 * tie it to a workflow, a template and a field position, and a visibility flag. It is a plain
 * mutable bean with no logic linking its fields.
 */
package com.acme.document.service.bpm.builder.model;

/**
 * This class is view model for process variables
 * 
 *
 */
public class ProcessVariableViewModel {

	private String name;
	private String description;
	private int processVariableCode;
	/**
	 * Boxed, unlike the other codes, so it reads null until set, whereas the int fields read 0 and
	 * visible reads false.
	 */
	private Integer workflowOwnCode;
	private int templateCode;
	private int fieldNo;
	private int blockNo;
	private int fieldType;
	private boolean visible;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getProcessVariableCode() {
		return processVariableCode;
	}
	public void setProcessVariableCode(int processVariableCode) {
		this.processVariableCode = processVariableCode;
	}
	public Integer getWorkflowOwnCode() {
		return workflowOwnCode;
	}
	public void setWorkflowOwnCode(Integer workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}
	public int getTemplateCode() {
		return templateCode;
	}
	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}
	public int getFieldNo() {
		return fieldNo;
	}
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}
	public int getBlockNo() {
		return blockNo;
	}
	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}
	public int getFieldType() {
		return fieldType;
	}
	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
