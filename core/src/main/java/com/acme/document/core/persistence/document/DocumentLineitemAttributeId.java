/*
 * Maps the composite primary key of one line-item attribute row, made of seven primitive columns
 * that together identify the row. The persistence provider creates instances through the
 * no-argument constructor and the getter/setter pairs, and matches them through equals and
 * hashCode. The @Column annotations sit on getters, so the mapping goes through properties, and
 * renaming a getter changes what is mapped. Every part is a primitive, so a part that was never
 * set reads as zero, never null.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA requires a composite key class to be Serializable and to have a public no-argument
 * constructor.
 */
@Embeddable
public class DocumentLineitemAttributeId implements Serializable {

    private long documentOwnCode;
    private int finYearCode;
    private int lineItemBlockNo;
    private int lineItemNo;
    private int entryClubPosition;
    private int attributeCode;
    private byte type;

    public DocumentLineitemAttributeId() {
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

    @Column(name = "EntryClubPosition", nullable = false)
    public int getEntryClubPosition() {
        return this.entryClubPosition;
    }

    public void setEntryClubPosition(int entryClubPosition) {
        this.entryClubPosition = entryClubPosition;
    }

    @Column(name = "AttributeCode", nullable = false)
    public int getAttributeCode() {
        return this.attributeCode;
    }

    public void setAttributeCode(int attributeCode) {
        this.attributeCode = attributeCode;
    }

    @Column(name = "Type", nullable = false)
    public byte getType() {
        return this.type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /**
     * finYearCode is compared along with the other key columns. hashCode includes it too,
     * which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object other) {
        // Comparing an instance with itself returns at once, without reading any part.
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof DocumentLineitemAttributeId)) {
            return false;
        }
        DocumentLineitemAttributeId castOther = (DocumentLineitemAttributeId) other;

        // All seven parts must match, finYearCode included. Plain == is enough because no part can
        // be null.
        return (this.getDocumentOwnCode() == castOther.getDocumentOwnCode())
                && (this.getFinYearCode() == castOther.getFinYearCode())
                && (this.getLineItemBlockNo() == castOther.getLineItemBlockNo())
                && (this.getLineItemNo() == castOther.getLineItemNo())
                && (this.getEntryClubPosition() == castOther.getEntryClubPosition())
                && (this.getAttributeCode() == castOther.getAttributeCode())
                && (this.getType() == castOther.getType());
    }

    @Override
    public int hashCode() {
        // Each part is folded in as result = 37 * result + part, and int overflow simply wraps.
        // With documentOwnCode 5, the first step gives 37 * 17 + 5 = 634.
        int result = 17;

        // The cast keeps only the low 32 bits, so owner codes 5 and 4294967301 (2^32 + 5) add the
        // same amount. equals still tells them apart.
        result = 37 * result + (int) this.getDocumentOwnCode();
        result = 37 * result + this.getFinYearCode();
        result = 37 * result + this.getLineItemBlockNo();
        result = 37 * result + this.getLineItemNo();
        result = 37 * result + this.getEntryClubPosition();
        result = 37 * result + this.getAttributeCode();
        // The byte is sign-extended, so a type of -1 adds -1 here, not 255.
        result = 37 * result + (int) this.getType();
        return result;
    }

    /**
     * This is mapped as a key column and takes part in equals and hashCode.
     */
    @Column(name = "FinYearCode", nullable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }
}
