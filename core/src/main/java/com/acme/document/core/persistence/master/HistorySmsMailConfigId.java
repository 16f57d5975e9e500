/*
 * Holds the composite primary key embedded in HistorySmsMailConfig: two int codes and a long code.
 * Hibernate compares and hashes keys through equals and hashCode, which both use all three values.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * HistorySmsMailConfigId entity.
 */
@Embeddable
public class HistorySmsMailConfigId implements Serializable {

	// Fields

	private int tenantCode;
	private int compCode;
	private long ownCode; 

	// Constructors

	/** default constructor */
	public HistorySmsMailConfigId() {
	}

	/** full constructor */
	
	public HistorySmsMailConfigId(int tenantCode,int compCode, long ownCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.ownCode = ownCode;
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
 
	@Column(name = "OwnCode", nullable = false)
	public long getOwnCode() {
		return this.ownCode;
	} 
	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Two keys are equal only when tenantCode, compCode and ownCode all match. Because the check
	 * uses instanceof, a subclass instance with the same values also counts as equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof HistorySmsMailConfigId))
			return false;
		HistorySmsMailConfigId castOther = (HistorySmsMailConfigId) other;

		return (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode())
				&& (this.getOwnCode() == castOther.getOwnCode());
	}

	/**
	 * The hash folds each value in with multiplier 37, starting from 17. For example, (1, 2, 3)
	 * gives 17*37+1 = 630, 630*37+2 = 23312 and 23312*37+3 = 862547. Casting ownCode to int keeps
	 * only its low 32 bits, so some distinct keys share a hash, while equals still tells them
	 * apart.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + ((int) this.getOwnCode());
		return result;
	}

}
