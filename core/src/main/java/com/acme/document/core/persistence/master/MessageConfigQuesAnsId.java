/*
 * Holds the three-int composite key embedded in MessageConfigQuesAns. Equality is by value, so
 * Hibernate and hash-based collections treat two key objects with the same three codes as the same
 * row.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MessageConfigQuesAnsId implements Serializable,
		BaseEntityForDocument {

	private int masterCode;
	private int tenantCode;
	private int compCode;

	public MessageConfigQuesAnsId() {
	}

	public MessageConfigQuesAnsId(int masterCode, int tenantCode, int compCode) {
		this.masterCode = masterCode;
		this.tenantCode = tenantCode;
		this.compCode = compCode;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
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
	 * Compares only the three codes, in master, tenant, company order. The instanceof test also
	 * accepts subclasses, and null returns false.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MessageConfigQuesAnsId))
			return false;
		MessageConfigQuesAnsId castOther = (MessageConfigQuesAnsId) other;

		return (this.getMasterCode() == castOther.getMasterCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode());
	}

	/**
	 * Folds the codes in order with multiplier 37 from seed 17. For codes 1, 2, 3: 17*37+1 = 630,
	 * 630*37+2 = 23312, 23312*37+3 = 862547. Overflow wraps silently, and equal keys still get
	 * equal hashes.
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
