/*
 * Holds a mutable copy of a workflow's header fields, plus its steps, start step, attributes and
 * process variables, for use outside the persistence layer. The entity constructor copies only the
 * scalar header values from a Workflow: own and tenant code come from its composite id, the rest
 * directly from the entity. Steps, start step, attributes and process variables stay null until
 * their setters are called. getWorkflowStepById searches the steps list, so that list must be set
 * before it is called.
 */
package com.acme.document.service.bpm.builder.model;

import com.acme.document.core.persistence.document.Workflow;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public class WorkflowViewModel {


	/**
	 * ownCode is an Integer, so it is null in a model built with the no-arg constructor, while the
	 * int codes below default to zero.
	 */
	private Integer ownCode;
	private int tenantCode;
	private int compCode;
	private int applicationCode;
	private String implementationId;
	private String name;
	private String description;
	private String category;
	/**
	 * Left null by both constructors; callers fill it with setSteps.
	 */
	private List<WorkflowStepViewModel> steps;
	private WorkflowStepViewModel startStep;
	
	private Map<String,String> attributes;
	
	private List<ProcessVariableViewModel> processVariables;
	private boolean cancelFlag;
	
	/**
	 * Filled from the entity's getVersionNo() in the entity constructor.
	 */
	private int versoinNo;

	private boolean deployFlag;
	private boolean activeFlag;
	
	private LocalDateTime deploymentDateTime;
	
	public WorkflowViewModel() {
	}

	/**
	 * entity.getId() is dereferenced twice, so both the entity and its id must be non-null; the
	 * step, attribute and variable collections are not copied here.
	 */
	public WorkflowViewModel(Workflow entity) {
		setOwnCode(entity.getId().getOwnCode());
		setTenantCode(entity.getId().getTenantCode());
		setCompCode(entity.getCompCode());
		setImplementationId(entity.getImplementationId());
		setName(entity.getName());
		setDescription(entity.getDescription());
		setCategory(entity.getCategory());
		setCancelFlag(entity.isCancelFlag());
		setDeployFlag(entity.isDeployFlag());
		setActiveFlag(entity.isActiveFlag());
		setVersoinNo(entity.getVersionNo());
		setDeploymentDateTime(entity.getDeploymentDateTime());
		setApplicationCode(entity.getApplicationCode());
	}

	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public List<WorkflowStepViewModel> getSteps() {
		return steps;
	}

	public void setSteps(List<WorkflowStepViewModel> steps) {
		this.steps = steps;
	}

	public List<ProcessVariableViewModel> getProcessVariables() {
		return processVariables;
	}

	public void setProcessVariables(List<ProcessVariableViewModel> processVariables) {
		this.processVariables = processVariables;
	}

	/**
	 * Returns the first step whose step code equals id, or null when none matches; steps must
	 * already be set, because steps.stream() on a null list throws a NullPointerException.
	 */
	public WorkflowStepViewModel getWorkflowStepById(int id) {
		return steps.stream().filter(s -> s.getStepCode() == id).findFirst().orElse(null);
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImplementationId() {
		return implementationId;
	}

	public void setImplementationId(String implementationId) {
		this.implementationId = implementationId;
	}

	public WorkflowStepViewModel getStartStep() {
		return startStep;
	}

	public void setStartStep(WorkflowStepViewModel startStep) {
		this.startStep = startStep;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getVersoinNo() {
		return versoinNo;
	}

	public void setVersoinNo(int versoinNo) {
		this.versoinNo = versoinNo;
	}

	public boolean isDeployFlag() {
		return deployFlag;
	}

	public void setDeployFlag(boolean deployFlag) {
		this.deployFlag = deployFlag;
	}

	public boolean isActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public LocalDateTime getDeploymentDateTime() {
		return deploymentDateTime;
	}

	public void setDeploymentDateTime(LocalDateTime deploymentDateTime) {
		this.deploymentDateTime = deploymentDateTime;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}
	
	
}
