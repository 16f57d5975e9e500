/*
 * Collects the string keys that name start-step attributes of a workflow model, so code that
 * writes those attributes and code that reads them use the same spelling. Several keys come in
 * pairs of a name key and a matching Code key, such as documentAction and documentActionCode.
 */
package com.acme.document.service.bpm.builder.model;

/**
 * This file is responsible for capturing all the attributes used in the start event of the workflow model
 *
 */
public class StartStepAttributesConst {

	public static final String WORKFLOW_OWN_CODE = "workflowOwnCode";
	public static final String DOCUMENT_TEMPLATE = "documentTemplate";
	public static final String DOCUMENT_TEMPLATE_CODE = "documentTemplateCode";
	public static final String DOCUMENT_MASTER_CODE = "documentMasterCode";
	public static final String SKIP_THESE_DOC_MASTERS = "skipTheseMasters";
	public static final String DOCUMENT_OWNCODE = "documentOwnCode";
	public static final String DOCUMENT_ACTIONS = "documentActions";
	/**
	 * The value is the exact key string matched at runtime; changing its spelling would stop it
	 * matching attributes written under the current spelling.
	 */
	public static final String DOCUMENT_BRANCH_CODE = "documemtBranchCode";
	public static final String DOCUMENT_DATE = "documentDate";
	
	public static final String PROCESS_START_EXPRESSION = "processStartExpression";
	public static final String MESSAGE = "message";
	public static final String SIGNAL = "signal";
	
	public static final String BRANCH_CODE = "branchCode";
	/**
	 * Starts with a capital letter, unlike the other keys; string keys compare case-sensitively,
	 * so tenantId would not match it.
	 */
	public static final String TENANT_ID = "TenantId";
	
	 public static final String DOCUMENT_ACTION = "documentAction";
	 public static final String DOCUMENT_ACTION_CODE = "documentActionCode";
	 public static final String IS_BRANCH_ACTIVITY = "isBranchActivity";
	 public static final String IS_BRANCH_ACTIVITY_CODE = "isBranchActivityCode";

	 public static final String PROCESS_KEY = "processKey";
	 
	 public static final String START_TYPE = "startType";
	 
	 public static final String TEMPLATE = "template";
	 public static final String TEMPLATE_CODE = "templateCode";
	 
	 public static final String TRIGGER_CONDITION = "triggerCondition";
	 
}
