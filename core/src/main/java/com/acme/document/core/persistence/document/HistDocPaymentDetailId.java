/*
 * Composite key for a history payment-detail row, made of the HistoryOwnCode, OwnCode and
 * FinYearCode columns, which Hibernate reads and writes through the annotated getters. Because
 * equality is by value, the persistence context and hash-based collections treat two instances
 * with the same three codes as one key.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable

public class HistDocPaymentDetailId implements Serializable {

	private long historyOwnCode;
	private long ownCode;
	private int finYearCode;

	public HistDocPaymentDetailId() {
	}

	/**
	 * Sets only the two long codes; finYearCode stays 0 until setFinYearCode is called, and equals
	 * compares it.
	 */
	public HistDocPaymentDetailId(long historyOwnCode, long ownCode) {
		this.historyOwnCode = historyOwnCode;
		this.ownCode = ownCode;
	}

	@Column(name = "HistoryOwnCode", nullable = false)

	public long getHistoryOwnCode() {
		return this.historyOwnCode;
	}

	public void setHistoryOwnCode(long historyOwnCode) {
		this.historyOwnCode = historyOwnCode;
	}

	
	@Column(name="FinYearCode",nullable=false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	@Column(name = "OwnCode", nullable = false)

	public long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof HistDocPaymentDetailId))
			return false;
		HistDocPaymentDetailId castOther = (HistDocPaymentDetailId) other;

		// Equality uses historyOwnCode, ownCode and finYearCode.
		return (this.getHistoryOwnCode() == castOther.getHistoryOwnCode())
				&& (this.getOwnCode() == castOther.getOwnCode())
				&& (this.getFinYearCode() == castOther.getFinYearCode());
	}

	/**
	 * Mixes in only historyOwnCode and ownCode, so keys that differ only in finYearCode share a
	 * hash but are still unequal; each long is cast to int, which keeps its low 32 bits. Example:
	 * codes 2 and 5 give 17*37+2=631, then 631*37+5=23352.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + (int) this.getHistoryOwnCode();
		result = 37 * result + (int) this.getOwnCode();
		return result;
	}

}
