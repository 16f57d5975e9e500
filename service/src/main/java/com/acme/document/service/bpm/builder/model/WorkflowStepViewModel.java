/*
 * Describes one step of a workflow model: identity codes, a StepTypes kind, an optional
 * WorkflowStartTypes, links to other steps by code, a string attribute map, and lists of outcomes,
 * notifications and choices. Steps refer to each other through parentStepCode, goToStepCode and
 * nextStepCode rather than object references, while choices hold WorkflowChoiceStepViewModel
 * objects that nest further steps. Apart from attribute lookup, the class only stores values.
 */
package com.acme.document.service.bpm.builder.model;

import java.util.List;
import java.util.Map;

/**
 * This class is view model for a step configured as part of the BPMN model
 */
public class WorkflowStepViewModel {

	private Integer workflowOwnCode;
	private int tenantCode;
	private int compCode;
	private int stepCode;
	/**
	 * The step links and choice codes are boxed Integers, so an absent link reads null; stepCode,
	 * tenantCode and compCode are int and read 0 when unset.
	 */
	private Integer parentStepCode;
	private Integer goToStepCode;
    private String name;
    private String description;
    private Integer choiceCode;
    private Integer choiceStepCode;
    
	private Integer nextStepCode;
	private StepTypes stepType;
	private WorkflowStartTypes startType;
	/**
	 * Typed as Object, so whatever is stored here must be cast by the code that reads it.
	 */
	private Object subProcess;
	/**
	 * Held by reference, so changes made through the map from getAttributes are seen by
	 * getStepAttributeValue.
	 */
	private Map<String,String> attributes;
	private List<WorkflowStepOutComeViewModel> outComes;
	private List<WorkflowStepNotificationViewModel> notifications;
	private List<WorkflowChoiceStepViewModel> choices;
	
    
    public Integer getWorkflowOwnCode() {
		return workflowOwnCode;
	}

	public void setWorkflowOwnCode(Integer workflowOwnCode) {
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

	public StepTypes getStepType() {
		return stepType;
	}

	public void setStepType(StepTypes stepType) {
		this.stepType = stepType;
	}

	public Integer getParentStepCode() {
		return parentStepCode;
	}

	public void setParentStepCode(Integer parentStepCode) {
		this.parentStepCode = parentStepCode;
	}

	public Integer getChoiceCode() {
		return choiceCode;
	}

	public void setChoiceCode(Integer choiceCode) {
		this.choiceCode = choiceCode;
	}

	public Integer getChoiceStepCode() {
		return choiceStepCode;
	}

	public void setChoiceStepCode(Integer choiceStepCode) {
		this.choiceStepCode = choiceStepCode;
	}

	public Object getSubProcess() {
		return subProcess;
	}

	public void setSubProcess(Object subProcess) {
		this.subProcess = subProcess;
	}

	
	
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public List<WorkflowStepOutComeViewModel> getOutComes() {
		return outComes;
	}

	public void setOutComes(List<WorkflowStepOutComeViewModel> outComes) {
		this.outComes = outComes;
	}

	/**
	 * Looks the name up directly in attributes and returns null for an unknown key; attributes
	 * must be set first, since a null map makes the lookup throw.
	 */
	public String getStepAttributeValue(String attributeName){
		    return this.attributes.get(attributeName);
	}

	public WorkflowStartTypes getStartType() {
		return startType;
	}

	public void setStartType(WorkflowStartTypes startType) {
		this.startType = startType;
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

	

	public Integer getGoToStepCode() {
		return goToStepCode;
	}

	public void setGoToStepCode(Integer goToStepCode) {
		this.goToStepCode = goToStepCode;
	}
	
	public List<WorkflowStepNotificationViewModel> getNotifications() {
		return notifications;
	}

	public void setNotifications(List<WorkflowStepNotificationViewModel> notifications) {
		this.notifications = notifications;
	}


	public List<WorkflowChoiceStepViewModel> getChoices() {
		return choices;
	}

	public void setChoices(List<WorkflowChoiceStepViewModel> choices) {
		this.choices = choices;
	}
	
	public Integer getNextStepCode() {
		return nextStepCode;
	}

	/**
	 * Whatever is passed as nextShapeId becomes nextStepCode; null is accepted and clears the
	 * link.
	 */
	public void setNextStepCode(Integer nextShapeId) {
		this.nextStepCode = nextShapeId;
	}

}
