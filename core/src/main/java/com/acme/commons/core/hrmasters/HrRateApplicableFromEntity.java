/*
 * Maps a row of Rate_applicable_from to the JPA entity RateApplicableFrom: a commission group code
 * and the start of its rates, plus tenant, company and cancel columns.
 */
package com.acme.commons.core.hrmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The date from which a commission group's rates apply, replicated into the HR engine.
 */
@Entity(name = "RateApplicableFrom")
@Table(name = "Rate_applicable_from")
public class HrRateApplicableFromEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private boolean cancelFlag;
	private int commGroupCode;
	/**
	 * Held as text, so JPA applies no date conversion and the stored format is whatever the caller
	 * set.
	 */
	private String effectiveFrom;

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

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getCommGroupCode() {
		return commGroupCode;
	}

	public void setCommGroupCode(int commGroupCode) {
		this.commGroupCode = commGroupCode;
	}

	public String getEffectiveFrom() {
		return effectiveFrom;
	}

	public void setEffectiveFrom(String effectiveFrom) {
		this.effectiveFrom = effectiveFrom;
	}
}
