/*
 * Embeddable composite key of company code, tenant code and master code for
 * ServiceItemsAgainstItemAccountingGr. Value equality over all three codes lets Hibernate match
 * keys to rows in its persistence context and in hashed collections.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ServiceItemsAgainstItemAccountingGrId implements Serializable {

	private int compCode;
	private int tenantCode;
	private int masterCode;

	public ServiceItemsAgainstItemAccountingGrId() {
	}

	public ServiceItemsAgainstItemAccountingGrId(int compCode, int tenantCode, int masterCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.masterCode = masterCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	/**
	 * The instanceof check accepts subclasses; two keys are equal only when all three codes match.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ServiceItemsAgainstItemAccountingGrId))
			return false;
		ServiceItemsAgainstItemAccountingGrId castOther = (ServiceItemsAgainstItemAccountingGrId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterCode() == castOther.getMasterCode());
	}

	/**
	 * Folds the codes in the same order that equals compares them, so equal keys hash alike. For
	 * codes 1, 2 and 3 it yields 630, then 23312, then 862547, and large values wrap in int
	 * arithmetic.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterCode();
		return result;
	}

}
