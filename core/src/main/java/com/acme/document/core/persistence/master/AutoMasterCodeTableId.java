/*
 * Composite key value for AutoMasterCodeTable, compared and hashed over all three int parts.
 * Hibernate and hash-based collections therefore treat two keys with equal parts as the same row.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AutoMasterCodeTableId implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private int compCode;
	private int masterType;
	private int tenantCode;

	// Constructors

	/** default constructor */
	public AutoMasterCodeTableId() {
	}

	// Property accessors

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof AutoMasterCodeTableId))
			return false;
		AutoMasterCodeTableId castOther = (AutoMasterCodeTableId) other;

		// Two keys are equal only when company, master type and tenant all match. Order does not
		// matter for equality, but it does for hashCode.
		return (this.getCompCode() == castOther.getCompCode()) && (this.getMasterType() == castOther.getMasterType())
				&& (this.getTenantCode() == castOther.getTenantCode());
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	@Override
	public int hashCode() {
		// Each part is folded in as result = 37 * result + part, wrapping silently on int
		// overflow. For parts (1, 2, 3) the steps give 630, 23312, then 862547.
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getMasterType();
		result = 37 * result + this.getTenantCode();
		return result;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

}
