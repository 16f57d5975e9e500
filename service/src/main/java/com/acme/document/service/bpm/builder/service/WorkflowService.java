/*
 * Declares workflow builder operations reached by workflow own code. They cover cache keys,
 * listing, navigation and the highest own code; adding, updating and deleting workflows and steps;
 * changing cancel, active and deploy state; and reading start-step attributes, user tasks,
 * document info and lookup maps. Implementations are not part of this type, so behaviour beyond
 * these signatures is defined by them.
 */
package com.acme.document.service.bpm.builder.service;

import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepChoice;
import com.acme.document.data.model.CacheIdentity;
import com.acme.document.service.bpm.builder.model.WorkflowViewModel;
import com.acme.document.service.bpm.docEventPublisher.DocInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface WorkflowService {

	public CacheIdentity createCacheIdentityForWorkflow(Integer aOwnCode);

	public List<WorkflowViewModel> getWorkFlowList();

	public int getWorkflowMaxOwnCode();

	public int getNevigationWiseWorkflowOwnCode(Integer aOwnCode, Navigation aNavigation);

	/**
	 * Same signature as the private helper in WorkflowCacheableServiceImpl that links a choice to
	 * the steps under it.
	 */
	public WorkflowStepChoice getWorkflowChoiceStepDetails(WorkflowStepChoice aWorkflowChoice,
			Set<WorkflowStep> aWorkflowSet);

	/**
	 * Returns a view model rather than the entity, with the operation chosen by aOperationType.
	 */
	public WorkflowViewModel performAction(Workflow aWf, OperationType aOperationType, int aUserCode, String aRemark);

	public Workflow addWorkFlow(Workflow aWf, String aLogInUser);

	public void addWorkFlowStepEntity(WorkflowStep aWfStepEnt, int aWfOwnCode);

	public Workflow updateWorkFlow(Workflow aWf, int aUserCode, String aRemark);

	public void deleteWorkFlow(int aOwnCode, String aRemark);

	/**
	 * aOperation selects which direction of the cancel or restore change applies.
	 */
	public boolean cancelRestoreWorkFlow(int aOwnCode, OperationType aOperation);

	public boolean activeDeactiveWorkFlow(int aOwnCode, OperationType aOperation);

	public Workflow getWorkFlowById(Integer aOwnCode);
	
	public List<Workflow> getWorkflowListFromDocumentOperation(Long documentCode, OperationType operationType);
	
	public WorkflowStep getUserTaskByTaskDefKeyRecusively (int aWorkflowCode, String aUserTaskCode , int refTaskCode);
	
	public Integer getIntStartStepAttributes(int aWorkflowCode, int aStatusCode , String aDefaultPriority );
	
	public String getStringStartStepAttributes(int aWorkflowCode, int aStatusCode , String aDefaultPriority );
	
	/**
	 * The flags are boxed Boolean, so callers may pass null; its meaning is left to the
	 * implementation.
	 */
	public boolean updateWorkFlowSetFlags(int aOwnCode, Boolean aDeployFlag, Boolean aActiveFlag, String userName,
			String aRemark);

	public boolean updateWorkFlowAfterDeployment(Workflow aWf, String aDeploymentId);
	
	public DocInfo getDocInfo(Long aDocCode);

	
	/**
	 * Each list element maps a string key to a map of string fields.
	 */
	List<Map<String, Map<String, String>>> getWorkflowList(RequestDataShort requestData);

	public Map<Integer, String> getWorkFlowCategoryList();

	public Map<Integer, String> getWorkFlowListByCategory(String aCategory);

	public Map<Integer, String> getWorkFlowTaskList(Integer aWorkFlowOwnCode);

	public List<HashMap<String, Object>> getListOfWorkflowWithUnPassedDocCount(Integer aCompCode, String aUserTaskId,
			Integer aRolCode, Integer aRoleCode);
}
