/*
 * Routes task lookups, task completion and task creation to the Activiti engine of the current
 * tenant, but only when that tenant has workflow enabled. Every method reads the tenant key from
 * TenantContext and asks MasterCommonDataSourceService whether workflow is on for it. If workflow
 * is off, the method logs at debug level and returns null or does nothing. Otherwise it takes the
 * tenant's engine from ProcessEngineProvider and calls its TaskService, so a null task can mean
 * either a disabled tenant or no matching task.
 */
package com.acme.document.service.bpmWrapper;

import com.acme.common.core.component.TenantContext;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.document.service.bpm.config.ProcessEngineProvider;

import java.util.List;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * This class is used to provide the GateWay in between call to ACTIVITI PROJECT and CHECK THE given Specific Program has  WORKFLOW ENABLED
 *
 */


@Service
public class TaskServiceWrapperService {

	private static final Logger LOGGER = LoggerFactory.getLogger(TaskServiceWrapperService.class);
		
	/**
	 * Narrows by definition, instance and execution together; singleResult gives null when nothing
	 * matches and throws an Activiti exception if more than one task matches.
	 */
	public Task getTask(String processDefinitionId, String processInstanceId, String executionId)
	{
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		return  ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().createTaskQuery()
	            .processDefinitionId(processDefinitionId)
	            .processInstanceId(processInstanceId)
	            .executionId(executionId).singleResult();
		
	}
	
	/**
	 * Same lookup without the definition filter, so the instance and execution pair alone must
	 * identify at most one task.
	 */
	public Task getTask(String processInstanceId, String executionId)
	{
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		return  ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().createTaskQuery()
	            .processInstanceId(processInstanceId)
	            .executionId(executionId).singleResult();
		
	}
	
	/**
	 * The numeric id is turned into its decimal string, so 42 is queried as "42", because Activiti
	 * task ids are strings.
	 */
	public Task getTask(int taskId)
	{
		
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		return  ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().createTaskQuery()
	            .taskId(Integer.toString(taskId)).singleResult();
		
	}
	
	
	/**
	 * On a disabled tenant this returns silently, so callers cannot tell a skipped completion from
	 * a finished one.
	 */
	public void  completeTask(String taskId)
	{
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return ;
		}
		
		 ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().complete(taskId);
		
		
	}
	
	public void completeTask(String taskId, Map<String, Object> variables)
	{
		
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return;
		}
		
		 ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().complete(taskId, variables);
	}
	
	/**
	 * Unlike the other completions, this one runs in a document transaction that rolls back on any
	 * Exception; that takes effect only when it is called through the Spring proxy.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class,readOnly=false)
	public void completeTask(String taskId ,Map<String, Object> variables, boolean localScope) {
		
		
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return ;
		}

		 ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().complete(taskId, variables, localScope);
		
	}

	/**
	 * Returns null when workflow is disabled and an empty list when the user has no assigned
	 * tasks.
	 */
	public List<Task> getTask(String userId, int branchCode)
	{
		
		String tenantIdX = TenantContext.getSProgramKey();
		
		final boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		 final TaskQuery q = ProcessEngineProvider.getProcessEngine(tenantIdX)
				.getTaskService().createTaskQuery()
	            .taskAssignee(userId);
		 
		 // A branchCode of 0 or below means no branch filter: branchCode 0 lists every task
		 // assigned to userId, while 12 keeps only tasks whose branchCode process variable equals
		 // 12.
		 if(branchCode >0)
		 {
		 q.processVariableValueEquals("branchCode", branchCode);
		 }
		  return q.list();
		
	}

	public Task getTask(String taskId)
	{
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		// includeProcessVariables loads the process variables into the returned task, so callers
		// can read them without a second query.
		return  ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().createTaskQuery().taskId(taskId).includeProcessVariables().singleResult();
	}


	/**
	 * newTask only builds a task object in memory; this method does not store it in the engine.
	 */
	public Task createManualTask()
	{
		String tenantIdX = TenantContext.getSProgramKey();
		
		boolean isWorkFlowEnabled = MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX);
		if(!isWorkFlowEnabled){
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		return ProcessEngineProvider.getProcessEngine(tenantIdX).getTaskService().newTask();
	}


}
