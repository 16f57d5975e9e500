/*
 * Composite key for one clubbing row, made of six primitive parts. The provider matches instances
 * of it through equals and hashCode. The entity's @AttributeOverrides on getId decide which column
 * each part is stored in.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocumentLineitemClubbingId implements Serializable {

    private long documentOwnCode;
    private int finYearCode;
    private int lineItemBlockNo;
    private int lineItemNo;
    private byte clubbingType;
    private int srNo;

    public DocumentLineitemClubbingId() {
    }

    @Column(name = "DocumentOwnCode", nullable = false)
    public long getDocumentOwnCode() {
        return this.documentOwnCode;
    }

    public void setDocumentOwnCode(long documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }

    @Column(name = "LineItemBlockNo", nullable = false)
    public int getLineItemBlockNo() {
        return this.lineItemBlockNo;
    }

    public void setLineItemBlockNo(int lineItemBlockNo) {
        this.lineItemBlockNo = lineItemBlockNo;
    }

    @Column(name = "LineItemNo", nullable = false)
    public int getLineItemNo() {
        return this.lineItemNo;
    }

    public void setLineItemNo(int lineItemNo) {
        this.lineItemNo = lineItemNo;
    }

    @Column(name = "ClubbingType", nullable = false)
    public byte getClubbingType() {
        return this.clubbingType;
    }

    public void setClubbingType(byte clubbingType) {
        this.clubbingType = clubbingType;
    }

    @Column(name = "SrNo", nullable = false)
    public int getSrNo() {
        return this.srNo;
    }

    public void setSrNo(int srNo) {
        this.srNo = srNo;
    }

    /**
     * finYearCode is compared like the other key columns. hashCode skips it, which stays
     * consistent with equals.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof DocumentLineitemClubbingId)) {
            return false;
        }
        DocumentLineitemClubbingId castOther = (DocumentLineitemClubbingId) other;

        // All six parts must match, finYearCode included. Plain == works because every part is a
        // primitive.
        return (this.getDocumentOwnCode() == castOther.getDocumentOwnCode())
                && (this.getFinYearCode() == castOther.getFinYearCode())
                && (this.getLineItemBlockNo() == castOther.getLineItemBlockNo())
                && (this.getLineItemNo() == castOther.getLineItemNo())
                && (this.getClubbingType() == castOther.getClubbingType())
                && (this.getSrNo() == castOther.getSrNo());
    }

    @Override
    public int hashCode() {
        // Uses the same 37-step fold over five parts. Keys that differ only in finYearCode land in
        // the same hash bucket and are then told apart by equals.
        int result = 17;

        // Only the low 32 bits of the owner code take part in the hash.
        result = 37 * result + (int) this.getDocumentOwnCode();
        result = 37 * result + this.getLineItemBlockNo();
        result = 37 * result + this.getLineItemNo();
        // clubbingType is sign-extended, so a negative byte adds a negative number.
        result = 37 * result + (int) this.getClubbingType();
        result = 37 * result + this.getSrNo();
        return result;
    }

    @Column(name = "finYearCode", nullable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }
}
