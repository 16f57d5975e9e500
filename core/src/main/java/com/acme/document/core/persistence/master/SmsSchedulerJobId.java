/*
 * Composite key of sms_scheduler_job, made of job, tenant and company codes and compared by value.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SmsSchedulerJobId implements Serializable {

	private int jobCode;
	private int tenantCode;
	private int compCode;

	public SmsSchedulerJobId() {
	}

	/**
	 * Parameter order is job, tenant, company, the same order that equals and hashCode use.
	 */
	public SmsSchedulerJobId(int jobCode, int tenantCode, int compCode) {
		this.jobCode = jobCode;
		this.tenantCode = tenantCode;
		this.compCode = compCode;
	}

	@Column(name = "JobCode", nullable = false)
	public int getJobCode() {
		return this.jobCode;
	}

	public void setJobCode(int jobCode) {
		this.jobCode = jobCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	/**
	 * Equal only to another SmsSchedulerJobId whose three codes all match, consistent with
	 * hashCode.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if ((other == null)) {
			return false;
		} else if (!(other instanceof SmsSchedulerJobId)) {
			return false;
		} else {
			SmsSchedulerJobId castOther = (SmsSchedulerJobId) other;

			return (this.getJobCode() == castOther.getJobCode()) && (this.getTenantCode() == castOther.getTenantCode())
					&& (this.getCompCode() == castOther.getCompCode());
		}
	}

	/**
	 * Combines the codes in the order job, tenant, company. Example: jobCode 4, tenant 1, company
	 * 2 gives ((17*37+4)*37+1)*37+2 = 866616.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getJobCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}

}
