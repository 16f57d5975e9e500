/*
 * Holds one workflow step outcome as a mutable bean whose eleven fields each have a plain getter
 * and setter with no range or null checks. Since equals and hashCode are not overridden, two
 * instances carrying the same workflowCode, stepCode and outcomeCode still compare unequal and
 * hash apart.
 */
package com.acme.document.service.bpm.builder.model;

/**
 * An outcome of a workflow step, as kept in WorkflowStepOutcomeId.
 */
public class WorkflowStepOutComeViewModel {

	private int workflowCode;
	private int stepCode;
	private int outcomeCode;
	private String name;
	private String description;
	/**
	 * Stored as text only; no evaluation or syntax check happens here.
	 */
	private String expression;
	private String processVariableName;
	/**
	 * blockNo, fieldNo and fieldType accept any int, including negatives, and read 0 on a new
	 * instance.
	 */
	private int blockNo;
	private int fieldNo;
	private int fieldType;
	/**
	 * Defaults to false, so a fresh instance reports isVisible() as false until setVisible(true)
	 * is called.
	 */
	private boolean visible;

	public int getWorkflowCode() {
		return workflowCode;
	}

	public void setWorkflowCode(int workflowCode) {
		this.workflowCode = workflowCode;
	}

	public int getStepCode() {
		return stepCode;
	}

	public void setStepCode(int stepCode) {
		this.stepCode = stepCode;
	}

	public int getOutcomeCode() {
		return outcomeCode;
	}

	public void setOutcomeCode(int outcomeCode) {
		this.outcomeCode = outcomeCode;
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

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getProcessVariableName() {
		return processVariableName;
	}

	public void setProcessVariableName(String processVariableName) {
		this.processVariableName = processVariableName;
	}

	public int getBlockNo() {
		return blockNo;
	}

	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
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
