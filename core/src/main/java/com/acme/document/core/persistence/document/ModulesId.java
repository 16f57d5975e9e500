/*
 * Two-part embeddable key pairing a tenant code with a module code, so the same module code can
 * exist once per tenant. equals and hashCode both use the two codes.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ModulesId implements java.io.Serializable {

	private int tenantCode;
	private int moduleCode;

	/**
	 * Needed by JPA, which builds the key empty and fills it through the setters.
	 */
	public ModulesId() {
	}

	public ModulesId(int tenantCode, int moduleCode) {
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ModuleCode", nullable = false)
	public int getModuleCode() {
		return this.moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ModulesId))
			return false;
		ModulesId castOther = (ModulesId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getModuleCode() == castOther.getModuleCode());
	}

	/**
	 * Starts at 17, then applies 37 * result + code for each part: (1, 5) gives 630 and then
	 * 23315.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getModuleCode();
		return result;
	}

}
