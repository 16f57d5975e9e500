/*
 * Holds one document workflow task info row as plain fields with accessors. The fields cover
 * tenant and company, workflow, source and target document, process instance and task, plus the
 * status, session, time and message recorded for the row.
 */
package com.acme.document.service.bpm.model;

import java.time.LocalDateTime;

/**
 * View of a document workflow task info row.
 */
public class DocWorkflowTaskInfoViewModel {

	/**
	 * Integer, so it can be null, unlike the int codes below, which read as 0 when unset.
	 */
	private Integer id;
	private int tenantCode;
	private int compCode;
	private Integer workflowCode;
	private Integer srcDocOwnCode;
	private Integer docOwnCode;
	/**
	 * Named procInstId here but procInstanceId in DocTaskStateViewModel, so mapping by property
	 * name must use each class's own spelling.
	 */
	private int procInstId;
	private Integer taskId;
	private Integer status;
	/**
	 * A primitive, so a missing session code reads as 0.
	 */
	private int sessionCode;
	private LocalDateTime dateTime;
	private String message;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public Integer getWorkflowCode() {
		return workflowCode;
	}

	public void setWorkflowCode(Integer workflowCode) {
		this.workflowCode = workflowCode;
	}

	public Integer getSrcDocOwnCode() {
		return srcDocOwnCode;
	}

	public void setSrcDocOwnCode(Integer srcDocOwnCode) {
		this.srcDocOwnCode = srcDocOwnCode;
	}

	public Integer getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(Integer docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public int getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(int procInstId) {
		this.procInstId = procInstId;
	}

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public int getSessionCode() {
		return sessionCode;
	}

	public void setSessionCode(int sessionCode) {
		this.sessionCode = sessionCode;
	}

	public LocalDateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
