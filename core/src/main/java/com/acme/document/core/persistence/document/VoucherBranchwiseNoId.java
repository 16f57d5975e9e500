/*
 * Composite key of VoucherBranchwiseNo, compared by value on both codes so that separate key
 * instances with equal codes identify the same row.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class VoucherBranchwiseNoId implements Serializable {

	private int voucherMasterCode;
	private int branchCode;

	
	@Column(name = "VoucherMasterCode", nullable = false)
	public int getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * The instanceof test also admits subclasses; two keys are equal only when both
	 * voucherMasterCode and branchCode match.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof VoucherBranchwiseNoId)) {
			return false;
		}
		VoucherBranchwiseNoId castOther = (VoucherBranchwiseNoId) other;

		return (this.getVoucherMasterCode() == castOther.getVoucherMasterCode())
				&& (this.getBranchCode() == castOther.getBranchCode());
	}

	/**
	 * Uses the same two fields as equals, so equal keys hash alike; for codes 2 and 5: 17*37+2 =
	 * 631, then 631*37+5 = 23352, with int overflow wrapping silently for large codes.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getVoucherMasterCode();
		result = 37 * result + this.getBranchCode();
		return result;
	}
}
