/*
 * Holds the four int parts of a designation-role key and can be built from a DesignationRole
 * entity by copying the parts of its id.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.master.DesignationRole;
import com.acme.document.core.persistence.master.DesignationRoleId;

public class DesignationRoleViewModel {

	private int tenantCode;
	private int compCode;
	private int designationMasterCode;
	private int roleCode;

	public DesignationRoleViewModel() {
		
	}
	/**
	 * A null entity, or an entity whose id is null, is accepted and leaves the tenant, company,
	 * designation and role codes all at 0, as the empty constructor does.
	 */
	public DesignationRoleViewModel(DesignationRole entity) {
		if(entity!=null) {
			DesignationRoleId en = entity.getId();
			if(en != null) {
				this.compCode = en.getCompCode();
				this.tenantCode = en.getTenantCode();
				this.roleCode = en.getRoleCode();
				this.designationMasterCode = en.getDesignationMasterCode();
			}
		}
	}
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getDesignationMasterCode() {
		return designationMasterCode;
	}

	public void setDesignationMasterCode(int designationMasterCode) {
		this.designationMasterCode = designationMasterCode;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

}
