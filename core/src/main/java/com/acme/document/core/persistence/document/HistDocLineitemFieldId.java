/*
 * Composite key of a line item field history row, embedded by HistDocLineitemField, with its
 * columns read through the annotated getters. Hibernate finds and compares rows by this key, so
 * equals and hashCode must agree on which fields identify a row.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HistDocLineitemFieldId implements Serializable {

	private long historyOwnCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	private int fieldNo;
	private int componentCode;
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

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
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
	if (!(other instanceof HistDocLineitemFieldId)) {
	    return false;
	}
	HistDocLineitemFieldId castOther = (HistDocLineitemFieldId) other;

		return (this.getHistoryOwnCode()==castOther.getHistoryOwnCode())
			&& (this.getLineItemBlockNo()==castOther.getLineItemBlockNo())
			&& (this.getLineItemNo()==castOther.getLineItemNo())
			&& (this.getFieldNo()==castOther.getFieldNo())
			&& (this.getComponentCode()==castOther.getComponentCode())
			&& (this.getFinYearCode()==castOther.getFinYearCode()) ;
    }

    /**
     * Folds five fields with a 17 and 37 scheme and skips finYearCode. This is still consistent
     * with equals, but keys that differ only in year share a hash. With historyOwnCode 5 and the
     * rest 0 the steps give 634, 23458, 867946, 32114002 and 1188218074; larger inputs wrap
     * silently.
     */
    @Override
    public int hashCode() {
	int result = 17;

		// The cast keeps only the low 32 bits of the long, so codes 2^32 apart contribute alike.
		result = 37 * result + (int) this.getHistoryOwnCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getLineItemNo();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getComponentCode();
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
