/*
 * Holds the three integer parts of the MasterDefinition key as an embeddable value. Its equals and
 * hashCode compare all three, so Hibernate can match a loaded row to the same key.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of MasterDefinition.
 */
@Embeddable
public class MasterDefinitionId implements Serializable {

	// Fields

	private int applicationCode;
	private int tenantCode;
	private int masterType;

	// Constructors

	/** default constructor */
	public MasterDefinitionId() {
	}

	/** full constructor */
	public MasterDefinitionId(int applicationcode, int tenantcode, int mastertype) {
		this.applicationCode = applicationcode;
		this.tenantCode = tenantcode;
		this.masterType = mastertype;
	}

	// Property accessors
	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationcode) {
		this.applicationCode = applicationcode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantcode) {
		this.tenantCode = tenantcode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	public void setMasterType(int mastertype) {
		this.masterType = mastertype;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		// The instanceof test lets an instance of a subclass equal a plain instance that has the
		// same three codes.
		if (!(other instanceof MasterDefinitionId)) {
			return false;
		}
		MasterDefinitionId castOther = (MasterDefinitionId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode()) && (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getMasterType() == castOther.getMasterType());

	}

	public int hashCode() {
		// Starts at 17 and folds in each code by multiplying by 37: codes (1, 2, 3) give 630, then
		// 23312, then 862547. Large values wrap silently, and equal keys still get equal hashes.
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getMasterType();
		return result;
	}

}
