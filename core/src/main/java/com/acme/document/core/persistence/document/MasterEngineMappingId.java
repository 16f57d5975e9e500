/*
 * Embeddable composite key made of a master type, an engine code and an entity name string. equals
 * and hashCode cover all three parts and handle a null entity name the same way, so two keys that
 * compare equal always hash equal.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MasterEngineMappingId implements java.io.Serializable {

	private int masterType;
	private int engineCode;
	private String entityName;

	public MasterEngineMappingId() {
	}

	public MasterEngineMappingId(int masterType, int engineCode, String entityName) {
		this.masterType = masterType;
		this.engineCode = engineCode;
		this.entityName = entityName;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	@Column(name = "EngineCode", nullable = false)
	public int getEngineCode() {
		return this.engineCode;
	}

	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}

	@Column(name = "EntityName", nullable = false, length = 50)
	public String getEntityName() {
		return this.entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MasterEngineMappingId))
			return false;
		MasterEngineMappingId castOther = (MasterEngineMappingId) other;

		// The name test first uses ==, so two null names match. Otherwise both names must be
		// non-null and equal by String.equals, so a null name never equals a non-null one.
		return (this.getMasterType() == castOther.getMasterType()) && (this.getEngineCode() == castOther.getEngineCode())
				&& ((this.getEntityName() == castOther.getEntityName())
						|| (this.getEntityName() != null && castOther.getEntityName() != null
								&& this.getEntityName().equals(castOther.getEntityName())));
	}

	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getMasterType();
		result = 37 * result + this.getEngineCode();
		// A null name adds 0; for (1, 2, null) the steps give 630, 23312 and 862544.
		result = 37 * result + (getEntityName() == null ? 0 : this.getEntityName().hashCode());
		return result;
	}

}
