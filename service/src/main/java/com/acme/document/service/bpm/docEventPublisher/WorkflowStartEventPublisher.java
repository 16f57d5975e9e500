/*
 * Decides which configured workflows a document action should start, and publishes one
 * WorkflowEvent for each workflow that qualifies. startAssociatedBpmWorkflowOnDocumentAction loads
 * the document's DocInfo, checks the allow-list in TeanatWorkflowStartTemplates, then fetches the
 * workflows configured for that document and operation. For each workflow it reads the start
 * step's attributes to filter by master code and by an optional trigger expression. It evaluates
 * the start step's outcomes into process variables and adds fixed ones, and puts these with the
 * process key and tenant into the event's additional data. WorkflowStartEventListener receives
 * these events and starts the process instance.
 */
package com.acme.document.service.bpm.docEventPublisher;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.WorkflowException;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepAttribute;
import com.acme.document.core.persistence.document.WorkflowStepOutcomeId;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.builder.model.WorkflowStartTypes;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.customevent.WorkflowEvent;
import com.acme.document.service.bpm.model.ProcessVariableHolder;
import com.acme.document.service.bpm.spelUtility.DocumentSpelService;
import com.acme.document.service.bpm.spelUtility.ExpressionParserConvertor;
import com.acme.document.service.bpm.spelUtility.SpelEvaluatorService;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkflowStartEventPublisher extends BaseTransactionServiceForDocument {

    private static final Logger LOGGER = LoggerFactory.getLogger(WorkflowStartEventPublisher.class);
    //all dependencies
    private ApplicationEventPublisher applicationEventPublisher;
    private SpelEvaluatorService spelEvaluatorService;
    private DocumentSpelService documentSpelService;
    private WorkflowService workflowService;

    @Autowired
    public WorkflowStartEventPublisher(ApplicationEventPublisher applicationEventPublisher,
                                       SpelEvaluatorService spelEvaluatorService,
                                       DocumentSpelService documentSpelService,
                                       WorkflowService workflowService) {
        this.applicationEventPublisher = applicationEventPublisher;
        this.spelEvaluatorService = spelEvaluatorService;
        this.documentSpelService = documentSpelService;
        this.workflowService = workflowService;
    }

    @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
    public void startAssociatedBpmWorkflow(Long menuOwnCode) {

    }

    /**
     * Runs inside the document transaction, and any exception rolls it back. It returns quietly
     * when the document is missing, its template is not allowed, or no workflow is configured.
     * Otherwise each workflow in the list is considered on its own, and skipping one does not stop
     * the later ones.
     */
    @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
    public void startAssociatedBpmWorkflowOnDocumentAction(Long docOwnCode,
                                                           OperationType operationType) {
        //get document details
        DocInfo docInfo = this.workflowService.getDocInfo(docOwnCode);
        if( docInfo == null ) {
            LOGGER.debug(" In startAssociatedBpmWorkflow,  Unable to get Document Details using doc Own Code");
            LOGGER.debug(" Returning from  workflow invocation Code ");
            return;
        }
        boolean checkFlag =
              TeanatWorkflowStartTemplates.checkWorkflowCanStartFromTemplate(docInfo.getTenantCode(), docInfo.getDocumentTemplateCode());
        if( checkFlag == false ) {
            LOGGER.debug(" No need to check further workflow tables, as the static list of document template codes " +
                    "does not have the current template code");
            LOGGER.debug(" Returning from  workflow invocation Code ");
            return;
        }

        // Workflows are looked up by document and operation together, so one document can start
        // different workflows on, for example, CREATE and PAYMENT_COMPLETE.
        List<Workflow> workflowList = workflowService.getWorkflowListFromDocumentOperation(docOwnCode, operationType);
        if( workflowList == null || workflowList.size() <= 0) {
            LOGGER.debug(" This document template {} does not have any workflow Configurations for Document Action {} ",
                    docInfo.getDocumentTemplateCode(), operationType);
            LOGGER.debug(" Returning from WorkFlow calling code.");
            return;
        }
        // Set once for the whole loop, before any trigger or outcome expression below is
        // evaluated.
        documentSpelService.setDocumentOwnCOde(docInfo.getOwnCode());
        for (Workflow workflow : workflowList) {
            // check the entry point of workflow
            WorkflowStep startStep = workflow.getStartStep();
            if( startStep == null ) {
                LOGGER.debug(" This document template {} does not have any workflow Start Step for Document Action {} ",
                        docInfo.getDocumentTemplateCode(),operationType);
                LOGGER.debug(" Continue to next WorkFlow calling code.");
                continue;
            }

            // Defaults: 0 applies no master-code filter, and an empty code list leaves matchM
            // false.
            Integer allDocumentsCode = 0;
            String docMasterCodesList = "";
            boolean matchM = false;
            // Attributes are matched by description here, and if several share a description the
            // last one wins. A non-numeric allDocumentsCode value throws NumberFormatException.
            for (WorkflowStepAttribute attribute : startStep.getWorkflowStepAttributes()) {
                String description = attribute.getId().getDescription();
                if(description != null && description.equalsIgnoreCase("allDocumentsCode")) {
                    allDocumentsCode = Integer.valueOf(attribute.getId().getValue());
                }
                if(description != null && description.equalsIgnoreCase("docMasterCode")){
                    docMasterCodesList = attribute.getId().getValue();
                }
            }

            // Codes are split on commas and parsed as integers, so "12,15" with master code 15
            // sets matchM true. A space, as in "12, 15", makes parseInt throw.
            if (docMasterCodesList != null && docMasterCodesList.length() > 0) {
                 matchM = Stream.of(docMasterCodesList.split(","))
                        .map(code -> Integer.parseInt(code))
                        .anyMatch(code -> code.equals(docInfo.getDocumentMasterCode()));
            }

            // 2 starts the workflow only for listed master codes, and 3 only for unlisted ones.
            // Both skip only this workflow, and later workflows in the list are still considered.
            if(allDocumentsCode == 2 && !matchM) {
                continue;
            }
            if(allDocumentsCode == 3 && matchM) {
                continue;
            }
            // Unlike the filters above, the trigger and the process key are found by attribute
            // name, and only the first match is used.
            String preconditionExpression = startStep.getWorkflowStepAttributes().stream()
                    .filter(attr -> attr.getId().getName().equalsIgnoreCase("triggerCondition"))
                    .map(attr -> attr.getId().getValue())
                    .findFirst()
                    .orElse(null);

            boolean preconditionsMatch = false;
            // A missing or blank trigger lets the workflow start unconditionally; otherwise the
            // converted expression must evaluate to true, or this workflow is skipped.
            if (preconditionExpression != null && !preconditionExpression.isEmpty() &&
                        !preconditionExpression.trim().isEmpty()) {
                ExpressionParserConvertor expressionConvertor = new ExpressionParserConvertor();
                preconditionExpression = expressionConvertor.convertExpression(preconditionExpression);

                preconditionsMatch = spelEvaluatorService
                        .workFlowPreconditionEvaluator(preconditionExpression);
                LOGGER.debug(" Workflow invocation Precondition is matched :: {} ", preconditionsMatch);
                if(preconditionsMatch == false ) {
                    LOGGER.debug(" Continue to next possible workflow beacuse preconditions are not satisfied to " +
                            "start a workflow." );
                    continue;
                }
            } else {
                preconditionsMatch = true; //workflow is ready to start
            }
            // Turns each start-step outcome into a named process variable by building a field
            // reference from its field type. Type 1 with field 7 gives DF(7), and type 2 with
            // block 3 and field 7 gives LFD(3,7). Type 3 gives PF for block 9, PCF for block 10
            // and PTF for any other block.
            List<ProcessVariableHolder> listOfProcessVariablesEvaluated = startStep.getWorkflowStepOutcomes()
                    .stream()
                    .map(outcome -> {
                        WorkflowStepOutcomeId id = outcome.getId();
                        int fieldNo = id.getFieldNo();
                        int blockNo = id.getBlockNo();
                        String expression = null;
                        if (id.getFieldType()==1) {
                            expression = "DF("+fieldNo+")";
                        } else if (id.getFieldType()==2) {
                            expression = "LFD("+blockNo+","+fieldNo+")";
                        } else if (id.getFieldType()==3) {
                            //check if block no is 9 process fields, or 10 process checklist
                            if (id.getBlockNo() == 9) {
                                expression = "PF("+id.getBlockNo()+")";
                            } else if (id.getBlockNo() == 10) {
                                expression = "PCF("+id.getBlockNo()+")";
                            } else {
                                expression = "PTF("+id.getBlockNo()+")";
                            }
                        }
                        ExpressionParserConvertor expressionConvertor =
                                new ExpressionParserConvertor();
                        expression = expressionConvertor.convertExpression(expression);

                        String value = spelEvaluatorService
                                .processVariablExpressionEvaluator(expression);
                        // A null evaluation throws, which aborts the whole method rather than just
                        // this workflow, and rolls back the transaction.
                        if( value == null ) {
                            throw new
                                    WorkflowException("Unable to evaluate Workflow Start Outcomes for \""
                                    + id.getName() + "\"  . " +
                                    "Please Check Workflow Design Information  for workflow \"" + workflow.getName() + "\"");
                        }
                        ProcessVariableHolder variable = new ProcessVariableHolder();
                        variable.setName(id.getName());
                        variable.setValue(value);
                        return variable;
                    })
                    .collect(Collectors.toList());
            //add the fixed process variables to the evaluated list
            ProcessVariableHolder workflowOwnCodeVariable = new ProcessVariableHolder();
            workflowOwnCodeVariable.setName("workflowOwnCode");
            workflowOwnCodeVariable.setValue(workflow.getId().getOwnCode());
            listOfProcessVariablesEvaluated.add(workflowOwnCodeVariable);

            //var 2
            ProcessVariableHolder tenantVariable = new ProcessVariableHolder();
            tenantVariable.setName("TenantId");
            tenantVariable.setValue(docInfo.getTenantCode());
            listOfProcessVariablesEvaluated.add(tenantVariable);

            //var 3
            ProcessVariableHolder documentOwnCodeVariable = new ProcessVariableHolder();
            documentOwnCodeVariable.setName("documentOwnCode");
            documentOwnCodeVariable.setValue(docInfo.getOwnCode());
            listOfProcessVariablesEvaluated.add(documentOwnCodeVariable);

            //var 4
            ProcessVariableHolder branchVariable = new ProcessVariableHolder();
            branchVariable.setName("branchCode");
            branchVariable.setValue(docInfo.getBranchCode());
            listOfProcessVariablesEvaluated.add(branchVariable);

            //var 5
            ProcessVariableHolder templateVariable = new ProcessVariableHolder();
            templateVariable.setName("documentTemplateCode");
            templateVariable.setValue(docInfo.getDocumentTemplateCode());
            listOfProcessVariablesEvaluated.add(templateVariable);
            
            //var 6 
            ProcessVariableHolder masterVariable = new ProcessVariableHolder();
            masterVariable.setName("documentMasterCode");
            masterVariable.setValue(docInfo.getDocumentMasterCode());
            listOfProcessVariablesEvaluated.add(masterVariable);
            
            // Built fresh for each workflow, so each event carries only its own variables.
            Map<String, Object> additionalData = new HashMap<>();
            // The listener reads this list back under the same key and turns it into the process
            // variable map.
            additionalData.put(AddDataKeyConst.PROCESS_START_VARIABLES, listOfProcessVariablesEvaluated);
            String processKey = startStep.getWorkflowStepAttributes().stream()
                    .filter(a->a.getId().getName().equalsIgnoreCase("processKey"))
                    .map(a->a.getId().getValue())
                    .findFirst()
                    .orElse(null);
            // A workflow without a processKey attribute aborts the whole method instead of being
            // skipped.
            if( processKey == null ) {
                throw new AcmeException(" Process key is not found from start step attribute. " +
                        "Unable to identify Activiti BPM Process");
            }
            additionalData.put("processKey", processKey);
            // The listener casts this entry to int, so it must hold an Integer; the listener does
            // not read documentOwnCode or branchCode.
            additionalData.put("TenantId", docInfo.getTenantCode()); // add tenant Id to start workflow instance
            additionalData.put("documentOwnCode", docInfo.getOwnCode()); // add document Id to start workflow instance
            additionalData.put("branchCode",docInfo.getBranchCode());
            // One event for each qualifying workflow. The listener starts a process only for
            // CREATE and PAYMENT_COMPLETE operations, so events for other operations stay
            // unhandled there.
            WorkflowEvent event = new WorkflowEvent(docInfo, operationType,
                    WorkflowStartTypes.DOCUMENT_TEMPLATE, additionalData);
            applicationEventPublisher.publishEvent(event);
            LOGGER.debug(" Document save Event published.");
        }
    }

    @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
    public void startAssociatedBpmWorkflow(String message) {

    }

    @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
    public void startAssociatedBpmWorkflow(LocalDateTime timer) {

    }
}
