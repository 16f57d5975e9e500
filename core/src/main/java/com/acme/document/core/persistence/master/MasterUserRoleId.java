/*
 * Holds the role, user and location codes of a composite key and gives them value equality, so
 * Hibernate can match keys read at different times.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of role, user and location. equals and hashCode cover all three.
 */
@Embeddable
public class MasterUserRoleId implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * An unset code stays 0, so a key built without all three setters equals one whose missing
	 * codes are 0.
	 */
	private int roleCode;
	private int userCode;
	private int locationCode;

	@Column(name = "RoleCode", nullable = false)
	public int getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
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
		// Uses instanceof, so null gives false and a subclass instance with equal codes still
		// matches.
		if (!(other instanceof MasterUserRoleId))
			return false;
		MasterUserRoleId castOther = (MasterUserRoleId) other;

		return (this.getRoleCode() == castOther.getRoleCode()) && (this.getUserCode() == castOther.getUserCode())
				&& (this.getLocationCode() == castOther.getLocationCode());
	}

	/**
	 * Uses the same 17/37 fold as the other composite keys. Role 5, user 7, location 2 gives
	 * ((17*37+5)*37+7)*37+2 = 868207. Overflow on large codes just wraps.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getRoleCode();
		result = 37 * result + this.getUserCode();
		result = 37 * result + this.getLocationCode();
		return result;
	}

}
