package com.acme.common.core.component;

/** A copy of a tenant identity, passed to services that look up the tenant's firm and year. */
public class TenantIdentityVM extends TenantIdentity {

	private static final long serialVersionUID = 1L;

	public TenantIdentityVM(TenantIdentity identity) {
		setTenantCode(identity.getTenantCode());
		setCompCode(identity.getCompCode());
		setFirmFinYearId(identity.getFirmFinYearId());
		setApplicationCode(identity.getApplicationCode());
		setUserCode(identity.getUserCode());
		setCurrentSelectedRole(identity.getCurrentSelectedRole());
		setLogCode(identity.getLogCode());
	}
}
