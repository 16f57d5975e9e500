/*
 * Maps one row of doc_workflow_task_info by property access, one row per user task. Each row holds
 * the process instance id, the task and execution ids, the step and the codes of the documents
 * involved. Getters and setters are plain, so the caller sets every value except the id, which an
 * identity column fills on insert.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * A user task of a document's workflow process: the step, the task and execution ids, who handled it, when, and its status (1 pending, 2 completed, 4 ended by a change of the document).
 */
@Entity
@Table(name = "doc_workflow_task_info")
public class DocWorkflowTaskInfo implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private int tenantCode;
	private int compCode;
	/**
	 * Here workflowCode is an Integer and may be null, while procInstId is a primitive int; in
	 * DocWorkflowInfo it is the other way round. Code that copies values between the two must box
	 * and unbox them, and copying a null workflowCode into DocWorkflowInfo's int throws
	 * NullPointerException.
	 */
	private Integer workflowCode;
	private Integer workflowInfoOwnCode;
	private Integer srcDocOwnCode;
	private Integer docOwnCode;
	/**
	 * procInstId, exeId, stepCode and sessionCode are primitive. They default to 0 when unset, and
	 * a null in their column cannot be loaded into them.
	 */
	private int procInstId;
	/**
	 * taskId is an Integer and may stay null, unlike exeId.
	 */
	private Integer taskId;
	private int exeId;
	private int stepCode;
	private String taskDefKey;
	/**
	 * status, subType, userCode and roleCode are all Integer, so each can be null. A row may
	 * therefore name a role without a user, or a user without a role.
	 */
	private Integer status;
	private Integer subType;
	private Integer userCode;
	private Integer roleCode;
	private int sessionCode;
	/**
	 * dateTime, startDateTime and endDateTime are each stored through Hibernate's
	 * LocalDateTimeType without a time zone. Nothing here orders them or checks that endDateTime
	 * falls after startDateTime.
	 */
	private LocalDateTime dateTime;
	private LocalDateTime startDateTime;
	private LocalDateTime endDateTime;
	private String message;

	/**
	 * The id is null on a new task until the identity insert fills it; Hibernate uses that null to
	 * treat the task as unsaved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "Id", unique = true, nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "WorkflowCode")
	public Integer getWorkflowCode() {
		return workflowCode;
	}

	public void setWorkflowCode(Integer workflowCode) {
		this.workflowCode = workflowCode;
	}

	@Column(name = "WorkflowInfoOwnCode")
	public Integer getWorkflowInfoOwnCode() {
		return workflowInfoOwnCode;
	}

	public void setWorkflowInfoOwnCode(Integer workflowInfoOwnCode) {
		this.workflowInfoOwnCode = workflowInfoOwnCode;
	}

	@Column(name = "SrcDocOwnCode")
	public Integer getSrcDocOwnCode() {
		return srcDocOwnCode;
	}

	public void setSrcDocOwnCode(Integer srcDocOwnCode) {
		this.srcDocOwnCode = srcDocOwnCode;
	}

	@Column(name = "DocOwnCode")
	public Integer getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(Integer docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	@Column(name = "ProcInstId")
	public int getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(int procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "TaskId")
	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	@Column(name = "ExeId")
	public int getExeId() {
		return exeId;
	}

	public void setExeId(int exeId) {
		this.exeId = exeId;
	}

	@Column(name = "StepCode")
	public int getStepCode() {
		return stepCode;
	}

	public void setStepCode(int stepCode) {
		this.stepCode = stepCode;
	}

	/**
	 * taskDefKey is free text with no length, so generated DDL would give it JPA's default of 255
	 * characters.
	 */
	@Column(name = "TaskDefKey")
	public String getTaskDefKey() {
		return taskDefKey;
	}

	public void setTaskDefKey(String taskDefKey) {
		this.taskDefKey = taskDefKey;
	}

	@Column(name = "Status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "SubType")
	public Integer getSubType() {
		return subType;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	@Column(name = "UserCode")
	public Integer getUserCode() {
		return userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	@Column(name = "RoleCode")
	public Integer getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "SessionCode")
	public int getSessionCode() {
		return sessionCode;
	}

	public void setSessionCode(int sessionCode) {
		this.sessionCode = sessionCode;
	}

	@Column(name = "DateTime")
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	@Column(name = "StartDateTime")
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(LocalDateTime startDateTime) {
		this.startDateTime = startDateTime;
	}

	@Column(name = "EndDateTime")
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(LocalDateTime endDateTime) {
		this.endDateTime = endDateTime;
	}

	@Column(name = "Message")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
