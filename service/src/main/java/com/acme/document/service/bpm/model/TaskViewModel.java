/*
 * Copies the attributes of one open or completed workflow engine task into plain fields. These
 * include id, name, assignee and owner, timing, execution and definition ids, priority and tenant,
 * plus a map of its process variables and a completed flag. It holds no logic of its own.
 */
package com.acme.document.service.bpm.model;

import java.util.Date;
import java.util.Map;

/**
 * View of a workflow engine task (open or completed) with its process variables.
 */
public class TaskViewModel {

	/**
	 * Engine ids stay Strings here, unlike the Integer task ids in TaskMgmtVm and
	 * DocTaskStateViewModel.
	 */
	private String id;
	private String name;
	private String description;
	private String assignee;
	private String owner;
	private String category;
	/**
	 * Times use java.util.Date, while the other view models use LocalDateTime. Date is mutable,
	 * and the getters return the held instance.
	 */
	private Date createTime;
	private Date dueDate;
	private String executionId;
	private String formKey;
	private String parentTaskId;
	/**
	 * A primitive, so an unset priority reads as 0.
	 */
	private int priority;
	private String processDefinitionId;
	private String taskDefinitionKey;
	private String tenantId;
	/**
	 * Values are typed Object, so readers must cast each one to its actual type.
	 */
	private Map<String, Object> processVariables;
	/**
	 * The accessors are getCompleted and setCompleted, so bean mapping names the property
	 * completed. It is false when never set.
	 */
	private boolean completed;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getParentTaskId() {
		return parentTaskId;
	}

	public void setParentTaskId(String parentTaskId) {
		this.parentTaskId = parentTaskId;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	public String getTaskDefinitionKey() {
		return taskDefinitionKey;
	}

	public void setTaskDefinitionKey(String taskDefinitionKey) {
		this.taskDefinitionKey = taskDefinitionKey;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Map<String, Object> getProcessVariables() {
		return processVariables;
	}

	public void setProcessVariables(Map<String, Object> processVariables) {
		this.processVariables = processVariables;
	}

	public boolean getCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
}
