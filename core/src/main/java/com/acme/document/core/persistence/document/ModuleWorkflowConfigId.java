/*
 * Embeddable four-part key of int codes (tenant, company, module number and workflow own code)
 * used as the identifier of ModuleWorkflowConfig. Equality and hashing both use all four codes, in
 * the same order.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ModuleWorkflowConfigId implements java.io.Serializable {

	private int tenantCode;
	private int compCode;
	private int moduleNo;
	private int workflowOwnCode;

	/**
	 * Required by JPA to create the key before filling it through the setters.
	 */
	public ModuleWorkflowConfigId() {
	}

	public ModuleWorkflowConfigId(int tenantCode, int compCode, int moduleNo, int workflowOwnCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.moduleNo = moduleNo;
		this.workflowOwnCode = workflowOwnCode;
	}


	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}


	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}


	@Column(name = "ModuleNo", nullable = false)
	public int getModuleNo() {
		return this.moduleNo;
	}

	public void setModuleNo(int moduleNo) {
		this.moduleNo = moduleNo;
	}


	@Column(name = "WorkflowOwnCode", nullable = false)
	public int getWorkflowOwnCode() {
		return this.workflowOwnCode;
	}

	public void setWorkflowOwnCode(int workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}


	/**
	 * Returns true only when all four codes match; a null argument or one that is not a
	 * ModuleWorkflowConfigId gives false.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ModuleWorkflowConfigId))
			return false;
		ModuleWorkflowConfigId castOther = (ModuleWorkflowConfigId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getModuleNo() == castOther.getModuleNo())
				&& (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode());
	}

	/**
	 * Order matters, because each step is 37 * result + code starting from 17, so (1, 2, 1, 1) and
	 * (2, 1, 1, 1) hash differently. For (1, 1, 1, 1) the steps give 630, 23311, 862508 and
	 * 31912797.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getModuleNo();
		result = 37 * result + this.getWorkflowOwnCode();
		return result;
	}

}
