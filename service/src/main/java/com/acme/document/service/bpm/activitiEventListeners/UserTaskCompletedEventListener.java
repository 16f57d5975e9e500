/*
 * Handles task completion by recording the completed step and notifying the document's owner. For
 * a TASK_COMPLETED event it reads the execution's variables into a CommonProcessVariableHolder,
 * builds a base Notification and loads the source DocInfo. It then updates the stored
 * DocWorkflowTaskInfo, and that record's message becomes the notification text. The notification
 * is addressed to the document's user by a name built from tenant, company and user codes, and
 * MessageWrapperService sends it. The event must be an entity event carrying the Task, since each
 * helper reads it by casting, and exceptions reach the engine because isFailOnException returns
 * true.
 */
package com.acme.document.service.bpm.activitiEventListeners;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.TargetModuleType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;
import com.acme.document.core.persistence.document.Notification;
import com.acme.document.core.persistence.document.NotificationsId;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.docEventPublisher.DocInfo;
import com.acme.document.service.bpm.docworkflowinfo.DocWorkflowTaskInfoService;
import com.acme.document.service.bpm.model.CommonProcessVariableHolder;
import com.acme.document.service.bpm.model.NotificationResultHolder;
import com.acme.document.service.bpm.notification.MessageWrapperService;

import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.delegate.event.ActivitiEntityEvent;
import org.activiti.engine.delegate.event.ActivitiEvent;
import org.activiti.engine.delegate.event.ActivitiEventListener;
import org.activiti.engine.delegate.event.impl.ActivitiEntityEventImpl;
import org.activiti.engine.impl.persistence.entity.VariableInstance;
import org.activiti.engine.task.Task;
import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class UserTaskCompletedEventListener implements ActivitiEventListener {
	private static Logger LOGGER = LoggerFactory.getLogger(UserTaskCompletedEventListener.class);

	@Autowired
	private DocWorkflowTaskInfoService docWorkflowTaskInfoService;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private WorkflowService workflowService;

	@Autowired
	private TenantIdentity tenant;

	@Autowired
	private ListenerUtils listenerUtils;

	@Autowired
	private DateUtility dateUtility;

	@Lazy
	@Autowired
	private MessageWrapperService messageWrapperService;

	@Override
	public void onEvent(ActivitiEvent event) {
		switch (event.getType()) {
		case TASK_COMPLETED:

			LOGGER.debug(" Task completed");

			LOGGER.debug(" TASK_COMPLETED in UserTaskCreatedEventListener");
			LOGGER.debug(" Proc Def Id : " + event.getProcessDefinitionId());
			LOGGER.debug(" Proc Instance Id : " + event.getProcessInstanceId());
			LOGGER.debug(" Execution Id : " + event.getExecutionId());

			Map<String, VariableInstance> varEntityMap = event.getEngineServices().getRuntimeService()
					.getVariableInstances(event.getExecutionId());

			CommonProcessVariableHolder holder = listenerUtils.getCommonProcessVariables(varEntityMap);
			// Without the holder neither the document code nor the workflow code is known, so the
			// completion is rejected.
			if (holder == null) {
				throw new AcmeException("Invalid workflow Info. Unable to extract information.");
			}

			// Only the fixed fields and a task-name description are set here; the description is
			// overwritten once the task info is updated.
			Notification notification = prepareNotification(event, holder);

			// The document code is boxed as Long for the lookup, and a missing document aborts
			// before any task info is written.
			DocInfo docInfo = workflowService.getDocInfo(new Long(holder.getDocumentOwnCode()));
			if (docInfo == null)
				throw new AcmeException("Source Document wothOwnode Not FOUND");

			// Updates the task info and uses its result message as the notification text
			String message = updateDocWorkflowTaskInfo(event, varEntityMap, holder, docInfo);
			// When the event has no execution id the update is skipped and the description becomes
			// null.
			notification.setDescription(message);

			// Full user name has the form tenantCode_compCode_userCode_
			String full_UserName = getFullName(docInfo);
			String errorMessage = null;

			notification.setUserCode(docInfo.getUserCode());
			notification.setSrcModuleCode(ModuleNames.WORKFLOW);
			// Entity and sub-entity codes are the process instance id and the task id parsed as
			// int, so non-numeric ids throw NumberFormatException.
			notification.setEntityCode(Integer.parseInt(event.getProcessInstanceId()));
			ActivitiEntityEvent entityEvent = (ActivitiEntityEventImpl) event;
			Task task = (Task) entityEvent.getEntity();
			notification.setSubEntityCode(Integer.parseInt(task.getId()));
			notification.setActive(true);

			// Branch activities notify the document's branch, others the default branch
			boolean isBranchActiviti = listenerUtils.getIfWorkflowIsBranchActivity(holder, 1);
			if (isBranchActiviti) {
				notification.setBranchCode(holder.getBranchCode());
			} else {
				notification.setBranchCode(0);
			}

			messageWrapperService.sendNotification(full_UserName, notification, errorMessage, true,
					TargetModuleType.MESSAGE_NOTIFICATION);
			break;
		default:
			break;
		}

	}

	/**
	 * @param docInfo
	 */
	private String getFullName(DocInfo docInfo) {
		// Runs an HQL lookup of the user's login scoped by the tenant's codes, where uniqueResult
		// throws if more than one row matches, then returns a name built from the DocInfo codes;
		// for tenant 5, company 2 and user 17 it returns 5_2_17_.
		StringBuilder sb = new StringBuilder(" Select mu.login as login from MasterUser mu ")
				.append(" where mu.userCode =:userCodeP and mu.tenantCode =:tenantCodeP ")
				.append(" and mu.compCode=:compCodeP ");
		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCodeP", tenant.getTenantCode());
		hqlQuery.setParameter("compCodeP", tenant.getCompCode());
		hqlQuery.setParameter("userCodeP", docInfo.getUserCode());

		String login = (String) hqlQuery.uniqueResult();
		String full_UserName = Integer.toString(docInfo.getTenantCode()) + "_"
				+ Integer.toString(docInfo.getCompCode()) + "_" + Integer.toString(docInfo.getUserCode()) + "_";
		return full_UserName;
	}

	/**
	 * @param event
	 * @param holder
	 */
	private Notification prepareNotification(ActivitiEvent event, CommonProcessVariableHolder holder) {
		// Sets the fixed parts of a completion notification: category 2, type 0, tag completed, an
		// id of 0 with the repository's tenant and company codes, and a module path such as
		// documentEntry/42/0/0 for document code 42.
		Notification notification = new Notification();
		notification.setCategory(2);
		notification.setCreationDateTime(dateUtility.getLocalDateTime());
		notification.setId(new NotificationsId(0, documentDataRepository.getTenantIdentity().getTenantCode(),
				documentDataRepository.getTenantIdentity().getCompCode()));
		notification.setModuleName("documentEntry/" + holder.getDocumentOwnCode() + "/0/0");
		notification.setOptions("");
		notification.setType(0);
		notification.setTag("completed");
		ActivitiEntityEvent entityEvent = (ActivitiEntityEventImpl) event;
		Task task = (Task) entityEvent.getEntity();
		// A completion event without its Task entity cannot be described, so the engine is told to
		// fail.
		if (task == null) {
			throw new ActivitiException("Cannot query task using xecution api from task listerner");
		}
		notification.setDescription(" " + task.getName() + " Done");
		return notification;

	}

	/**
	 * @param event
	 * @param varEntityMap
	 * @param holder
	 * @param docInfo
	 * @return
	 */
	private String updateDocWorkflowTaskInfo(ActivitiEvent event, Map<String, VariableInstance> varEntityMap,
			CommonProcessVariableHolder holder, DocInfo docInfo) {

		ActivitiEntityEvent entityEvent = (ActivitiEntityEventImpl) event;
		Task task = (Task) entityEvent.getEntity();
		if (task == null) {
			throw new ActivitiException("Cannot query task using xecution api from task listerner");
		}

		// No execution id means there is no task info to update, so null is returned and nothing
		// is saved.
		if (event.getExecutionId() == null)
			return null;
		int statusEnded = 3;

		/* Getting user task recursively */
		WorkflowStep workflowStep = workflowService.getUserTaskByTaskDefKeyRecusively(holder.getWorkflowOwnCode(),
				task.getTaskDefinitionKey(), 1);

		// The step's notification result, obtained by passing status 3, supplies the stored
		// message and sub type; with no result the defaults " Task Completed " and sub type 2 are
		// used.
		NotificationResultHolder result = listenerUtils.getStepNotificationResult(varEntityMap, workflowStep,
				statusEnded);
		// The record is keyed by workflow code, document code, process instance id and task id,
		// and it is dereferenced directly, so a matching row must already exist.
		DocWorkflowTaskInfo docWorkflowTaskInfo = docWorkflowTaskInfoService.getDocWorkflowTaskInfo(
				holder.getWorkflowOwnCode(), holder.getDocumentOwnCode(), Integer.valueOf(task.getProcessInstanceId()),
				Integer.valueOf(task.getId()));

		// Status 2 marks the task done. DateTime and EndDateTime both take the current local time,
		// and user, role and session come from the current tenant identity.
		docWorkflowTaskInfo.setStatus(2);
		if (result != null) {
			docWorkflowTaskInfo.setMessage(result.getMessage());
			docWorkflowTaskInfo.setSubType(result.getSubType());
		} else {
			docWorkflowTaskInfo.setMessage(" Task Completed ");
			docWorkflowTaskInfo.setSubType(2);
		}

		docWorkflowTaskInfo.setDateTime(dateUtility.getLocalDateTime());
		docWorkflowTaskInfo.setEndDateTime(dateUtility.getLocalDateTime());
		docWorkflowTaskInfo.setUserCode(tenant.getUserCode());
		docWorkflowTaskInfo.setRoleCode(tenant.getCurrentSelectedRole());
		docWorkflowTaskInfo.setSessionCode(tenant.getLogCode());
		docWorkflowTaskInfoService.updateDocWorkflowTaskInfo(docWorkflowTaskInfo);

		if (result != null) {
			return result.getMessage();
		} else {
			return " Task Completed ";
		}
	}

	@Override
	public boolean isFailOnException() {
		return true;
	}

}
