/*
 * Adds to the inherited notification fields the document's own, template and master codes, the
 * engine's task, execution and process instance ids, and the task name. It adds no logic.
 */
package com.acme.document.service.bpm.model;

/**
 * View of a task notification: the notification plus the document and workflow task parsed from its module route.
 */
public class TaskNotificationNewViewModel extends NotificationNewViewModel {

	/**
	 * The three document codes are Long, so they can be null, and they are wider than the parent's
	 * int codes.
	 */
	private Long docOwnCode;
	private Long docTemplateCode;
	private Long docMasterCode;
	/**
	 * Engine ids are kept as Strings, while TaskMgmtVm and DocTaskStateViewModel hold taskId as
	 * Integer, so matching them needs a conversion.
	 */
	private String taskId;
	private String executionId;
	private String processInstanceId;
	private String taskName;

	public Long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(Long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public Long getDocTemplateCode() {
		return docTemplateCode;
	}

	public void setDocTemplateCode(Long docTemplateCode) {
		this.docTemplateCode = docTemplateCode;
	}

	public Long getDocMasterCode() {
		return docMasterCode;
	}

	public void setDocMasterCode(Long docMasterCode) {
		this.docMasterCode = docMasterCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
}
