/*
 * Holds the seven columns that together identify a HistDocLineitemAttribute row, from
 * historyOwnCode through the byte type and finYearCode. Hibernate creates it through the
 * no-argument constructor and setters. Its equals and hashCode decide when two attribute rows
 * count as the same key in the persistence context.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HistDocLineitemAttributeId implements Serializable {

    private long historyOwnCode;
    private int lineItemBlockNo;
    private int lineItemNo;
    private int entryClubPosition;
    private int attributeCode;
    private byte type;
    private int finYearCode;

    /**
     * All fields start at 0, so a key built without calling each setter still compares and hashes,
     * with 0 for the unset parts.
     */
    public HistDocLineitemAttributeId() {
    }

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

    @Column(name = "EntryClubPosition", nullable = false)
    public int getEntryClubPosition() {
        return entryClubPosition;
    }

    public void setEntryClubPosition(int entryClubPosition) {
        this.entryClubPosition = entryClubPosition;
    }

    @Column(name = "AttributeCode", nullable = false)
    public int getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(int attributeCode) {
        this.attributeCode = attributeCode;
    }

    @Column(name = "Type", nullable = false)
    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /**
     * Compares all seven fields, so keys that differ only in finYearCode count as different.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof HistDocLineitemAttributeId))
            return false;
        HistDocLineitemAttributeId castOther = (HistDocLineitemAttributeId) other;

        // The chain stops at the first differing field, and every comparison is on primitives, so
        // no null can arise once other has passed the instanceof check.
        return (this.getHistoryOwnCode() == castOther.getHistoryOwnCode())
                && (this.getLineItemBlockNo() == castOther.getLineItemBlockNo())
                && (this.getLineItemNo() == castOther.getLineItemNo())
                && (this.getEntryClubPosition() == castOther.getEntryClubPosition())
                && (this.getAttributeCode() == castOther.getAttributeCode())
                && (this.getType() == castOther.getType())
                && (this.getFinYearCode() == castOther.getFinYearCode());
    }

    /**
     * Six of the seven fields that equals compares. With historyOwnCode 1 and the rest 0, the steps give 630, 23310,
     * 862470, 31911390 and 1180721430. The last step then overflows int and wraps to 737019950.
     */
    @Override
    public int hashCode() {
        int result = 17;

        // The int cast drops the high 32 bits of historyOwnCode: 1 and 4294967297 both add 1, and
        // only equals separates them.
        result = 37 * result + (int) this.getHistoryOwnCode();
        result = 37 * result + this.getLineItemBlockNo();
        result = 37 * result + this.getLineItemNo();
        result = 37 * result + this.getEntryClubPosition();
        result = 37 * result + this.getAttributeCode();
        // getType widens with its sign, so type -1 subtracts 1 from 37 times the previous result
        // instead of adding 255.
        result = 37 * result + this.getType();
        // Leaving out finYearCode keeps equal keys hashing equally but makes keys that differ only
        // in it collide. The wrap-around in the steps above is silent int overflow and raises no
        // error.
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
