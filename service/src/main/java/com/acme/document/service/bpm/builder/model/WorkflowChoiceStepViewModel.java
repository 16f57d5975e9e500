/*
 * Represents one branch of a choice step: the codes identifying the branch, its step and its
 * workflow, a name and condition expression, the next step code, and the steps nested under the
 * branch. Because steps holds WorkflowStepViewModel objects, which in turn hold lists of choices,
 * the two types nest to form a tree.
 */
package com.acme.document.service.bpm.builder.model;

import java.util.List;

/**
 * This class is view model for choice step configured as part of the BPMN model
 *
 */
public class WorkflowChoiceStepViewModel {

	private int choiceCode;
	private int stepCode;
	private int workflowOwnCode;
	private String name;
	private String conditionExpression;
	/**
	 * A plain int, so an unset next step reads 0 rather than null, unlike
	 * WorkflowStepViewModel.nextStepCode.
	 */
	private int nextStepCode;
	private List<WorkflowStepViewModel> steps;

	public int getStepCode() {
		return stepCode;
	}

	public int getChoiceCode() {
		return choiceCode;
	}

	public void setChoiceCode(int choiceCode) {
		this.choiceCode = choiceCode;
	}

	public void setStepCode(int stepCode) {
		this.stepCode = stepCode;
	}

	public int getWorkflowOwnCode() {
		return workflowOwnCode;
	}

	public void setWorkflowOwnCode(int workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConditionExpression() {
		return conditionExpression;
	}

	public void setConditionExpression(String conditionExpression) {
		this.conditionExpression = conditionExpression;
	}

	public int getNextStepCode() {
		return nextStepCode;
	}

	public void setNextStepCode(int nextStepCode) {
		this.nextStepCode = nextStepCode;
	}

	public List<WorkflowStepViewModel> getSteps() {
		return steps;
	}

	public void setSteps(List<WorkflowStepViewModel> steps) {
		this.steps = steps;
	}
}
