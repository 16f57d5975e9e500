/*
 * Four-int composite key embedded by ItemAccountsMapping; all four codes take part in both equals
 * and hashCode, so instances built with the same codes name the same row. The only constructor is
 * the implicit no-argument one, so callers fill the key through the setters.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable

public class ItemAccountsMappingId implements Serializable {

	private int compCode;
	private int tenantCode;
	private int acTypeCode;
	private int itemAcGrpCode;

	/**
	 * Every key column is non-null, so primitive ints fit, and any part that was never set reads
	 * 0.
	 */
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

	@Column(name = "AcTypeCode", nullable = false)
	public int getAcTypeCode() {
		return this.acTypeCode;
	}

	public void setAcTypeCode(int acTypeCode) {
		this.acTypeCode = acTypeCode;
	}

	@Column(name = "ItemAcGrpCode", nullable = false)
	public int getItemAcGrpCode() {
		return this.itemAcGrpCode;
	}

	public void setItemAcGrpCode(int itemAcGrpCode) {
		this.itemAcGrpCode = itemAcGrpCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ItemAccountsMappingId))
			return false;
		ItemAccountsMappingId castOther = (ItemAccountsMappingId) other;

		return (this.getCompCode() == castOther.getCompCode()) && (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getAcTypeCode() == castOther.getAcTypeCode())
				&& (this.getItemAcGrpCode() == castOther.getItemAcGrpCode());
	}

	/**
	 * Folds the codes in a fixed order as result = 37*result + code, so the order of the codes
	 * matters. Example: codes 1, 2, 3 and 4 give 630, 23312, 862547, then 31914243.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getAcTypeCode();
		result = 37 * result + this.getItemAcGrpCode();
		return result;
	}

}
