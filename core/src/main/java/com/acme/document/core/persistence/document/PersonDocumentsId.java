/*
 * Composite primary key for PersonDocuments, made of four int codes. Equality and hashing use all
 * four, and Hibernate relies on this when it stores and looks up entities by id.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@SuppressWarnings("serial")
@Embeddable
public class PersonDocumentsId implements Serializable {
	private int compCode;
	private int tenantCode;
	private int kycdocTypeCode;
	private int masterCode;
	
	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	
	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	
	@Column(name = "KYCDocTypeCode", nullable = false)
	public int getKycdocTypeCode() {
		return kycdocTypeCode;
	}
	public void setKycdocTypeCode(int kycdocTypeCode) {
		this.kycdocTypeCode = kycdocTypeCode;
	}
	
	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return masterCode;
	}
	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}
	
	/**
	 * Uses instanceof rather than an exact class check, so a subclass instance with the same four
	 * codes also counts as equal.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PersonDocumentsId))
			return false;
		PersonDocumentsId castOther = (PersonDocumentsId) other;
		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getKycdocTypeCode() == castOther.getKycdocTypeCode())
				&& (this.getMasterCode() == castOther.getMasterCode());
	}

	@Override
	public int hashCode() {
		
		// Folds each code in with the 17/37 scheme in a fixed order. For example, codes 1, 2, 3
		// and 4 give 630, 23312, 862547 and then 31914243. Large values overflow and wrap, which
		// still keeps the result consistent with equals.
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getKycdocTypeCode();
		result = 37 * result + this.getMasterCode();
		return result;
	}

}
