/*
 * Completes the Activiti user task linked to a document and then records the completion in that
 * document's workflow task entry. The one method loads the task entry by process instance id and
 * task id. It then finds the workflow step whose user task matches the Activiti task's definition
 * key and evaluates one expression per step outcome against the document. The results are passed
 * as variables when the task is completed. The document own code is set on DocumentSpelService
 * before any outcome is evaluated, and all work runs in one document transaction.
 */
package com.acme.document.service.bpm.tasks;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepOutcomeId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.docworkflowinfo.DocWorkflowTaskInfoService;
import com.acme.document.service.bpm.model.ProcessVariableHolder;
import com.acme.document.service.bpm.spelUtility.DocumentSpelService;
import com.acme.document.service.bpm.spelUtility.ExpressionParserConvertor;
import com.acme.document.service.bpm.spelUtility.SpelEvaluatorService;
import com.acme.document.service.bpmWrapper.TaskServiceWrapperService;

import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskCompletionService extends BaseTransactionServiceForDocument {
	
	private static final Logger LOGGER = LoggerFactory
			.getLogger(TaskCompletionService.class);
	
	@Autowired
	private WorkflowService workflowService;
	
	@Autowired
	private DocWorkflowTaskInfoService docWorkflowTaskInfoService;
	
	@Autowired
	private DocumentSpelService  documentSpelService;
	
	@Autowired
	private SpelEvaluatorService  spelEvaluatorService;
	
	@Autowired
	private TaskServiceWrapperService  taskServiceWrapperService;
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private DateUtility  dateUtility;
	
	/**
	 * rollbackFor Exception makes checked exceptions roll back as well, so a failure while
	 * completing the task or saving the entry undoes the whole call. The method returns quietly,
	 * with only a debug log, when no task entry exists, when taskId is null, or when task is null.
	 */
	@Transactional(value = "transactionManagerForDocument",rollbackFor =  Exception.class)
	public void completeWorkFlowTaskIfAnyUsingActivitiTask(final Long ownCode,final Integer processInstId,final Integer taskId,Task task) {
			DocWorkflowTaskInfo  docWorkflowTaskInfo  =   docWorkflowTaskInfoService.getDocWorkflowTaskInfo(processInstId, taskId);
			if(docWorkflowTaskInfo== null){
				LOGGER.debug(" Unable to get any document workflow task entry. Exiting  completeWorkFlowTaskIfAny");	
				return;
			}
			// The workflow code comes from the stored task entry and not from the caller; it picks
			// the workflow whose steps are searched below.
			Integer workflowOwnCode =   docWorkflowTaskInfo.getWorkflowCode();
			LOGGER.debug(" In completeWorkFlowTaskIfAny() for Activiti BPM task (if any) completion for  doc own Code : {} ",ownCode);	
			if(taskId == null){
				LOGGER.debug(" No Task is associated with this document. Exiting  completeWorkFlowTaskIfAny");
				return;	
			}
			if(task==null){
				LOGGER.debug(" Invalid task id . Unalble to find the specified task with Id {}",taskId);
				return;
			}
            LOGGER.debug("WorkflowId ::{} ", workflowOwnCode);
            LOGGER.debug("askDefKey :: {} ", task.getTaskDefinitionKey());
            // The step found here supplies the outcome list that is turned into task variables.
            WorkflowStep  workflowStep = workflowService.getUserTaskByTaskDefKeyRecusively(workflowOwnCode, task.getTaskDefinitionKey(), 1);
            // This is set before the stream below so that each outcome expression is evaluated for
            // this document.
            documentSpelService.setDocumentOwnCOde(ownCode);
            // Each step outcome becomes a process variable whose value is evaluated from the document field
            Map<String,Object> evaluatedStepOutcomes = workflowStep.getWorkflowStepOutcomes()
				.stream()
				.map(o -> {
					 WorkflowStepOutcomeId id = o.getId();
					 int fieldNo = id.getFieldNo();
					 String expression= null;
					 // The field type chooses the expression form: 1 gives DF(n) and 2 gives
					 // LFD(n), both using the field number. 3 gives PTF(b), using the block number
					 // instead. For example, field type 2 with field number 7 yields LFD(7). Any
					 // other type leaves expression null.
					 if ( id.getFieldType() ==1) {
						  expression = "DF("+fieldNo+")";
					 }else if(id.getFieldType() ==2) {
						 expression = "LFD("+fieldNo+")";
					 }else if(id.getFieldType() ==3) {
						 expression = "PTF("+id.getBlockNo()+")";
					 }
					 
					
					 // A new convertor is made for each outcome; it rewrites the short form built
					 // above into the expression that spelEvaluatorService evaluates.
					 ExpressionParserConvertor expressionConvertor = new ExpressionParserConvertor();
					 expression =expressionConvertor.convertExpression(expression);
			            String value= spelEvaluatorService.processVariablExpressionEvaluator(expression);
			            ProcessVariableHolder var = new  ProcessVariableHolder();
			            // Names become map keys: a later outcome with the same name replaces an
			            // earlier one, and a null value is kept as a null process variable.
			            var.setName(id.getName());
			            var.setValue(value);
					 return var;
				})
				.collect(HashMap<String, Object>::new,
						(m, procVar) -> m.put(procVar.getName(), procVar.getValue()), HashMap::putAll);
            
            // The task id is passed as its decimal string, so 42 becomes "42". The evaluated
            // outcomes go as the completion variables, and the false flag is forwarded unchanged.
            taskServiceWrapperService.completeTask(Integer.toString(taskId), evaluatedStepOutcomes, false);
            
       	 // After completion the same entry is stamped with the document code, narrowed from Long
       	 // by intValue so only its low 32 bits are kept. It also gets the session log code and the
       	 // current local time, and is then saved.
       	 docWorkflowTaskInfo.setDocOwnCode((ownCode.intValue()));
         docWorkflowTaskInfo.setSessionCode(documentDataRepository.getTenantIdentity().getLogCode());
         docWorkflowTaskInfo.setDateTime(dateUtility.getLocalDateTime());
		docWorkflowTaskInfoService.addDocWorkflowTaskInfo(docWorkflowTaskInfo);
			 
	}	
	
	
}
