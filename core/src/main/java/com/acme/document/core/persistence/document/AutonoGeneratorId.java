/*
 * Five-part composite key for autono_generator: company and tenant codes plus three strings of up
 * to 20 characters, all mapped not null. equals and hashCode both use all five parts by value. Two
 * separately built keys with the same parts therefore identify the same row and the same entry in
 * hash-based collections.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AutonoGeneratorId implements Serializable, BaseEntityForDocument {

	private int compCode;
	private int tenantCode;
	private String key1;
	private String key2;
	private String key3;

	/**
	 * Leaves the three strings null, and since their columns are not null they must be set before
	 * the key is written.
	 */
	public AutonoGeneratorId() {
	}

	public AutonoGeneratorId(int compCode, int tenantCode, String key1, String key2, String key3) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.key1 = key1;
		this.key2 = key2;
		this.key3 = key3;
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

	@Column(name = "Key1", nullable = false, length = 20)
	public String getKey1() {
		return this.key1;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	@Column(name = "Key2", nullable = false, length = 20)
	public String getKey2() {
		return this.key2;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	@Column(name = "Key3", nullable = false, length = 20)
	public String getKey3() {
		return this.key3;
	}

	public void setKey3(String key3) {
		this.key3 = key3;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof AutonoGeneratorId))
			return false;
		AutonoGeneratorId castOther = (AutonoGeneratorId) other;

		// Each string part matches when both are null or both are equal; a null against a non-null
		// never matches.
		return (this.getCompCode() == castOther.getCompCode()) && (this.getTenantCode() == castOther.getTenantCode())
				&& ((this.getKey1() == castOther.getKey1()) || (this.getKey1() != null && castOther.getKey1() != null && this.getKey1().equals(castOther.getKey1())))
				&& ((this.getKey2() == castOther.getKey2()) || (this.getKey2() != null && castOther.getKey2() != null && this.getKey2().equals(castOther.getKey2())))
				&& ((this.getKey3() == castOther.getKey3()) || (this.getKey3() != null && castOther.getKey3() != null && this.getKey3().equals(castOther.getKey3())));
	}

	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		// A null string adds 0; with compCode 1, tenantCode 1 and all three keys null, 630*37+1 =
		// 23311, then three more multiplications by 37 give 862507, 31912759 and 1180772083.
		result = 37 * result + (getKey1() == null ? 0 : this.getKey1().hashCode());
		result = 37 * result + (getKey2() == null ? 0 : this.getKey2().hashCode());
		result = 37 * result + (getKey3() == null ? 0 : this.getKey3().hashCode());
		return result;
	}

}
