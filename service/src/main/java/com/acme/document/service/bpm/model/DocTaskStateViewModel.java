/*
 * Carries one task's state within a document's process instance, together with the user, holder
 * and role linked to it. It holds no logic, only getter and setter pairs over the fields below.
 */
package com.acme.document.service.bpm.model;

import java.time.LocalDateTime;

/**
 * State of one task of a document's process instance, with the user who holds it.
 */
public class DocTaskStateViewModel {

	/**
	 * The workflow and document codes are Integer and can be null when no value was set.
	 */
	private Integer workflowOwnCode;
	private Integer docOwnCode;
	private Integer srcDocOwnCode;
	/**
	 * A primitive, so an unset process instance id reads as 0 rather than null. userCode,
	 * holderCode and roleCode behave the same way.
	 */
	private int procInstanceId;
	private Integer taskId;
	private String taskName;
	private String taskDescription;
	/**
	 * status and subType are Integer, so a missing value stays null; check for null before
	 * unboxing to int, or NullPointerException is thrown.
	 */
	private Integer status;
	private Integer subType;
	private String message;
	/**
	 * A local date and time with no zone or offset attached.
	 */
	private LocalDateTime dateTime;
	private int userCode;
	private String login;
	private int holderCode;
	/**
	 * The accessor pair is getHodlerName and setHodlerName, so bean-based mapping, such as JSON
	 * keys or column aliases, sees this property as hodlerName.
	 */
	private String hodlerName;
	private int roleCode;
	private String roleName;

	public Integer getWorkflowOwnCode() {
		return workflowOwnCode;
	}

	public void setWorkflowOwnCode(Integer workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}

	public Integer getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(Integer docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public Integer getSrcDocOwnCode() {
		return srcDocOwnCode;
	}

	public void setSrcDocOwnCode(Integer srcDocOwnCode) {
		this.srcDocOwnCode = srcDocOwnCode;
	}

	public int getProcInstanceId() {
		return procInstanceId;
	}

	public void setProcInstanceId(int procInstanceId) {
		this.procInstanceId = procInstanceId;
	}

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSubType() {
		return subType;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public LocalDateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public int getHolderCode() {
		return holderCode;
	}

	public void setHolderCode(int holderCode) {
		this.holderCode = holderCode;
	}

	public String getHodlerName() {
		return hodlerName;
	}

	public void setHodlerName(String hodlerName) {
		this.hodlerName = hodlerName;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
