/*
 * Holds the three-int composite key embedded in MessageConfigQuestion. Value-based equals and
 * hashCode let Hibernate's persistence context and hash-based collections match two key objects by
 * their codes alone.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MessageConfigQuestionId implements Serializable,
		BaseEntityForDocument {

	private int masterCode;
	private int tenantCode;
	private int compCode;

	public MessageConfigQuestionId() {
	}

	public MessageConfigQuestionId(int masterCode, int tenantCode, int compCode) {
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
	 * Two keys are equal only when the master, tenant and company codes all match. The instanceof
	 * test admits subclasses and rejects null.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MessageConfigQuestionId))
			return false;
		MessageConfigQuestionId castOther = (MessageConfigQuestionId) other;

		return (this.getMasterCode() == castOther.getMasterCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode());
	}

	/**
	 * Seeds with 17 and multiplies by 37 before adding each code. The all-zero key left by the
	 * no-argument constructor gives 629, then 23273, then 861101. Overflow wraps, which keeps the
	 * hash consistent with equals.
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
