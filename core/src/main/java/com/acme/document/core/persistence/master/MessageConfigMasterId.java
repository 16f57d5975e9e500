/*
 * Embeddable composite key of master, tenant and company codes for MessageConfigMaster.
 * Value-based equals and hashCode let Hibernate treat separately built keys with the same codes as
 * one identity.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MessageConfigMasterId implements Serializable,BaseEntityForDocument {

	private int masterCode;
	private int tenantCode;
	private int compCode;

	/**
	 * Hibernate uses this constructor to build the key while loading; all three codes start at 0.
	 */
	public MessageConfigMasterId() {
	}

	public MessageConfigMasterId(int masterCode, int tenantCode, int compCode) {
		this.masterCode = masterCode;
		this.tenantCode = tenantCode;
		this.compCode = compCode;
	}

	@Column(name="MasterCode", nullable=false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	@Column(name="TenantCode", nullable=false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name="CompCode", nullable=false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	/**
	 * All three int codes are compared with ==, and instances of subclasses pass the instanceof
	 * check.
	 */
	@Override
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof MessageConfigMasterId) ) return false;
		MessageConfigMasterId castOther = ( MessageConfigMasterId ) other; 
		
		return (this.getMasterCode()==castOther.getMasterCode())
 && (this.getTenantCode()==castOther.getTenantCode())
 && (this.getCompCode()==castOther.getCompCode());
	}
	
	/**
	 * Uses the 17/37 fold; for codes (1, 1, 1) the steps give 630, 23311 and then 862508. Equal
	 * keys always get equal hashes, because the same three fields feed both methods.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getMasterCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}


}
