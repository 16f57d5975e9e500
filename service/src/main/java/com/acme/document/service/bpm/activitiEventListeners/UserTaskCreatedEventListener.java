/*
 * Reacts to Activiti task-created events by assigning the new user task according to its workflow
 * step's configuration and notifying the users chosen. onEvent passes each TASK_CREATED event to
 * addNotificationAndDocWorkflowTaskInfo. That method reads the execution's process variables
 * through ListenerUtils, resolves the WorkflowStep for the task definition key and builds a
 * Notification. It then sets a single assignee or candidate users by the step's
 * assignmentTypeCode, narrowed to the branch's locations when the workflow is a branch one, and
 * finally stores a DocWorkflowTaskInfo row through addDocWorkflowTaskInfoDb. Because
 * isFailOnException returns true, exceptions thrown on this path reach the engine, while
 * sendnotificationToSalesMan is a separate entry point.
 */
package com.acme.document.service.bpm.activitiEventListeners;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.TargetModuleType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.DocWorkflowInfo;
import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;
import com.acme.document.core.persistence.document.Notification;
import com.acme.document.core.persistence.document.NotificationsId;
import com.acme.document.core.persistence.document.WorkflowAttribute;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.docworkflowinfo.DocWorkFlowInfoService;
import com.acme.document.service.bpm.docworkflowinfo.DocWorkflowTaskInfoService;
import com.acme.document.service.bpm.model.CommonProcessVariableHolder;
import com.acme.document.service.bpm.model.NotificationResultHolder;
import com.acme.document.service.bpm.notification.MessageWrapperService;
import com.acme.document.service.bpm.spelUtility.SpelEvaluatorService;
import com.acme.document.service.user.UserReplicatedService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.delegate.event.ActivitiEntityEvent;
import org.activiti.engine.delegate.event.ActivitiEvent;
import org.activiti.engine.delegate.event.ActivitiEventListener;
import org.activiti.engine.delegate.event.impl.ActivitiEntityEventImpl;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.persistence.entity.VariableInstance;
import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

/**
 * All collaborators are field-injected by Spring, so an instance only works when it is obtained as
 * a Spring bean and then registered with the engine; an instance created with new would have null
 * services.
 */
public class UserTaskCreatedEventListener implements ActivitiEventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserTaskCreatedEventListener.class);

    @Autowired
    private DocWorkflowTaskInfoService docWorkflowTaskInfoService;

    @Autowired
    @Lazy
    private DocWorkFlowInfoService docWorkFlowInfoService;

    @Autowired
    private DateUtility dateUtility;

    @Autowired
    private WorkflowService workflowService;

    @Autowired
    private TenantIdentity tenantIdentity;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private SpelEvaluatorService spelEvaluatorService;

    @Autowired
    private ListenerUtils listenerUtils;

    @Autowired
    private UserReplicatedService userReplicatedService;

    /**
     * Also lazily proxied; the notification sender is resolved the first time a notification is
     * sent.
     */
    @Autowired @Lazy
    private MessageWrapperService messageWrapperService;

    /**
     * Only TASK_CREATED is handled; every other event type falls to the default branch and does
     * nothing.
     */
    @Override
	public void onEvent(ActivitiEvent event) {
    	LOGGER.debug(" In user task Created listener.");
    	
    	ActivitiEntityEvent entityEvent;
    	Task task;
        
		switch (event.getType()) {
            case TASK_CREATED:{
            	
                LOGGER.debug(" TASK_CREATED in UserTaskCreatedEventListener");
                LOGGER.debug(" Proc Def Id : " + event.getProcessDefinitionId());
                LOGGER.debug(" Proc Instance Id : " + event.getProcessInstanceId());
                LOGGER.debug(" Execution Id : " + event.getExecutionId());

                // The helper returns false only when the event carries no execution id; in every
                // other case it has already assigned, notified and recorded the task, so
                // processing stops here.
                boolean bflag = this.addNotificationAndDocWorkflowTaskInfo(event);
                if(bflag)
                    break;

                // below code will be executed if above method returns false;
                Notification notification = new Notification();
                notification.setCategory(2);
                notification.setCreationDateTime(dateUtility.getLocalDateTime());

                // The entity of a TASK_CREATED event is the created task, so the cast to Task
                // holds for the events this branch sees.
                entityEvent = (ActivitiEntityEventImpl) event;
                task = (Task) entityEvent.getEntity();
                if (task == null) {
                    throw new ActivitiException("Cannot query task using xecution api from task listerner");
                }
                // Leaves the switch when the task itself has an execution id, even though the
                // event did not carry one.
                if(task.getExecutionId() != null) break;

                notification.setDescription(task.getDescription());

                NotificationsId id = new NotificationsId();
                id.setTenantCode(tenantIdentity.getTenantCode());
                id.setCompCode(tenantIdentity.getCompCode());

                notification.setId(id);
                notification.setModuleName(task.getFormKey());
                notification.setOptions("");
                notification.setType(0);

                break;

            }

            default:
                break;
        }
    }

    /**
     * Assigns the created task according to its workflow step, sends the task message notification and records
     * the task in the doc workflow task info table.
     *
     * Returns false if the event has no execution id, leaving the caller to handle the event.
     */
    private boolean addNotificationAndDocWorkflowTaskInfo(ActivitiEvent event) {

        TaskEntity taskEntity;

        Task task;

        List<Map<String, Object>> listOfUserCodeLogin;

        Integer userCode;
        Integer roleCode;
        String errorMessage;
        List<String> users;
        List<Integer> locationSubLocationsList = null;

        Integer templateCode;
        Integer docMasterCode;
        NotificationResultHolder notificationResultHolder;

        ActivitiEntityEvent entityEvent = (ActivitiEntityEventImpl) event;
        task = (Task) entityEvent.getEntity();

        taskEntity = (TaskEntity)entityEvent.getEntity();

        if (task == null) throw new ActivitiException("Cannot query task using Execution api from task listerner");
        // Everything below looks up variables by execution id, so an event without one is handed
        // back to onEvent.
        if(event.getExecutionId() == null ) return false;

        // The variables are fetched from the runtime service by execution id, and ListenerUtils
        // reduces them to the shared holder of workflow, document and branch codes used for the
        // rest of the method.
        Map<String, VariableInstance> varEntityMap = event.getEngineServices().getRuntimeService().getVariableInstances(event.getExecutionId());

        CommonProcessVariableHolder holder = listenerUtils.getCommonProcessVariables(varEntityMap);

        boolean isBranchActiviti = listenerUtils.getIfWorkflowIsBranchActivity(holder, 1);

        // For branch workflows the child location codes of the branch are loaded once and reused
        // by every user lookup below; otherwise the list stays null and is never passed on.
        if(isBranchActiviti){
            locationSubLocationsList = this.documentDataRepository.getChilds(PrimeMaster.class, holder.getBranchCode(), 1);
        }
        // Finds the step of the workflow whose key matches this task's definition key; without it
        // the template, document master and assignment attributes cannot be read, so the task
        // creation fails.
        WorkflowStep workflowStep = this.workflowService.getUserTaskByTaskDefKeyRecusively(
                holder.getWorkflowOwnCode(), task.getTaskDefinitionKey(), 1);

        if(workflowStep == null){
            throw new ActivitiException("Unable to get Acme Task MetaData using WorkFlow  and Task Def key");
        }

        // Get Acme Custom Task Properties
        templateCode = listenerUtils.getIntAttributeValueFromStep(workflowStep,
                "templateCode");
       
        docMasterCode = listenerUtils.getIntAttributeValueFromStep(workflowStep,
        		"docMasterCode");

        // Get Notification Message
        notificationResultHolder = listenerUtils.getStepNotificationResult(varEntityMap, workflowStep, 1);

        Notification notification = new Notification();
        notification.setCategory(1);
        notification.setCreationDateTime(dateUtility.getLocalDateTime());

        if(notificationResultHolder != null){
            notification.setDescription(notificationResultHolder.getMessage());
        }else{
            notification.setDescription(" New Task is created : " + task.getName());
        }

        NotificationsId id = new NotificationsId();
        id.setCompCode(tenantIdentity.getCompCode());
        // Owner code is fixed at 0, while tenant and company codes come from the current tenant
        // identity.
        id.setOwnCode(0);
        id.setTenantCode(tenantIdentity.getTenantCode());

        notification.setId(id);

        // The module name holds the form link built by getFormUrl, so the step must define both
        // templateCode and docMasterCode.
        notification.setModuleName(getFormUrl(task,  templateCode, docMasterCode, "documentEntry"));
        notification.setOptions("");
        notification.setTag(task.getName());
        notification.setType(0);
        if(isBranchActiviti){
            notification.setBranchCode(holder.getBranchCode());
        }else{
            // Non-branch workflows always get branch code 0 on the notification.
            notification.setBranchCode(0);
        }
        notification.setSrcModuleCode(ModuleNames.WORKFLOW);


        // Entity code is the process instance id, sub entity code the task id (or the execution id)
        try{
            // A non-numeric process instance id is only printed and leaves the entity code unset,
            // while the sub-entity parse below has no such guard and would throw.
            notification.setEntityCode(Integer.valueOf(event.getProcessInstanceId()));
        }catch(NumberFormatException n1){
            n1.printStackTrace();
        }
        if(task.getId() != null){
            notification.setSubEntityCode(Integer.valueOf( task.getId() ));
        }else{
            notification.setSubEntityCode(Integer.valueOf( event.getExecutionId() ));
        }

        notification.setActive(true);

        userCode = null;
        roleCode = null;
        errorMessage = null;
        users = null;
        listOfUserCodeLogin = null;

        // Selects one of four assignment modes: 1 is a single user, 2 a single role, 3 a
        // comma-separated user list and 4 a comma-separated role list. The value is unboxed by the
        // switch, and codes outside 1 to 4 assign no one and send nothing but still record the
        // task below.
        Integer assignmentTypeCode = listenerUtils.getIntAttributeValueFromStep(workflowStep,
                "assignmentTypeCode");

        List<Integer> candidateUserCodes;
        List<Integer> candidateRoleCodes;
        String roleCodesStr;
        String userCodesStr;

        switch (assignmentTypeCode){
            case 1:
                userCode = null;
                listOfUserCodeLogin = null;
                errorMessage = null;

                 // In mode 1 the assignedToCode attribute is the user code itself.
                 userCode = listenerUtils.getIntAttributeValueFromStep(workflowStep, "assignedToCode");

                // Assign the task to the configured user
                taskEntity.setAssignee(Integer.toString(userCode));

                event.getEngineServices().getTaskService().setAssignee(
                        taskEntity.getId(), Integer.toString(userCode));

                // Login rows are fetched for the single user, restricted to the branch's locations
                // in branch workflows; these rows are what sendNotification delivers to.
                if(isBranchActiviti){
                    listOfUserCodeLogin = this.userReplicatedService
                            .getUserLoginFilteredByUserCodeLocationCode(Arrays.asList(userCode), locationSubLocationsList);
                }else{
                    listOfUserCodeLogin = this.userReplicatedService
                            .getUserLoginFilteredByUserCode(Arrays.asList(userCode));
                }

                notification.setUserCode(userCode);

                this.messageWrapperService.sendNotification(
                        notification, listOfUserCodeLogin, errorMessage, true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);

                break;

            case 2:{
                roleCode = null;
                listOfUserCodeLogin = null;
                errorMessage = null;
                users = null;

                // In mode 2 assignedToCode holds one role code, which is expanded into that role's
                // users.
                roleCode = listenerUtils.getIntAttributeValueFromStep(workflowStep, "assignedToCode");

                if(isBranchActiviti){
                    listOfUserCodeLogin = this.userReplicatedService
                            .getUserLoginFilteredByRoleCodeLocationCode(Arrays.asList(roleCode), locationSubLocationsList);
                }else{
                    listOfUserCodeLogin = this.userReplicatedService.getUserLoginFilteredByRoleCode(Arrays.asList(roleCode));
                }


                // Each login row must carry a non-null userCode entry; the codes become strings
                // because Activiti candidate users are identified by string ids.
                users = listOfUserCodeLogin.stream().map(m -> m.get("userCode").toString()).collect(Collectors.toList());

                if( users != null && users.size() > 0){
                    // Candidates are added to the entity and then one by one through the
                    // TaskService, so the task can be claimed by any user of the role.
                    taskEntity.addCandidateUsers(users);

                    for(String user:users){
                         event.getEngineServices().getTaskService().addCandidateUser(taskEntity.getId(), user);
                    }
                    notification.setRoleCode(roleCode);
                    this.messageWrapperService.sendNotification(
                            notification, listOfUserCodeLogin, errorMessage, true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);

                    break;

                }else{
                    // A role with no matching users is not fatal: the task is recorded with status
                    // 5 and this message, no notification is sent, and the status 1 record at the
                    // end of the method is skipped.
                    String invalidDataMsg = "Unable to get valid users from the  Role Users. " +
                           "Please Check Workflow User Task Assignment";

                    this.addDocWorkflowTaskInfoDb(invalidDataMsg,
                            task, holder.getDocumentOwnCode(), holder.getWorkflowOwnCode(), 5);

                    return true;
                }

            }

            case 3:{
                listOfUserCodeLogin = null;
                errorMessage = null;
                users = null;

                // In mode 3 the attribute is a comma-separated list, for example "12, 15,20" is
                // split, trimmed and parsed into [12, 15, 20]; a non-numeric entry throws
                // NumberFormatException and fails the task creation.
                userCodesStr = listenerUtils.getStringAttributeValueFromStep(workflowStep, "assignedToCode");
                candidateUserCodes=Arrays
                        .stream(userCodesStr.split(",")).map(String::trim).map(Integer::parseInt)
                        .collect(Collectors.toList());

                if(isBranchActiviti){
                    listOfUserCodeLogin = this.userReplicatedService
                            .getUserLoginFilteredByUserCodeLocationCode(candidateUserCodes, locationSubLocationsList);
                }else{
                    listOfUserCodeLogin = this.userReplicatedService.getUserLoginFilteredByUserCode(candidateUserCodes);
                }

                users = listOfUserCodeLogin.stream().map(m -> m.get("userCode").toString())
                        .collect(Collectors.toList());

                if( users != null && users.size() > 0){
                    taskEntity.addCandidateUsers(users);

                    for(String user:users){
                        event.getEngineServices().getTaskService().addCandidateUser(taskEntity.getId(), user);
                    }

                    // The candidate-user variant is passed the configured user codes as well as
                    // the resolved login rows.
                    this.messageWrapperService.sendNotificationToCandiadateUsers(
                    		notification, candidateUserCodes, listOfUserCodeLogin, errorMessage, true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);

                    break;

                }else{
                    // Unlike mode 2, an empty user list here throws, and with isFailOnException
                    // true the exception reaches the engine.
                    throw new AcmeException("Unable to get valid users from the Candidate Users field");
                }

            }


            case 4:{
                candidateRoleCodes = null;
                listOfUserCodeLogin = null;
                errorMessage = null;
                users = null;

                roleCodesStr = listenerUtils.getStringAttributeValueFromStep(workflowStep, "assignedToCode");

                // Same parsing as mode 3, but each entry is a role code, for example "3,4" gives
                // [3, 4], whose users are merged into one login list.
                candidateRoleCodes =Arrays.stream(roleCodesStr.split(","))
                        .map(String::trim).map(Integer::parseInt).collect(Collectors.toList());

                if(isBranchActiviti){
                    listOfUserCodeLogin = this.userReplicatedService
                            .getUserLoginFilteredByRoleCodeLocationCode(candidateRoleCodes, locationSubLocationsList);
                }else{
                    listOfUserCodeLogin = this.userReplicatedService
                    		.getUserLoginFilteredByRoleCode(candidateRoleCodes);
                }

                users = listOfUserCodeLogin.stream().map(m -> m.get("userCode").toString())
                        .collect(Collectors.toList());

                if( users != null && users.size() > 0){
                    taskEntity.addCandidateUsers(users);

                    for(String user:users){
                        event.getEngineServices().getTaskService().addCandidateUser(taskEntity.getId(), user);
                    }
                    // The notification for mode 4 goes through the candidate-roles variant, which
                    // receives the configured role codes.
                    this.messageWrapperService.sendNotificationToCandiadateRoles(
                    		notification, candidateRoleCodes, listOfUserCodeLogin, errorMessage, true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);
                    break;
                }else{
                    // No user in any of the listed roles leads to an exception, as in mode 3.
                    throw new AcmeException("Unable to get valid users from the Candidate Roles field");
                }
            }

        }

        Set<WorkflowAttribute> attributes = null;
        int assignmentTypeInt = -1;
        int assigneeInt = -1;

        List<Integer> listAssignee = null;
        boolean isValidWorkflowInput = true;
        String assignmentTypeCodeAttributeName = "assignmentTypeCode";
        String assignedToCodeAttributRibute = "assignedToCode";
        String assignee1StrT = null;

        if(attributes != null && attributes.size() > 0) {
            Map<String, String> attributeMap = attributes.stream().collect(
                    Collectors.toMap(
                            a -> a.getId().getName(),
                            a -> a.getId().getValue()
                    )
            );
            String assignmentType1StrT = attributeMap.get(assignmentTypeCodeAttributeName);

            if(assignmentType1StrT!=null)
            {
                try {
                    assignmentTypeInt = Integer.parseInt(assignmentType1StrT);
                }catch(Exception e)
                {
                    e.printStackTrace();
                    isValidWorkflowInput=false;
                }
            }
            assignee1StrT = attributeMap.get(assignedToCodeAttributRibute);
            if(assignee1StrT ==null)
            {
                isValidWorkflowInput=false;
            }
            switch (assignmentTypeInt) {
                case 1: // single user
                {
                    try {
                        assigneeInt = Integer.parseInt(assignee1StrT);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        isValidWorkflowInput = false;
                    }
                    listAssignee = Arrays.asList(assigneeInt);

                    userCode = assigneeInt;
                    // Message Data
                    listOfUserCodeLogin = null;
                    errorMessage = null;

                    if (isBranchActiviti) {
                        listOfUserCodeLogin = this.userReplicatedService
                                .getUserLoginFilteredByUserCodeLocationCode(Arrays.asList(userCode), locationSubLocationsList);
                    } else {
                        listOfUserCodeLogin = this.userReplicatedService.getUserLoginFilteredByUserCode(Arrays.asList(userCode));
                    }

                    notification.setUserCode(userCode);
                    notification.setDescription(notificationResultHolder.getWatcherMessage() != null ? notificationResultHolder.getWatcherMessage() : notificationResultHolder.getMessage());

                    this.messageWrapperService.sendNotification(
                            notification, listOfUserCodeLogin, errorMessage, true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);
                    break;
                }
                case 2: //  role
                {
                    try {
                        assigneeInt = Integer.parseInt(assignee1StrT);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                    listAssignee = Arrays.asList(assigneeInt);

                    break;
                }
                case 3: //  usersList
                {
                    listAssignee = Arrays.stream(assignee1StrT.split(","))
                            .map(String::trim)
                            .map(Integer::parseInt)
                            .collect(Collectors.toList());
                    break;
                }
                case 4: // roles list
                {
                    listAssignee = Arrays.stream(assignee1StrT.split(","))
                            .map(String::trim)
                            .map(Integer::parseInt)
                            .collect(Collectors.toList());
                    break;
                }
            }// end switch

        }

        // The stored message follows the same fallback as the notification description, using the
        // step message when present and otherwise the task name text.
        String msgDB = null;
        if(notificationResultHolder != null){
            msgDB = notificationResultHolder.getMessage();
        }else{
            msgDB = " New Task is created : " + task.getName();
        }

        // Status 1 is the value stored for every task that reaches this point, including those
        // whose mode matched none of the four cases.
        this.addDocWorkflowTaskInfoDb(msgDB, task, holder.getDocumentOwnCode(),
                holder.getWorkflowOwnCode(), 1);

        return true;
    }

    /**
     * Builds the relative form link as moduleKey/0/template/docMaster followed by execution, task
     * and instance ids as query parameters. For example template 12, document master 34, execution
     * "501", task "507" and instance "500" give
     * "documentEntry/0/12/34?exeId=501&taskId=507&instId=500". Both codes must be non-null because
     * intValue is called on them.
     */
    private String getFormUrl(Task task, Integer templateCode, Integer docMasterCode, String moduleKey){
         StringBuilder sb = new StringBuilder();
         sb.append(moduleKey)
         .append("/")
         .append(0)
         .append("/")
         .append(templateCode.intValue())
         .append("/")
         .append(docMasterCode.intValue())
         .append("?")
         .append("exeId=")
         .append(task.getExecutionId())
         .append("&")
         .append("taskId=")
         .append(task.getId())
         .append("&")
         .append("instId=")
         .append(task.getProcessInstanceId());
         return sb.toString();
    }

    /**
     * Builds and saves one task record; the process instance, task and execution ids are all
     * parsed as integers, so each must be a numeric string, and the execution id must be present.
     */
    private void addDocWorkflowTaskInfoDb(String message, Task task, Integer sourceDocOwnCode,
            Integer workflowOwnCode, Integer status) {
        DocWorkflowTaskInfo docWorkflowTaskInfo = new DocWorkflowTaskInfo();
        
        docWorkflowTaskInfo.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        docWorkflowTaskInfo.setDateTime( dateUtility.getLocalDateTime());
        docWorkflowTaskInfo.setDocOwnCode(null);
        docWorkflowTaskInfo.setId(null); 
        // The parsed process instance id is stored here and is also read back below to look up the
        // owning workflow info.
        docWorkflowTaskInfo.setProcInstId(Integer.parseInt(task.getProcessInstanceId()));
        // Session code 
        docWorkflowTaskInfo.setSessionCode(documentDataRepository.getTenantIdentity().getLogCode());
        docWorkflowTaskInfo.setSrcDocOwnCode(sourceDocOwnCode);
        docWorkflowTaskInfo.setStatus(status);
        docWorkflowTaskInfo.setTaskId(Integer.parseInt(task.getId()));
        docWorkflowTaskInfo.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        docWorkflowTaskInfo.setWorkflowCode(workflowOwnCode);
        docWorkflowTaskInfo.setSubType(0);

        // Task Def Key
        docWorkflowTaskInfo.setTaskDefKey(task.getTaskDefinitionKey());
        
        // The workflow info row for this document, workflow and process instance must already
        // exist, since its id is read straight away to link the task record to it.
        DocWorkflowInfo docWorkflowInfo = this.docWorkFlowInfoService
        		.getDocWorkflowInfo(sourceDocOwnCode, workflowOwnCode, docWorkflowTaskInfo.getProcInstId());
        
        docWorkflowTaskInfo.setWorkflowInfoOwnCode(docWorkflowInfo.getId());
        docWorkflowTaskInfo.setExeId(Integer.parseInt(task.getExecutionId()));
        
    	// Step code
    	docWorkflowTaskInfo.setStepCode(Integer.parseInt(task.getTaskDefinitionKey().substring("Step_".length())));
    	
    	docWorkflowTaskInfo.setStartDateTime(dateUtility.getLocalDateTime());
    	
    	docWorkflowTaskInfo.setEndDateTime(null);
    	
    	// User code
    	docWorkflowTaskInfo.setUserCode(null);
    	// Role Code
    	docWorkflowTaskInfo.setRoleCode(null);
        
        // A null message falls back to " Task is Pending."; both callers in this class pass a
        // non-null text.
        if(message != null){
            docWorkflowTaskInfo.setMessage(message);
        }else{
            docWorkflowTaskInfo.setMessage(" Task is Pending.");
        }
        
        this.docWorkflowTaskInfoService.addDocWorkflowTaskInfo(docWorkflowTaskInfo);
    }


    /**
     * Returning true makes Activiti rethrow any exception from this listener, so the operation
     * that dispatched the event fails as well.
     */
    @Override
    public boolean isFailOnException() {
        return true;
    }

    /**
     * Sends a copy of the given notification to the users linked to one document's holder code.
     * The role and user codes of the copy are reset to 0, so the recipients are chosen only by the
     * login rows passed to sendNotification. The caller's notification object is left untouched.
     */
    public void sendnotificationToSalesMan(Integer docOwnCode,
            Notification notification) {
        Notification newNotification= new Notification(notification);
        newNotification.setRoleCode(0);
        newNotification.setUserCode(0);
        // Reads at most one value of the document field with component code 79 for the current
        // financial year; the document code is bound as a Long to match the parameter's expected
        // type.
        String componentValue=(String) this.documentDataRepository.createQuery(" Select componentValue from DocumentField where "
        		+ "documentOwnCode =:documentOwnCodeP and componentCode=79 and finYearCode=:finYearCode ")
        		.setParameter("documentOwnCodeP", new Long(docOwnCode))
        		.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId())
        		.setMaxResults(1).uniqueResult();
        
        if(componentValue != null && !componentValue.isEmpty()){
        	Integer holdersCode = 0;
        	 
        	try{
        		// The field value must be a numeric holder code; a parse failure is logged and
        		// leaves the code at 0.
        		holdersCode= Integer.parseInt(componentValue);
        	} catch(NumberFormatException e){
        		LOGGER.error("Unable to find salesman (cc79) for document with owncode {}", docOwnCode);
        		LOGGER.error("Invalid component value for saleman component", e);
        	}
        	
            // A holder code of 0 ends the method without sending, whether it came from a parse
            // failure or a stored value of "0".
            if(holdersCode == 0) {
            	
            	return;
            }
	        
	        int tenantCode = this.documentDataRepository.getTenantIdentity().getTenantCode();
	        int compCode =this.documentDataRepository.getTenantIdentity().getCompCode();
	        
	        // Collects every user code of the current tenant and company whose holder code
	        // matches, so several users can receive the same message.
	        List<Integer> userCodeList = this.documentDataRepository.createQuery(" Select userCode from MasterUser Where tenantCode =:tenantCodeP and compCode=:compCodeP and holdersCode=:holdersCodeP ")
	        		                               .setParameter("tenantCodeP", tenantCode)
	        		                               .setParameter("compCodeP", compCode)
	        		                               .setParameter("holdersCodeP", holdersCode)
	        		                               .list();
	        // No linked users is logged and ends the method without sending.
	        if(userCodeList == null || userCodeList.size() == 0){
	        	LOGGER.error("Unable to find users from Holders code {} to send Salesman Notification", holdersCode);
	        	return;
	        }    	              		                               
	        List<Map<String, Object>> listOfUserCodeLogin = this.userReplicatedService.
	        		getUserLoginFilteredByUserCode(userCodeList);
	    
	        // Unlike the task path, which passes a null error message, this call passes an empty
	        // string.
	        String errorMessage= "";
	        
	        this.messageWrapperService.sendNotification(newNotification, listOfUserCodeLogin,
	        		errorMessage, true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);
        }else{
        	LOGGER.error("Unable to find salesman (cc79) for document with owncode {}", docOwnCode);
        }
       
    }
    
}
