/*
 * Composite key of a clubbing history row, embedded by HistDocLineitemClubbing, with its columns
 * read through the annotated getters. Hibernate finds and compares rows by this key, so equals and
 * hashCode must agree on which fields identify a row.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HistDocLineitemClubbingId implements Serializable {

	private long historyOwnCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	private byte clubbingType;
	private int srNo;
	private int finYearCode;

	@Column(name = "HistoryOwnCode", nullable = false)
	public long getHistoryOwnCode() {
		return historyOwnCode;
	}

	public void setHistoryOwnCode(long historyOwnCode) {
		this.historyOwnCode = historyOwnCode;
	}

	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "LineItemNo", nullable = false)
	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	@Column(name = "ClubbingType", nullable = false)
	public byte getClubbingType() {
		return clubbingType;
	}

	public void setClubbingType(byte clubbingType) {
		this.clubbingType = clubbingType;
	}

	@Column(name = "SrNo", nullable = false)
	public int getSrNo() {
		return srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}
	
    /**
     * Two keys are equal only when all six fields match, finYearCode included.
     */
    @Override
    public boolean equals(Object other) {
	if ((this == other)) {
	    return true;
	}
	if ((other == null)) {
	    return false;
	}
	if (!(other instanceof HistDocLineitemClubbingId)) {
	    return false;
	}
	HistDocLineitemClubbingId castOther = (HistDocLineitemClubbingId) other;

		return (this.getHistoryOwnCode()==castOther.getHistoryOwnCode())
			&& (this.getLineItemBlockNo()==castOther.getLineItemBlockNo())
			&& (this.getLineItemNo()==castOther.getLineItemNo())
			&& (this.getClubbingType()==castOther.getClubbingType())
			&& (this.getSrNo()==castOther.getSrNo())
			&& (this.getFinYearCode()==castOther.getFinYearCode()) ;
    }

    /**
     * Folds five fields with a 17 and 37 scheme and leaves out finYearCode. This stays consistent
     * with equals, since equal keys still hash alike, but keys that differ only in year collide.
     * With every field 1 the steps give 630, 23311, 862508, 31912797 and 1180773490; larger inputs
     * wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
	int result = 17;

		// The cast keeps the low 32 bits, so 4294967297 and 1 add the same amount.
		result = 37 * result + (int) this.getHistoryOwnCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getLineItemNo();
		result = 37 * result + this.getClubbingType();
		result = 37 * result + this.getSrNo();
		return result;
    }

	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}
}
