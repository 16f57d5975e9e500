/*
 * Keeps a per-process tracking record in step with the workflow engine's process lifecycle. On a
 * process start it reads the execution's variables through ListenerUtils and works out the
 * workflow code, the document code and the acting user and role. It then inserts a DocWorkflowInfo
 * with status 1 and a start time. On a process completion it derives the same keys, loads that
 * record and marks it status 2 with an end time. Other event types are only logged, and because
 * isFailOnException returns true, any exception raised here fails the engine operation that fired
 * the event.
 */
package com.acme.document.service.bpm.activitiEventListeners;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.DocWorkflowInfo;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.docEventPublisher.DocInfo;
import com.acme.document.service.bpm.docworkflowinfo.DocWorkFlowInfoService;
import com.acme.document.service.bpm.model.CommonProcessVariableHolder;

import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.delegate.event.ActivitiEvent;
import org.activiti.engine.delegate.event.ActivitiEventListener;
import org.activiti.engine.impl.persistence.entity.VariableInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ProcessEngineEventListener implements ActivitiEventListener{
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcessEngineEventListener.class);
	
	
	@Autowired
	private DocWorkFlowInfoService docWorkFlowInfoService;
	
	@Autowired
	private ListenerUtils listenerUtils;
	
	@Autowired
	private TenantIdentity tenantIdentity;
	
	@Autowired
	private DateUtility dateUtility;
	
	@Autowired
	private WorkflowService workflowService;
	
	
	
	@Override
	public void onEvent(ActivitiEvent event) {
		LOGGER.debug(" In process Engine Created listener.");
		int workflowOwnCode = 0;
		CommonProcessVariableHolder holder;
		long  srcDocOwnCode = 0l;
		
		Map<String, VariableInstance>  varEntityMap = null;
		
		Integer startType = null;
		switch (event.getType()) {
			case PROCESS_STARTED:
				LOGGER.debug(" Process Execution Started.");
				
				 srcDocOwnCode = 0l;
				
				 startType = null;
				
				 varEntityMap = 	event.getEngineServices().getRuntimeService().getVariableInstances(event.getExecutionId());				
				 holder = listenerUtils.getCommonProcessVariables(varEntityMap);
				//Getting workflow own Code
				 workflowOwnCode = holder.getWorkflowOwnCode();	
				// The start step type chooses where the document code and the acting user come
				// from; the switch below unboxes it, so it must not be null.
				startType = listenerUtils.getStartStepType(workflowOwnCode);
				 
				// This is by default can changed in switch based on workflow start type
				 int userCode = tenantIdentity.getUserCode();
				 int roleCode = tenantIdentity.getCurrentSelectedRole();		
				
				// Only start type 1 ties the process to a source document, whose DocInfo supplies
				// the user and role; any other type keeps document code 0 and the logged-in user
				// and role from TenantIdentity.
				switch(startType)	{
				   case 1:
					   	//If workflow is start by creating new document entry.
						srcDocOwnCode = holder.getDocumentOwnCode();
						
						DocInfo docInfo = workflowService.getDocInfo(srcDocOwnCode);
						userCode  = docInfo.getUserCode();
						roleCode =  docInfo.getRoleCode();
						
				}

				DocWorkflowInfo info = new DocWorkflowInfo();
				info.setBranchCode(holder.getBranchCode());
				info.setCompCode(tenantIdentity.getCompCode());
				// The document code is narrowed to int, keeping only its low 32 bits, so it must
				// fit the int range to be stored unchanged.
				info.setDocOwnCode(new Long(srcDocOwnCode).intValue());
				info.setEndTime(null);
				// A non-numeric process instance id is stored as 0 instead of failing the start.
				try{
				info.setProcInstId(Integer.valueOf(event.getProcessInstanceId()));
				}catch (NumberFormatException ae) {
					info.setProcInstId(0);
				}
				info.setRoleCode(roleCode);
				info.setSessionCode(tenantIdentity.getLogCode());
				info.setStartTime(dateUtility.getLocalDateTime());
				// Status 1 marks a running process; the completion branch changes it to 2.
				info.setStatus(1);
				info.setTenantCode(tenantIdentity.getTenantCode());
				info.setUserCode(userCode);
				info.setWorkflowCode(workflowOwnCode);
				
				docWorkFlowInfoService.addDocWorkflowInfo(info);
				
				
				LOGGER.debug(" Event Type " + event.getType());
				LOGGER.debug(" Proc Def Id : " + event.getProcessDefinitionId());
				LOGGER.debug(" Proc Instance Id : " + event.getProcessInstanceId());
				LOGGER.debug(" Execution Id : " + event.getExecutionId());
				LOGGER.debug(" PROCESS_STARTED in ProcessEngineEventListener");
				
				break;
				
			case PROCESS_COMPLETED:
				
				srcDocOwnCode = 0l;
				
				 startType = null;
				
				 varEntityMap = 	event.getEngineServices().getRuntimeService().getVariableInstances(event.getExecutionId());
				 holder = listenerUtils.getCommonProcessVariables(varEntityMap);
				//Getting workflow own Code
				 workflowOwnCode = holder.getWorkflowOwnCode();		
				
				startType = listenerUtils.getStartStepType(workflowOwnCode);		
				
				// Mirrors the start branch so the lookup uses the same document code: the holder's
				// value for start type 1, otherwise 0.
				switch(startType)	{
				   case 1:
					   	//If workflow is start by creating new document entry.
						srcDocOwnCode = holder.getDocumentOwnCode();
						break;
				}
				
				// The record is found by document code, workflow code and the execution id parsed
				// as int; unlike the start branch, a non-numeric id throws NumberFormatException
				// here.
				DocWorkflowInfo docworkflow = docWorkFlowInfoService.getDocWorkflowInfo(new Long(srcDocOwnCode).intValue(), workflowOwnCode
						,Integer.parseInt(event.getExecutionId()));
				if(docworkflow != null){
					docworkflow.setStatus(2);
					docworkflow.setEndTime(dateUtility.getLocalDateTime());
					docWorkFlowInfoService.updateDocWorkflowInfo(docworkflow);
					LOGGER.debug(" Event Type " + event.getType());
					LOGGER.debug(" Proc Def Id : " + event.getProcessDefinitionId());
					
					LOGGER.debug(" Proc Instance Id : " + event.getProcessInstanceId());
					LOGGER.debug(" Execution Id : " + event.getExecutionId());
					LOGGER.debug(" PROCESS_COMPLETED in ProcessEngineEventListener");
				}else{
					// With no matching record the exception reaches the engine and the process
					// completion does not go through.
					throw new ActivitiException("Inconsistant Data to complete workflow process");
				}
				
				break;
			default:
				LOGGER.debug(" Event Type " + event.getType());
				LOGGER.debug(" Proc Def Id : " + event.getProcessDefinitionId());
				LOGGER.debug(" Proc Instance Id : " + event.getProcessInstanceId());
				LOGGER.debug(" Execution Id : " + event.getExecutionId());
				LOGGER.debug(" Default in ProcessEngineEventListener");

		}
	}

	@Override
	public boolean isFailOnException() {
		return true;
	}
	

}
