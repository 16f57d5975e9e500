/*
 * Declares lookups the workflow engine needs, keyed by workflow own code and step code. It returns
 * names and entries, start templates, the own codes to start for a tenant and company, step
 * attributes as text or integer, outcomes and notifications.
 */
package com.acme.document.service.bpm.builder.service;

import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepNotification;
import com.acme.document.core.persistence.document.WorkflowStepOutcome;
import com.acme.document.service.bpm.builder.model.WorkflowStartTemplateHolder;

import java.util.List;
import java.util.Set;

/**
 * This interface shall expose API to help workflow engine to
 * execute complete workflow.
 *
 */
public interface WorkflowUtilityService {

	String getWorkflowName(int ownCode);

	Workflow getWorkflowEntry(int ownCode);

	List<WorkflowStartTemplateHolder> getWorkflowStartTemplateHolderList();

	Set<Integer> getWorkflowOwnCodesToStart(int  tenantCode , int compCode);

	String getWorkflowStepAttribute(int workflowOwnCode , int stepCode, String attributeName);
	
	Integer getWorkflowStepAttributeIntValue(int workflowOwnCode , int stepCode, String attributeName);

	List<WorkflowStepOutcome> getWorkflowStepOutcomes(int workflowOwnCode , int stepCode);

	List<WorkflowStepNotification> getStepnotificationsList(int workflowOwnCode, int stepCode);

	/**
	 * This overload narrows notifications to the move from currentStepCode to nextStepCode.
	 */
	List<WorkflowStepNotification> getStepnotificationsList(int workflowOwnCode ,int currentStepCode, int nextStepCode);
	
	WorkflowStep getWorkflowStepEntry(int aWorkflowCode, int aSequence);


}
