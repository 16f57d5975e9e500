/*
 * Holds the string keys for user-task attributes in the workflow model builder, plus four display
 * labels for kinds of assignment; the private constructor keeps the class from being instantiated.
 */
package com.acme.document.service.bpm.builder.model;

/**
 * This file is responsible for capturing attributes related to user task used in Workflow model builder
 *
 */
public class UserTaskAttributeConst {
	
	private UserTaskAttributeConst() {
		
	}

	public static final String ASSIGNED_TO = "assignedTo";
	public static final String ASSIGNED_TO_CODE = "assignedToCode" ;
	public static final String ASSIGNMENT_TYPE = "assignmentType";
	public static final String ASSIGNMENT_TYPE_CODE = "assignmentTypeCode";
	public static final String DEPARTMENT = "department";
	public static final String DEPARTMENT_CODE = "departmentCode";
	/**
	 * Has the same value, docMaster, as TaskAttributesConst.DOC_MASTER, so either constant reaches
	 * the same attribute.
	 */
	public static final String DOCMASTER = "docMaster";
	public static final String DOCMASTER_CODE = "docMasterCode";
	public static final String IS_BRANCH_ACTIVITY = "isBranchActivity";
	public static final String IS_BRANCH_ACTIVITY_CODE = "isBranchActivityCode";
	public static final String TEMPLATE = "template";
	public static final String TEMPLATE_CODE = "templateCode";
	
	/**
	 * Unlike the keys above, these are human-readable labels with spaces and capitals, so compare
	 * them only against text that uses exactly the same wording.
	 */
	public static final String ASSIGNED_TO_User = "Assign to User"; 
	public static final String ASSIGNED_TO_Role = "Assign to Role"; 
	public static final String ASSIGNED_TO_Candidate_User = "Candidate Users"; 
	public static final String ASSIGNED_TO_Candidate_Role = "Candidate Roles"; 
	
	

}
