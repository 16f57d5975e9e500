/*
 * Composite key of a long document code, a line number and a customer code, embedded by an entity
 * as its id. equals compares all three values exactly, while hashCode folds them into an int, so
 * hash collisions can occur without keys being equal.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OrnamentInsuranceDetailsId implements Serializable,BaseEntityForDocument {

	/**
	 * A fixed serialVersionUID keeps serialized keys readable after recompiles, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private long docOwnCode;
	private int lineNo;
	private int customerCode;

	public OrnamentInsuranceDetailsId() {
	}

	public OrnamentInsuranceDetailsId(long docOwnCode, int lineNo, int customerCode) {
		this.docOwnCode = docOwnCode;
		this.lineNo = lineNo;
		this.customerCode = customerCode;
	}

	@Column(name = "DocOwnCode", nullable = false)
	public long getDocOwnCode() {
		return this.docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	@Column(name = "LineNo", nullable = false)
	public int getLineNo() {
		return this.lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	@Column(name = "CustomerCode", nullable = false)
	public int getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof OrnamentInsuranceDetailsId))
			return false;
		OrnamentInsuranceDetailsId castOther = (OrnamentInsuranceDetailsId) other;

		// The long docOwnCode is compared in full here, unlike in hashCode.
		return (this.getDocOwnCode() == castOther.getDocOwnCode()) && (this.getLineNo() == castOther.getLineNo())
				&& (this.getCustomerCode() == castOther.getCustomerCode());
	}

	public int hashCode() {
		int result = 17;

		// Casting the long keeps only its low 32 bits, so a docOwnCode of 4294967297 hashes like
		// 1. equals still tells such keys apart; they only share hash buckets.
		result = 37 * result + (int) this.getDocOwnCode();
		result = 37 * result + this.getLineNo();
		result = 37 * result + this.getCustomerCode();
		return result;
	}

}
