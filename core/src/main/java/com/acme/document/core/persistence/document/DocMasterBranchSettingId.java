/*
 * Composite key of DocMasterBranchSetting, pairing a document master code with a branch code, with
 * value-based equals and hashCode over both parts.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocMasterBranchSettingId implements Serializable {

	// Fields

	private int documentMasterCode;
	private int branchCode;

	// Constructors

	/** default constructor */
	public DocMasterBranchSettingId() {
	}

	/** full constructor */
	public DocMasterBranchSettingId(int documentMasterCode, int branchCode) {
		this.documentMasterCode = documentMasterCode;
		this.branchCode = branchCode;
	}

	// Property accessors

	@Column(name = "DocumentMasterCode", nullable = false)
	public int getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocMasterBranchSettingId))
			return false;
		DocMasterBranchSettingId castOther = (DocMasterBranchSettingId) other;

		// Both parts are primitives, so plain == covers every case and no null handling is needed.
		return (this.getDocumentMasterCode() == castOther.getDocumentMasterCode())
				&& (this.getBranchCode() == castOther.getBranchCode());
	}

	public int hashCode() {
		// Combines the parts with multiplier 37, in the order equals checks them:
		// documentMasterCode 5 and branch 2 give 37*17 + 5 = 634, then 37*634 + 2 = 23460.
		int result = 17;

		result = 37 * result + this.getDocumentMasterCode();
		result = 37 * result + this.getBranchCode();
		return result;
	}

}
