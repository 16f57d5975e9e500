/*
 * Composite key for ReportPreferences, made of tenant, company, user and module codes plus a
 * string key, and embedded into the owning entity's primary key. equals and hashCode read the same
 * five values, so equal ids always hash alike, which a persistence context relies on when it looks
 * entities up by id. A field added here must be added to both methods.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReportPreferencesId implements Serializable {

	private int tenantCode;
	private int compCode;
	private int userCode;
	private int moduleCode;
	private String key;

	@Column(name = "tenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "compCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "userCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	@Column(name = "moduleCode", nullable = false)
	public int getModuleCode() {
		return this.moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	@Column(name = "key", nullable = false, length = 50)
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The four codes are compared as ints, while key is compared null-safely, so two ids with null
	 * keys and matching codes are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ReportPreferencesId))
			return false;
		ReportPreferencesId castOther = (ReportPreferencesId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getUserCode() == castOther.getUserCode()) && (this.getModuleCode() == castOther.getModuleCode())
				&& ((this.getKey() == castOther.getKey()) || (this.getKey() != null && castOther.getKey() != null
						&& this.getKey().equals(castOther.getKey())));
	}

	@Override
	public int hashCode() {
		// Starting from 17, each step multiplies by 37 and adds the next value in int arithmetic,
		// which wraps silently on overflow. For example, codes 1, 2, 3, 4 and a null key give 630,
		// 23312, 862547, 31914243 and finally 1180826991.
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getUserCode();
		result = 37 * result + this.getModuleCode();
		result = 37 * result + (getKey() == null ? 0 : this.getKey().hashCode());
		return result;
	}

}
