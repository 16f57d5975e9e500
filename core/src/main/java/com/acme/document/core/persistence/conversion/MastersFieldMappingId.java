/*
 * Composite key value made of two non-null integer columns, OldMasterType and OldFieldNo, that an
 * entity can embed as its identifier. JPA reads the columns through the annotated getters. equals
 * and hashCode both compare only these two ints, so keys built separately with the same numbers
 * count as the same identity in hash collections and in the persistence context.
 */
package com.acme.document.core.persistence.conversion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MastersFieldMappingId implements Serializable {

	private int oldMasterType;
	private int oldFieldNo;

	/**
	 * JPA needs this no-argument constructor to create the key before it fills the fields through
	 * the setters.
	 */
	public MastersFieldMappingId() {
	}

	public MastersFieldMappingId(int oldMasterType, int oldFieldNo) {
		this.oldMasterType = oldMasterType;
		this.oldFieldNo = oldFieldNo;
	}

	@Column(name = "OldMasterType", nullable = false)
	public int getOldMasterType() {
		return this.oldMasterType;
	}

	public void setOldMasterType(int oldMasterType) {
		this.oldMasterType = oldMasterType;
	}

	@Column(name = "OldFieldNo", nullable = false)
	public int getOldFieldNo() {
		return this.oldFieldNo;
	}

	public void setOldFieldNo(int oldFieldNo) {
		this.oldFieldNo = oldFieldNo;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MastersFieldMappingId))
			return false;
		MastersFieldMappingId castOther = (MastersFieldMappingId) other;

		return (this.getOldMasterType() == castOther.getOldMasterType()) && (this.getOldFieldNo() == castOther.getOldFieldNo());
	}

	/**
	 * Folds both fields with the 17/37 scheme, so equal keys always hash alike; for example (2, 5)
	 * gives 37*17+2 = 631, then 37*631+5 = 23352.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getOldMasterType();
		result = 37 * result + this.getOldFieldNo();
		return result;
	}

}
