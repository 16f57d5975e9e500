/*
 * Embeddable composite key for a workflow's process variable: a variable code scoped by the
 * workflow's own code and tenant code. Equality and hashing cover all three, so the same variable
 * code may repeat across workflows or tenants.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WorkflowProcessVariableId implements Serializable {

	private int processVariableCode;
	private int workflowOwnCode;
	private int tenantCode;

	public WorkflowProcessVariableId() {
	}

	public WorkflowProcessVariableId(int processVariableCode, int workflowOwnCode, int tenantCode) {
		this.processVariableCode = processVariableCode;
		this.workflowOwnCode = workflowOwnCode;
		this.tenantCode = tenantCode;
	}

	@Column(name = "processVariableCode", nullable = false)
	public int getProcessVariableCode() {
		return this.processVariableCode;
	}

	public void setProcessVariableCode(int processVariableCode) {
		this.processVariableCode = processVariableCode;
	}

	@Column(name = "workflowOwnCode", nullable = false)
	public int getWorkflowOwnCode() {
		return this.workflowOwnCode;
	}

	public void setWorkflowOwnCode(int workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}

	@Column(name = "tenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WorkflowProcessVariableId))
			return false;
		WorkflowProcessVariableId castOther = (WorkflowProcessVariableId) other;

		// Compares the three primitive codes directly; there are no nullable parts to handle.
		return (this.getProcessVariableCode() == castOther.getProcessVariableCode())
				&& (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode()) && (this.getTenantCode() == castOther.getTenantCode());
	}

	@Override
	public int hashCode() {
		// For codes 1, 2 and 3, the steps give 17*37+1 = 630, then 630*37+2 = 23312, then
		// 23312*37+3 = 862547. Large codes overflow and wrap, which keeps the hash consistent with
		// equals.
		int result = 17;

		result = 37 * result + this.getProcessVariableCode();
		result = 37 * result + this.getWorkflowOwnCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
