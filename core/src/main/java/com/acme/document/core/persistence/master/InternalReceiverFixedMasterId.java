/*
 * Provides a composite key of three int codes, masterCode, tenantCode and compCode, that an entity
 * can embed. It also implements Serializable and BaseEntityForDocument. equals and hashCode both
 * use all three codes, so keys built from the same numbers behave as one key in Hibernate's caches
 * and in hash-based collections.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InternalReceiverFixedMasterId implements Serializable,BaseEntityForDocument {

	// Fields	
	private int masterCode;
	private int tenantCode;
	private int compCode;

	// Constructors

	/** default constructor */
	public InternalReceiverFixedMasterId() {
	}

	/** full constructor */
	public InternalReceiverFixedMasterId(int masterCode,int tenantCode, int compCode) {
		this.masterCode = masterCode;
		this.tenantCode = tenantCode;
		this.compCode = compCode;
	}
 
	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}
	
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

	/**
	 * Equality needs all three codes to match; key order does not matter here, but it does for the
	 * hash.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof InternalReceiverFixedMasterId))
			return false;
		InternalReceiverFixedMasterId castOther = (InternalReceiverFixedMasterId) other;

		return (this.getMasterCode() == castOther.getMasterCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode());
		
	}

	/**
	 * For masterCode 5, tenantCode 1 and compCode 2 the steps are 17*37+5 = 634, 634*37+1 = 23459
	 * and 23459*37+2 = 867985. Large codes overflow and wrap silently, which keeps the hash
	 * consistent with equals.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getMasterCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}
	
	/**
	 * Prints all three codes, for example InternalReceiverFixedMasterId [masterCode=5,
	 * tenantCode=1, compCode=2].
	 */
	@Override
	public String toString() {
		return "InternalReceiverFixedMasterId [masterCode=" + masterCode + ", tenantCode=" + tenantCode
				+ ", compCode=" + compCode + "]";
	}	

}
