/*
 * Holds one notification attached to a workflow step: the codes linking it to its workflow and
 * step, a name and description, a status, condition and message expressions, a sub type and a
 * watcher expression. It is a mutable bean with no behaviour beyond field access.
 */
package com.acme.document.service.bpm.builder.model;

/**
 * This class is view model for notification configured as part of the BPMN model
 *
 */
public class WorkflowStepNotificationViewModel {

	private int notificationCode;
	private int workflowOwnCode;
	private int stepCode;
	private String name;
	private String description;
	/**
	 * status and subType are boxed, so they read null until set, while the int codes read 0.
	 */
	private Integer status;
	private String conditionExpression;
	private String messageExpression;
	private Integer subType;
	/**
	 * Starts as the literal Default Value rather than null, so a caller that never sets it still
	 * gets a non-null string, and a null check will not treat it as unset.
	 */
	private String watcherExpr="Default Value";
	
	public int getNotificationCode() {
		return notificationCode;
	}

	public void setNotificationCode(int notificationCode) {
		this.notificationCode = notificationCode;
	}

	public int getWorkflowOwnCode() {
		return workflowOwnCode;
	}

	public void setWorkflowOwnCode(int workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}

	public int getStepCode() {
		return stepCode;
	}

	public void setStepCode(int stepCode) {
		this.stepCode = stepCode;
	}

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getConditionExpression() {
		return conditionExpression;
	}

	public void setConditionExpression(String conditionExpression) {
		this.conditionExpression = conditionExpression;
	}

	public String getMessageExpression() {
		return messageExpression;
	}

	public void setMessageExpression(String messageExpression) {
		this.messageExpression = messageExpression;
	}

	public Integer getSubType() {
		return subType;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public String getWatcherExpr() {
		return watcherExpr;
	}

	public void setWatcherExpr(String watcherExpr) {
		this.watcherExpr = watcherExpr;
	}
}
