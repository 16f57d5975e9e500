/*
 * Composite key made of three int codes, embedded in an owning entity and mapped to the non-null
 * ApplicationCode, TenantCode and ConfigurationCode columns. Two keys are equal exactly when all
 * three codes match. hashCode mixes the same three codes, so equal keys hash alike, which the
 * persistence context and hash-based collections rely on.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ComponentConfigAnsId implements Serializable {

	private int applicationCode;
	private int tenantCode;
	private int configurationCode;

	/**
	 * JPA needs this no-argument constructor to create the embeddable before filling it through
	 * the setters.
	 */
	public ComponentConfigAnsId() {
	}

	public ComponentConfigAnsId(int applicationCode, int tenantCode,
			int configurationCode) {
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
		this.configurationCode = configurationCode;
	}

	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	/**
	 * Changing any code after the key is placed in a hash-based collection changes its hash and
	 * hides it from lookups.
	 */
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ConfigurationCode", nullable = false)
	public int getConfigurationCode() {
		return this.configurationCode;
	}

	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof ComponentConfigAnsId)) {
			return false;
		}
		ComponentConfigAnsId castOther = (ComponentConfigAnsId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getConfigurationCode() == castOther
						.getConfigurationCode());
	}

	@Override
	public int hashCode() {
		// Worked example for codes 1, 2 and 3: 17*37+1 = 630, 630*37+2 = 23312, 23312*37+3 =
		// 862547. Large codes wrap silently in int arithmetic, which still keeps the result
		// consistent with equals.
		int result = 17;
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getConfigurationCode();
		return result;
	}

}
