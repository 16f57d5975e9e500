/*
 * Composite key embedded in ModuleConfigAns: tenant, module and configuration code as non-null
 * ints, compared by value. Unlike ModuleUserConfigAnsId it has no company part, so a tenant holds
 * at most one answer per module and configuration code.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a module configuration answer: tenant, module and question (configuration) code.
 */
@Embeddable
public class ModuleConfigAnsId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int moduleCode;
	private int configurationCode;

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

	@Column(name = "ConfigurationCode", nullable = false)
	public int getConfigurationCode() {
		return configurationCode;
	}

	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ModuleConfigAnsId)) {
			return false;
		}
		ModuleConfigAnsId o = (ModuleConfigAnsId) other;
		// Equal only when all three codes match; null and other key classes give false through the
		// instanceof test.
		return tenantCode == o.tenantCode && moduleCode == o.moduleCode && configurationCode == o.configurationCode;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, in the same order; (1, 2, 3) gives 30817.
		return Objects.hash(tenantCode, moduleCode, configurationCode);
	}
}
