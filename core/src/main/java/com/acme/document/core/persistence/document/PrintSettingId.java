/*
 * Gives a print setting its three-int primary key of user, tenant and company codes. Each part
 * maps to a non-null column, and equals and hashCode both use all three fields so that Hibernate
 * can match keys.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PrintSettingId implements Serializable
{

	private int userCode;
	private int tenantCode;
	private int compCode;

	public PrintSettingId() {
	}

	public PrintSettingId(int userCode, int tenantCode, int compCode) {
		this.userCode = userCode;
		this.tenantCode = tenantCode;
		this.compCode = compCode;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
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

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PrintSettingId))
			return false;
		PrintSettingId castOther = (PrintSettingId) other;

		// All three codes must be equal, and since they are primitives there is no null case to
		// handle.
		return (this.getUserCode() == castOther.getUserCode())
				&& (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode());
	}

	@Override
	public int hashCode() {
		// The order of the fields matters. For (1,2,3) the result runs 37*17+1=630, then
		// 37*630+2=23312, then 37*23312+3=862547, while (3,2,1) gives a different hash. Overflow
		// wraps silently.
		int result = 17;

		result = 37 * result + this.getUserCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		return result;
	}

}
