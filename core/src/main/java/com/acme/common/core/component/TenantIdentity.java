/*
 * Carries seven int codes for tenant, company, year, application, user, role and session log.
 * TenantContext keeps an instance per thread and builds one from JSON through Jackson, which binds
 * by these setter names. TenantIdentityVM copies each field through the setters, so a new field
 * needs a getter/setter pair here and a line in that constructor.
 */
package com.acme.common.core.component;

import java.io.Serializable;

/**
 * Who the current request works for: tenant, company, financial year, application, user, role
 * and the log entry of the session.
 */
public class TenantIdentity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int firmFinYearId;
	private int applicationCode;
	private int userCode;
	private int currentSelectedRole;
	private int logCode;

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

	public int getFirmFinYearId() {
		return firmFinYearId;
	}

	public void setFirmFinYearId(int firmFinYearId) {
		this.firmFinYearId = firmFinYearId;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public int getCurrentSelectedRole() {
		return currentSelectedRole;
	}

	public void setCurrentSelectedRole(int currentSelectedRole) {
		this.currentSelectedRole = currentSelectedRole;
	}

	public int getLogCode() {
		return logCode;
	}

	public void setLogCode(int logCode) {
		this.logCode = logCode;
	}

	/**
	 * Lists only five of the seven fields: currentSelectedRole and logCode do not appear in the
	 * text.
	 */
	@Override
	public String toString() {
		return "TenantIdentity [tenantCode=" + tenantCode + ", compCode=" + compCode + ", firmFinYearId="
				+ firmFinYearId + ", applicationCode=" + applicationCode + ", userCode=" + userCode + "]";
	}
}
