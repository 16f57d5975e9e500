/*
 * Reads workflow history from the Activiti engine of the current tenant. Every method first
 * returns null for a null id. It then returns null when workflow is disabled for the tenant key
 * held in TenantContext. Only after both checks does it query the history service of the engine
 * that ProcessEngineProvider gives for that key. The overloads that take tenantId use it only as
 * an extra query filter; the engine is still chosen by the context key. Each query uses
 * singleResult, which yields null when nothing matches, and loads process variables along with the
 * result.
 */
package com.acme.document.service.bpmWrapper;

import com.acme.common.core.component.TenantContext;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.document.service.bpm.config.ProcessEngineProvider;

import java.util.Map;
import java.util.stream.Collectors;

import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.task.TaskInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class HistoryWrapperService {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(HistoryWrapperService.class);

	/**
	 * Looks up one historic task instance by id and returns it as TaskInfo with its process
	 * variables loaded.
	 */
	public TaskInfo GetTaskInfo(final String taskId) {
		if (taskId == null) {
			return null;
		}
		// The tenant key read here both gates the call and selects the engine, so the calling
		// thread's TenantContext must already be set.
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}

		return ProcessEngineProvider.getProcessEngine(tenantIdX).getHistoryService()
				.createHistoricTaskInstanceQuery().taskId(taskId)
				.includeProcessVariables().singleResult();
	}

	/**
	 * Performs the same lookup as the one-argument form, but the task's tenant id must also equal
	 * tenantId; a task stored under another tenant gives null.
	 */
	public TaskInfo GetTaskInfo(final String taskId, final String tenantId) {
		if (taskId == null) {
			return null;
		}
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}

		return ProcessEngineProvider.getProcessEngine(tenantIdX).getHistoryService()
				.createHistoricTaskInstanceQuery().taskId(taskId)
				.taskTenantId(tenantId).includeProcessVariables()
				.singleResult();
	}

	/**
	 * Returns the historic process instance with its variables, found by process instance id
	 * alone.
	 */
	public HistoricProcessInstance getProcessInstanceWithProcessVariables(
			final String processInstId) {
		if (processInstId == null) {
			return null;
		}
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}

		return ProcessEngineProvider.getProcessEngine(tenantIdX).getHistoryService()
				.createHistoricProcessInstanceQuery()
				.processInstanceId(processInstId).includeProcessVariables()
				.singleResult();
	}

	/**
	 * Adds a tenant filter to the lookup above, so an instance of another tenant gives null even
	 * when the id matches.
	 */
	public HistoricProcessInstance getProcessInstanceWithProcessVariables(
			final String processInstId, final String tenantId) {
		if (processInstId == null) {
			return null;
		}
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		return ProcessEngineProvider.getProcessEngine(tenantIdX).getHistoryService()
				.createHistoricProcessInstanceQuery()
				.processInstanceId(processInstId)
				.processInstanceTenantId(tenantId)
				.includeProcessVariables().singleResult();
	}

	/**
	 * Returns variables as strings via toString, e.g. Integer 5 becomes "5". A variable whose value
	 * is null is left out. Returns null, not an empty map, when the instance is missing.
	 */
	public Map<String, String> getProcessVariables(final String processInstId) {
		if (processInstId == null) {
			return null;
		}
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		HistoricProcessInstance historyProcessInstance = ProcessEngineProvider
				.getProcessEngine(tenantIdX).getHistoryService()
				.createHistoricProcessInstanceQuery()
				.processInstanceId(processInstId).includeProcessVariables()
				.singleResult();

		if (historyProcessInstance == null) {
			return null;
		}
		Map<String, Object> m = historyProcessInstance.getProcessVariables();
		if(m!=null) {
			// Null values must be dropped first because Collectors.toMap rejects them. Keys come
			// from an existing map, so toMap never meets a duplicate key.
			Map<String, String> res = m.entrySet().stream().filter(e -> e.getValue() != null)
		    .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().toString()));
			return res;
		}
		
		// Null is also returned when the instance carries no variable map.
		return null;
	}

	/**
	 * Works like getProcessVariables, with the same string conversion and null cases, but the
	 * instance must also belong to tenantId.
	 */
	public Map<String, String> getProcessVariables(final String processInstId, final String tenantId) {
		if (processInstId == null) {
			return null;
		}
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		HistoricProcessInstance historyProcessInstance = ProcessEngineProvider
				.getProcessEngine(tenantIdX).getHistoryService()
				.createHistoricProcessInstanceQuery()
				.processInstanceId(processInstId).processInstanceTenantId(tenantId).includeProcessVariables()
				.singleResult();

		if (historyProcessInstance == null) {
			return null;
		}
		Map<String, Object> m = historyProcessInstance.getProcessVariables();
		if(m!=null) {
			Map<String, String> res = m.entrySet().stream().filter(e -> e.getValue() != null)
		    .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().toString()));
			return res;
		}
		
		return null;
	}
}
