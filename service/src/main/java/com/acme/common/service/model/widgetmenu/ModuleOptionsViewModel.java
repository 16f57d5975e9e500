/*
 * Describes one module option as a mutable bean of owner, tenant and module codes plus a name,
 * stored unchanged.
 */
package com.acme.common.service.model.widgetmenu;

public class ModuleOptionsViewModel {

	/**
	 * ownCode and moduleCode are Integers and start null, while tenantCode is an int starting at
	 * 0, so only the first two can mark a missing value.
	 */
	private Integer ownCode;
	private int tenantCode;
	private Integer moduleCode;
	private String name;

	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(Integer moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
