/*
 * Ties a workflow, identified by its own code and tenant code, to a start type, a document action
 * and a list of template codes. Beyond plain field access it can render all of these except the
 * tenant code as one line of text.
 */
package com.acme.document.service.bpm.builder.model;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class holds the relationship between a workflow model and document templates
 * along with the document action to which this relationship belongs to.
 * 
*/
public class WorkflowStartTemplateHolder {

	private int id;
	private int tenantCode;
	private int workflowOwnCode;
	private int startType;
	private int documentAction;
	private List<Integer> templateCodes;
	
	/**
	 * Arguments arrive in a different order from the fields, with templateCodes fifth and
	 * documentAction last; the int arguments can be swapped by mistake and still compile, so
	 * callers must watch their order.
	 */
	public WorkflowStartTemplateHolder(int id, int tenantCode, int workflowOwnCode, int startType,
			List<Integer> templateCodes, int documentAction) {
		
		this.id=id;
		this.documentAction=documentAction;
		this.startType=startType;
		// Goes through the setter and keeps the caller's list reference.
		this.setTemplateCodes(templateCodes);
		this.tenantCode=tenantCode;
		this.workflowOwnCode=workflowOwnCode;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public int getWorkflowOwnCode() {
		return workflowOwnCode;
	}
	public void setWorkflowOwnCode(int workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}
	public int getStartType() {
		return startType;
	}
	public void setStartType(int startType) {
		this.startType = startType;
	}
	public int getDocumentAction() {
		return documentAction;
	}
	public void setDocumentAction(int documentAction) {
		this.documentAction = documentAction;
	}
	public List<Integer> getTemplateCodes() {
		return templateCodes;
	}
	public void setTemplateCodes(List<Integer> templateCodes) {
		this.templateCodes = templateCodes;
	}
	
	@Override
	public String toString() {
		// Requires templateCodes to be non-null because it streams the list; codes 3 and 7 print
		// as 3,7, an empty list prints nothing after the label, and tenantCode is left out.
		return "id : "+this.id + " workflowOwnCode : "+this.workflowOwnCode+" startType :  "+this.startType+" docActionCode : "+this.documentAction+ " list of templates : "+templateCodes.stream().map(code -> code.toString()).collect(Collectors.joining(","));
		
	}
	
	
	
	
}
