/*
 * Composite key of ModuleConfigQuestion: tenant, module and own code, each a non-null int,
 * compared by value. Its fields mirror ModuleOptionsId exactly. Even so, the two never compare
 * equal, since equals tests instanceof ModuleConfigQuestionId.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a module configuration question: tenant, module and question code.
 */
@Embeddable
public class ModuleConfigQuestionId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int moduleCode;
	private int ownCode;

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

	@Column(name = "OwnCode", nullable = false)
	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ModuleConfigQuestionId)) {
			return false;
		}
		ModuleConfigQuestionId o = (ModuleConfigQuestionId) other;
		// Equal only when tenant, module and own code all match.
		return tenantCode == o.tenantCode && moduleCode == o.moduleCode && ownCode == o.ownCode;
	}

	@Override
	public int hashCode() {
		// Hash of the same three fields, so equal keys hash alike; (1, 2, 3) gives 30817.
		return Objects.hash(tenantCode, moduleCode, ownCode);
	}
}
