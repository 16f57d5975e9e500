/*
 * Four-part composite key embedded in ModuleUserConfigAns, made of non-null int columns compared
 * by value. It matches ModuleConfigAnsId plus a company code. The two are separate types, and the
 * instanceof test in equals keeps them from ever comparing equal.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a company's module configuration answer: tenant, company, module and question code.
 */
@Embeddable
public class ModuleUserConfigAnsId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int moduleCode;
	private int configurationCode;

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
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
		if (!(other instanceof ModuleUserConfigAnsId)) {
			return false;
		}
		ModuleUserConfigAnsId o = (ModuleUserConfigAnsId) other;
		// Equal only when all four codes match, so two answers that differ only in compCode are
		// different rows.
		return tenantCode == o.tenantCode && compCode == o.compCode && moduleCode == o.moduleCode && configurationCode == o.configurationCode;
	}

	@Override
	public int hashCode() {
		// Hashes the four fields in the order that equals compares them; (1, 2, 3, 4) gives
		// 955331.
		return Objects.hash(tenantCode, compCode, moduleCode, configurationCode);
	}
}
