/*
 * Holds the three int codes of a composite key and gives them value equality, which Hibernate
 * relies on to match keys within a session.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of tenant, company and location. equals and hashCode cover all three.
 */
@Embeddable
public class LocationBranchInfoId implements Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int locationCode;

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

	@Column(name = "LocationCode", nullable = false)
	public int getLocationCode() {
		return this.locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		// This uses instanceof rather than getClass, so a subclass instance with the same three
		// codes also compares equal. A null argument returns false.
		if (!(other instanceof LocationBranchInfoId))
			return false;
		LocationBranchInfoId castOther = (LocationBranchInfoId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getLocationCode() == castOther.getLocationCode());
	}

	/**
	 * Folds the codes in order with multiplier 37 from seed 17, so order matters. Codes 1, 2, 3
	 * hash to 862547, while 3, 2, 1 give 865283. Large codes overflow and wrap silently.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getLocationCode();
		return result;
	}

}
