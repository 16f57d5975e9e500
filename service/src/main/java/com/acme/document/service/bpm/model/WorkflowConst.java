/*
 * Holds string constants for workflow parameters, grouped as workflow identity, state and date
 * filters, user, role and branch, start settings, paging, ids and task options. All the values are
 * distinct, and a new constant should keep them so.
 */
package com.acme.document.service.bpm.model;

public class WorkflowConst {
    public final static String WORKFLOW_OWNCODE="wCode";
    public final static String WORKFLOW_NAME="wName";
    public final static String WORKFLOW_CATEGORY="wCat";
  
    public final static String IS_ACTIVE="isAct";
    public final static String IS_DEPLOYED="isDep";
    public final static String IS_CANCELLED="isCncl";
    public final static String STATUS="status";
    /**
     * Start and end dates each come as a from and to pair that bounds a range.
     */
    public final static String START_DATE_FROM="startDtFrm";
    public final static String START_DATE_TO="startDtTo";
    public final static String END_DATE_FROM="endDtFrm";
    public final static String END_DATE_TO="endDtTo";
    public final static String USERCODE="userCode";
    
    public final static String ROLECODE="roleCode";
    public final static String BRANCHCODE="wBranchCode";
    
    /**
     * These start settings give how a workflow starts and which template, document master and
     * document action start it.
     */
    public final static String START_TYPE="startTyp";
    public final static String START_TEMPLATE="startTempl";
    public final static String START_DOC_MASTERCODE="startDocMstCode";
    public final static String START_DOC_ACTION="startDocAct";
    
    /**
     * Page number and page size go together for paged lists.
     */
    public final static String PAGE_NO="pgNo";
    public final static String PAGE_SIZE="pgSiz";
    
    public final static String WORKFLOW_INFO_ID="wfInfoId";
    public final static String PROCESS_INSTANCE_ID="procInstId";
    
    public final static String SRC_DOC_OWNCODE="srcDocCode";
    
    /**
     * These options cover whether tasks and process variables are included, and the task template,
     * master code, name and sort order.
     */
    public final static String INCLUDE_TASKS="includTsk";
    public final static String TASK_TEMPLATE_CODE="templCode";
    public final static String TASK_DOC_MASTER_CODE="docMstrCode";
    
    public final static String TASK_NAME="taskName";
    public final static String SORT_ORDER="srtOrdr";
    public final static String INCLUDE_PROC_VAR="includProcVar";
    
}
