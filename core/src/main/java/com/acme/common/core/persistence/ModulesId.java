/*
 * Two-part composite key embedded in Modules: tenant and module code as non-null ints, compared by
 * value.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a module: tenant (0 for the standard modules) and module code.
 */
@Embeddable
public class ModulesId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int moduleCode;

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ModuleCode", nullable = false)
	public int getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ModulesId)) {
			return false;
		}
		ModulesId o = (ModulesId) other;
		// Equal only when both codes match, so the same module code under tenant 0 and under
		// another tenant gives two different keys.
		return tenantCode == o.tenantCode && moduleCode == o.moduleCode;
	}

	@Override
	public int hashCode() {
		// Hash of both fields in order; (1, 5) gives 997.
		return Objects.hash(tenantCode, moduleCode);
	}
}
