/*
 * Composite key of a secondary master detail row, pairing the master's ownCode with a field number
 * and comparing by value so Hibernate can match rows to keys.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SecondaryMasterDetailId implements Serializable {

	private static final long serialVersionUID = 1L;
	private long mainTableOwnCode;
	private int fieldNo;

	public SecondaryMasterDetailId() {
	}

	public SecondaryMasterDetailId(long mainTableOwnCode, int fieldNo) {
		this.mainTableOwnCode = mainTableOwnCode;
		this.fieldNo = fieldNo;
	}

	/**
	 * Two keys are equal when both parts match. hashCode uses the same two parts, so equal keys
	 * always hash alike.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if ((other == null)) {
			return false;
		} else if (!(other instanceof SecondaryMasterDetailId)) {
			return false;
		} else {
			SecondaryMasterDetailId castOther = (SecondaryMasterDetailId) other;

			return (this.getMainTableOwnCode() == castOther
					.getMainTableOwnCode())
					&& (this.getFieldNo() == castOther.getFieldNo());
		}
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	@Column(name = "MainTableOwnCode", nullable = false)
	public long getMainTableOwnCode() {
		return this.mainTableOwnCode;
	}

	/**
	 * Only the low 32 bits of mainTableOwnCode enter the hash, through the int cast. Example:
	 * ownCode 5 and fieldNo 2 give (17*37+5)*37+2 = 23460.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + (int) this.getMainTableOwnCode();
		result = 37 * result + this.getFieldNo();
		return result;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public void setMainTableOwnCode(long mainTableOwnCode) {
		this.mainTableOwnCode = mainTableOwnCode;
	}
}
