/*
 * Gathers the string keys for attributes on workflow task steps, covering document template,
 * assignment, scheduling, service-task expression and condition settings. Many values repeat keys
 * declared in StartStepAttributesConst and UserTaskAttributeConst, and because the strings are
 * equal either constant finds the same entry.
 */
package com.acme.document.service.bpm.builder.model;

/**
 * Represents all the attributes used by the task.
 * 
 *
 */
public class TaskAttributesConst {
	
	public static final String DOCUMENT_TEMPLATE = "documentTemplate";
	public static final String DOCUMENT_TEMPLATE_CODE = "documentTemplateCode";
	/**
	 * Spelled differently from the skip key in StartStepAttributesConst, so the two constants name
	 * different attributes and cannot be swapped for each other.
	 */
	public static final String SKIP_THEASE_DOC_MASTERS = "skipTheaseMasters";
	public static final String DOCUMENT_ACTIONS = "documentActions";
	/**
	 * Shares the value triggerCondition with StartStepAttributesConst.TRIGGER_CONDITION despite
	 * the different constant name.
	 */
	public static final String DOCUMENT_TRIGGER_CONDITION = "triggerCondition";
	public static final String ASSIGNEE = "assignee";
	public static final String ASSIGNEE_RUNTIME_EXPRESSION = "assigneeRuntimeExpression";
	public static final String CANDIDATE_USERS = "candidateUsers";
	public static final String CANDIDATE_ROLES = "candidateRoles";
	public static final String DUE_DATE = "dueDate";
	public static final String CATEGORY = "category";
	public static final String OWNER = "owner";
	public static final String PRIORITY = "priority";
	public static final String MODULE_KEY = "moduleKey";
	/**
	 * Its partner SERVICE_TASK_RESULT_VARIABLE has the value serviceResultVariable, which does not
	 * follow its constant name, so look keys up by constant rather than by guessing the spelling.
	 */
	public static final String SERVICE_TASK_EXPRESSION = "serviceTaskExpression";
	public static final String SERVICE_TASK_RESULT_VARIABLE = "serviceResultVariable";
	public static final String CONDITION_EXPRESSION = "conditionExpression";
	public static final String ASSIGNED_TO = "assignedTo";
	public static final String ASSIGNED_TO_CODE = "assignedToCode" ;
	public static final String ASSIGNMENT_TYPE = "assignmentType";
	public static final String ASSIGNMENT_TYPE_CODE = "assignmentTypeCode";
	public static final String DEPARTMENT = "department";
	public static final String DEPARTMENT_CODE = "departmentCode";
	public static final String IS_BRANCH_ACTIVITY = "isBranchActivity";
	public static final String IS_BRANCH_ACTIVITY_CODE = "isBranchActivityCode";
	public static final String DOC_MASTER = "docMaster";
	public static final String DOCMASTER_CODE = "docMasterCode";
	public static final String TEMPLATE = "template";
	public static final String TEMPLATE_CODE = "templateCode";
	
}
