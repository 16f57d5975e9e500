/*
 * Embeddable composite key of four numeric codes for MasterUiGroupMaster. Its equals and hashCode
 * compare by value so that Hibernate can match a loaded row to an existing instance in the
 * persistence context.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MasterUiGroupMasterId implements Serializable {

	private int applicationCode;
	private int tenantCode;
	private int masterType;
	/**
	 * Declared long while the other three parts are int, which affects how hashCode folds it in.
	 */
	private long groupCode;


	@Column(name="ApplicationCode", nullable=false)
	public int getApplicationCode() {
		return applicationCode;
	}
	
	
	@Column(name="TenantCode", nullable=false)
	public int getTenantCode() {
		return tenantCode;
	}
	
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}
	
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	
	@Column(name="MasterType", nullable=false)
	public int getMasterType() {
		return masterType;
	}
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	@Column(name = "GroupCode", nullable = false)
	public long getGroupCode() {
		return this.groupCode;
	}

	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}

	/**
	 * All four parts are compared with ==, so two separately built keys holding the same codes are
	 * equal. The instanceof check also accepts instances of subclasses.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof MasterUiGroupMasterId)) {
			return false;
		}
		MasterUiGroupMasterId castOther = (MasterUiGroupMasterId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterType() == castOther.getMasterType())
					 && (this.getGroupCode() == castOther.getGroupCode());
	}
	/**
	 * Uses the 17/37 fold over all four parts; with applicationCode 1 and the rest 0, the steps
	 * give 630, 23310, 862470 and then 31911390. The (int) cast keeps only the low 32 bits of
	 * groupCode, so 1 and 4294967297 hash alike, and equals still tells them apart.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterType();
		result = 37 * result + (int) this.getGroupCode();
		return result;
	}

}
