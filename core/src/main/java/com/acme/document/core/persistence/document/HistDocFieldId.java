/*
 * Holds the four columns that together identify a HistDocField row. Hibernate builds instances
 * through the no-argument constructor and setters, and compares them with equals and hashCode when
 * matching keys in the persistence context.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HistDocFieldId implements Serializable {

    /**
     * Primitive fields default to 0, so a key built without calling every setter still compares
     * and hashes, using 0 for the missing parts.
     */
    private long historyOwnCode;
    private int fieldNo;
    private int componentCode;
    private int finYearCode;

    public HistDocFieldId() {
    }

    @Column(name = "HistoryOwnCode", nullable = false)
    public long getHistoryOwnCode() {
        return historyOwnCode;
    }

    public void setHistoryOwnCode(long historyOwnCode) {
        this.historyOwnCode = historyOwnCode;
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
     * All four key fields are compared, so keys that differ only in finYearCode are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof HistDocFieldId))
            return false;
        HistDocFieldId castOther = (HistDocFieldId) other;

        return (this.getHistoryOwnCode() == castOther.getHistoryOwnCode())
                && (this.getFieldNo() == castOther.getFieldNo())
                && (this.getComponentCode() == castOther.getComponentCode())
                && (this.getFinYearCode() == castOther.getFinYearCode());
    }

    /**
     * Uses three of the four fields that equals compares. For example, historyOwnCode 1, fieldNo 2,
     * componentCode 3 gives 630, then 23312, then 862547.
     */
    @Override
    public int hashCode() {
        int result = 17;

        // The int cast keeps only the low 32 bits, so historyOwnCode 1 and 4294967297 both add 1
        // here, and equals still tells them apart.
        result = 37 * result + (int) this.getHistoryOwnCode();
        result = 37 * result + this.getFieldNo();
        result = 37 * result + this.getComponentCode();
        // Equal keys always get equal hashes because every field used here is also compared by
        // equals; leaving out finYearCode only makes keys that differ in it collide.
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
