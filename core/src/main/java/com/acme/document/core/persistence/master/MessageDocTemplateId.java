/*
 * Composite primary key for MessageDocTemplate, made of master, tenant and company codes that are
 * embedded into the entity's table. Hibernate identifies rows and cached instances through equals
 * and hashCode, so two keys with the same three codes stand for the same row.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MessageDocTemplateId implements Serializable, BaseEntityForDocument {

	private int masterCode;
	private int tenantCode;
	private int compCode;

	public MessageDocTemplateId() {
	}

	public MessageDocTemplateId(int masterCode, int tenantCode, int compCode) {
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
	 * Compares all three codes. The instanceof check lets a subclass with equal codes match, and a
	 * null or other-type argument returns false before the cast.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MessageDocTemplateId))
			return false;
		MessageDocTemplateId castOther = (MessageDocTemplateId) other;

		return (this.getMasterCode() == castOther.getMasterCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode());
	}

	/**
	 * Folds the codes with multiplier 37 from seed 17. For codes 1, 2 and 3 the result is
	 * 17*37+1=630, then 630*37+2=23312, then 23312*37+3=862547. Overflow wraps without error.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getMasterCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}

	/**
	 * The text form lists the three codes and plays no part in equals or hashCode.
	 */
	@Override
	public String toString() {
		return "MessageDocTemplateId [masterCode=" + masterCode + ", tenantCode=" + tenantCode + ", compCode="
				+ compCode + "]";
	}
}
