/*
 * Picks the notification that applies to a workflow step and status from Activiti process
 * variables, renders its message texts, and answers branch-activity and start-type questions.
 * Steps are addressed by the workflow code read from the variables plus a step code.
 * getStepNotificationResult calls getNotificationAfterConditionEvaluation, which fetches the
 * candidates from WorkflowUtilityService and tests their conditions on the positive numeric
 * variables; evaluateMessageString then renders the chosen templates. Branch checks read step
 * attributes through WorkflowUtilityService, while getStartStepType loads the whole workflow
 * through WorkflowService, and no state beyond the injected collaborators is held.
 */
package com.acme.document.service.bpm.activitiEventListeners;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepNotification;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.builder.service.WorkflowUtilityService;
import com.acme.document.service.bpm.model.CommonProcessVariableHolder;
import com.acme.document.service.bpm.model.NotificationResultHolder;
import com.acme.document.service.bpm.spelUtility.ExpressionParserConvertor;
import com.acme.document.service.bpm.spelUtility.SpelEvaluatorService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.activiti.engine.impl.persistence.entity.VariableInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("javadoc")
public class ListenerUtilsNew
{

	private static final Logger LOGGER = LoggerFactory.getLogger(ListenerUtilsNew.class);
	private SpelEvaluatorService spelEvaluatorService;
	private WorkflowService workflowService;
	private WorkflowUtilityService workflowUtilityService;
	private DocumentDataRepository documentRepository;

	/**
	 * Collaborators are set once here and only read afterwards.
	 */
	@Autowired
	public ListenerUtilsNew(SpelEvaluatorService spelEvaluatorService, WorkflowService workflowService, DocumentDataRepository documentRepository,
			WorkflowUtilityService workflowUtilityService)
	{
		super();
		this.spelEvaluatorService = spelEvaluatorService;
		this.workflowService = workflowService;
		this.documentRepository = documentRepository;
		this.workflowUtilityService = workflowUtilityService;
	}

	// returns null if no conditional notification evaluates to true,
	// throws error if more than one notification has no condition
	public WorkflowStepNotification getNotificationAfterConditionEvaluation(Map<String, VariableInstance> varEntityMap, int stepCode, int status)
	{

		WorkflowStepNotification notificationToReturn = null;
		Map<String, Object> procVariablesNumericValuesOnly = convertActivitiEntityToProcVarOnlyNumericValues(varEntityMap);
		boolean result = false;
		ExpressionParserConvertor expressionConvertor = new ExpressionParserConvertor();
		// The workflow code for the lookup comes from the "workflowOwnCode" variable through the
		// holder and is unboxed with intValue, so that variable must be present and numeric before
		// this is called.
		CommonProcessVariableHolder holder = getCommonProcessVariables(varEntityMap);
		List<WorkflowStepNotification> notificationsList = workflowUtilityService.getStepnotificationsList(holder.getWorkflowOwnCode().intValue(),
				stepCode, status);

		int count = notificationsList.size();

		if (count == 0)
		{
			notificationToReturn = null;
			return notificationToReturn;
		}

		// A single candidate is returned when its condition is empty or evaluates true.
		if (count == 1)
		{
			notificationToReturn = notificationsList.get(0);
			String expression = expressionConvertor.convertNotificationExpression(notificationToReturn.getId().getConditionExpression());
			if (expression.isEmpty() || spelEvaluatorService.evaluateBooleanExpressionOnVariablesOnly(expression, procVariablesNumericValuesOnly))
			{
				return notificationToReturn;
			}
			return null;
		}

		// For two or more candidates, list order decides: the first non-empty condition that is
		// true is taken and the loop ends. Empty conditions are only tallied; with candidates
		// empty, empty and false, nothing is picked and the check below throws.
		int countEmpty = 0;
		for (WorkflowStepNotification notification : notificationsList)
		{

			String expression = expressionConvertor.convertNotificationExpression(notification.getId().getConditionExpression());
			count++;
			if (expression == null || expression.isEmpty())
			{

				countEmpty++;
			}
			else
			{

				result = spelEvaluatorService.evaluateBooleanExpressionOnVariablesOnly(expression, procVariablesNumericValuesOnly);
				if (result)
				{
					notificationToReturn = notification;
					break;

				}

			}
		}

		if (notificationToReturn != null)
		{
			return notificationToReturn;
		}

		// Only reached without a match. More than one empty condition is ambiguous and throws;
		// with at most one, null is returned rather than the empty-condition candidate.
		if (count == countEmpty || countEmpty > 1)
		{
			throw new AcmeException(" Invlaid  Notification data in workflow. Cannot determine which notification to send.");
		}

		return notificationToReturn;

	}

	/**
	 * Keeps a variable only when its text parses to a positive number, as Double when the text has
	 * a dot and as Integer otherwise; a failed parse leaves zero and drops it. So "7" maps to 7
	 * and "0.25" to 0.25, but "-1", "2.5.1" and "1e3" are absent.
	 */
	private Map<String, Object> convertActivitiEntityToProcVarOnlyNumericValues(Map<String, VariableInstance> varEntityMap)
	{

		Map<String, Object> procVariables = new HashMap<String, Object>();
		for (String key : varEntityMap.keySet())
		{
			String value = varEntityMap.get(key).getTextValue();
			if (value == null)
			{
				continue;
			}
			Integer intVal = 0;
			Double doubleVal = 0d;

			if (value.contains("."))
			{
				try
				{
					doubleVal = Double.parseDouble(value);
				}
				catch (NumberFormatException e)
				{

				}
			}
			else
			{

				try
				{
					intVal = Integer.parseInt(value);
				}
				catch (NumberFormatException e)
				{

				}
			}

			if (intVal > 0)
			{
				procVariables.put(key, intVal);
			}
			else
			{
				if (doubleVal > 0)
				{
					procVariables.put(key, doubleVal);
				}
			}

		}
		return procVariables;
	}

	/**
	 * Bracket characters are passed to the convertor with empty replacements first. Then every
	 * variable name in the text is replaced by its text value, with null text becoming empty, so
	 * "[status] done" with status "4" renders as "4 done".
	 */
	public String evaluateMessageString(String messageExpression, Map<String, VariableInstance> varEntityMap)
	{

		Map<String, String> procVariablesValues = new HashMap<String, String>();
		Set<String> processVariables = varEntityMap.keySet();

		for (String key : processVariables)
		{
			VariableInstance inst = varEntityMap.get(key);
			// a variable with no text value, such as a boolean or date, fills in as empty text
			procVariablesValues.put(key, inst.getTextValue() == null ? "" : inst.getTextValue());
		}

		ExpressionParserConvertor convertor = new ExpressionParserConvertor();
		messageExpression = convertor.replaceExpressionSubString(messageExpression, "[", "");
		messageExpression = convertor.replaceExpressionSubString(messageExpression, "]", "");
		for (String variable : processVariables)
		{
			messageExpression = convertor.replaceExpressionSubString(messageExpression, variable, procVariablesValues.get(variable));
		}

		return messageExpression;

	}

	/**
	 * Parses five fixed keys into the holder, taking the tenant code from "TenantId". A key that
	 * is absent, has null text or fails Integer.valueOf is skipped, with only parse failures
	 * logged, so any holder field may stay unset.
	 */
	public CommonProcessVariableHolder getCommonProcessVariables(Map<String, VariableInstance> varEntityMap)
	{

		CommonProcessVariableHolder holder = new CommonProcessVariableHolder();

		VariableInstance varEntity1 = varEntityMap.get("documentOwnCode");
		if (varEntity1 != null && varEntity1.getTextValue() != null)
		{
			try
			{
				holder.setDocumentOwnCode(Integer.valueOf(varEntity1.getTextValue()));
			}
			catch (NumberFormatException e)
			{
				LOGGER.error(e.getMessage());
			}
		}

		VariableInstance varEntity2 = varEntityMap.get("documentTemplateCode");
		if (varEntity2 != null && varEntity2.getTextValue() != null)
		{
			try
			{
				holder.setDocumentTemplateCode(Integer.valueOf(varEntity2.getTextValue()));
			}
			catch (NumberFormatException e)
			{
				LOGGER.error(e.getMessage());
			}
		}

		VariableInstance varEntity3 = varEntityMap.get("branchCode");
		if (varEntity3 != null && varEntity3.getTextValue() != null)
		{
			try
			{
				holder.setBranchCode(Integer.valueOf(varEntity3.getTextValue()));
			}
			catch (NumberFormatException e)
			{
				LOGGER.error(e.getMessage());
			}
		}

		VariableInstance varEntity4 = varEntityMap.get("workflowOwnCode");
		if (varEntity4 != null && varEntity4.getTextValue() != null)
		{
			try
			{
				holder.setWorkflowOwnCode(Integer.valueOf(varEntity4.getTextValue()));
			}
			catch (NumberFormatException e)
			{
				LOGGER.error(e.getMessage());
			}
		}

		VariableInstance varEntity5 = varEntityMap.get("TenantId");
		if (varEntity5 != null && varEntity5.getTextValue() != null)
		{
			try
			{
				holder.setTenantCode(Integer.valueOf(varEntity5.getTextValue()));
			}
			catch (NumberFormatException e)
			{
				LOGGER.error(e.getMessage());
			}
		}

		return holder;

	}

	/**
	 * The result is null when no notification applies. Otherwise it carries the rendered message
	 * and subtype, plus a watcher message only when the chosen notification has a watcher
	 * expression, and both texts use the same variables.
	 */
	public NotificationResultHolder getStepNotificationResult(Map<String, VariableInstance> varEntityMap, int stepCode, int status)
	{

		NotificationResultHolder result = new NotificationResultHolder();

		WorkflowStepNotification stepNotification = getNotificationAfterConditionEvaluation(varEntityMap, stepCode, status);
		if (stepNotification != null)
		{

			String messageExpression = stepNotification.getId().getMessageExpression();
			String message = evaluateMessageString(messageExpression, varEntityMap);
			result.setMessage(message);
			Integer subType = stepNotification.getId().getSubType();
			result.setSubType(subType);

			// message for watchers
			String watcherMessageExpression = stepNotification.getId().getWatcherMsgExpr();
			if (watcherMessageExpression != null)
			{
				message = evaluateMessageString(watcherMessageExpression, varEntityMap);
				result.setWatcherMessage(message);

			}

		}
		else
		{
			return null;
		}

		return result;

	}

	/**
	 * A step is a branch activity only when its isBranchActivityCode attribute, read through
	 * WorkflowUtilityService, equals 1. Then the children of the holder's branch code are loaded
	 * with PrimeMaster as the type and 1 as the last argument, which needs a branch code in the
	 * holder. Any other case returns null, not an empty list.
	 */
	public List<Integer> getSubLocationListIfBranchActivity(CommonProcessVariableHolder holder, int stepCode)
	{

		Integer isBranchActiviti = workflowUtilityService.getWorkflowStepAttributeIntValue(holder.getWorkflowOwnCode(), stepCode,
				"isBranchActivityCode");

		if (isBranchActiviti != null && isBranchActiviti == 1)
		{
			return documentRepository.getChilds(PrimeMaster.class, holder.getBranchCode().intValue(), 1);
		}

		return null;

	}

	/**
	 * Same attribute test as a boolean; an absent attribute counts as false.
	 */
	public boolean getIfWorkflowIsBranchActivity(CommonProcessVariableHolder holder, int stepCode)
	{

		Integer isBranchActiviti = workflowUtilityService.getWorkflowStepAttributeIntValue(holder.getWorkflowOwnCode(), stepCode,
				"isBranchActivityCode");

		if (isBranchActiviti != null && isBranchActiviti == 1)
		{
			return true;
		}

		return false;

	}

	/**
	 * A workflow lacking a start step is logged at debug and rejected with AcmeException. The
	 * startType attribute is matched ignoring case; if none exists Optional.get throws
	 * NoSuchElementException, and a non-int value makes parseInt throw.
	 */
	public Integer getStartStepType(int workflowOwnCode)
	{

		Workflow workflow = workflowService.getWorkFlowById(workflowOwnCode);
		WorkflowStep startStep = workflow.getStartStep();
		if (startStep == null)
		{
			LOGGER.debug("ProcessEngineEventListener:PROCESS_STARTED Listener :: startStep is null.returning  ");
			throw new AcmeException("ProcessEngineEventListener:PROCESS_STARTED Listener :: startStep is null.returning ");
		}

		Integer startType = startStep.getWorkflowStepAttributes().stream()
				.filter(s -> s.getId().getName().equalsIgnoreCase("startType"))
				.map(s -> Integer.parseInt(s.getId().getValue())).findFirst().get();

		return startType;

	}
}
