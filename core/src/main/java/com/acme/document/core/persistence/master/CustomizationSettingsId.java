/*
 * Composite key of CustomizationSettings made of six parts: five ints and a byte config level.
 * Equality and hashing cover all six, so two settings that differ in any part, even only the field
 * number, are distinct rows. Only a no-argument constructor exists, so each part starts at 0 and
 * is set through its setter.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CustomizationSettingsId implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	/**
	 * Held as a byte, so config levels range from -128 to 127. A caller passing an int to
	 * setConfigLevel must cast it, because method arguments are not narrowed automatically.
	 */
	private byte configLevel;
	private int entityCode;
	private int masterType;
	private int fieldNo;

	// Constructors

	/** default constructor */
	public CustomizationSettingsId() {
	}

	// Property accessors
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

	@Column(name = "ConfigLevel", nullable = false)
	public byte getConfigLevel() {
		return this.configLevel;
	}

	public void setConfigLevel(byte configLevel) {
		this.configLevel = configLevel;
	}

	@Column(name = "EntityCode", nullable = false)
	public int getEntityCode() {
		return this.entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof CustomizationSettingsId))
			return false;
		CustomizationSettingsId castOther = (CustomizationSettingsId) other;

		// Parts are compared in key order, and the check stops at the first mismatch.
		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& (this.getConfigLevel() == castOther.getConfigLevel())
				&& (this.getEntityCode() == castOther.getEntityCode())
				&& (this.getMasterType() == castOther.getMasterType())
				&& (this.getFieldNo() == castOther.getFieldNo());
	}

	public int hashCode() {
		int result = 17;
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		// The byte is widened to int before the fold and keeps its sign, so a config level of -1
		// adds -1 just as an int part would.
		result = 37 * result + this.getConfigLevel();
		result = 37 * result + this.getEntityCode();
		result = 37 * result + this.getMasterType();
		result = 37 * result + this.getFieldNo();
		return result;
	}

}
