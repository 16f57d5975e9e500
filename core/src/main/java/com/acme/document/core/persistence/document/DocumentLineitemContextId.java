/*
 * Composite key for a context row, combining four numeric parts with a String key. equals handles
 * a null key explicitly, and hashCode uses 0 for a null key. finYearCode is compared in equals but
 * left out of the hash.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocumentLineitemContextId implements Serializable {

    private long documentOwnCode;
    private int blockNo;
    private int lineNo;
    private String key;
    private int finYearCode;

    public DocumentLineitemContextId() {
    }

    @Column(name = "DocumentOwnCode", nullable = false)
    public long getDocumentOwnCode() {
        return this.documentOwnCode;
    }

    public void setDocumentOwnCode(long documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }

    @Column(name = "BlockNo", nullable = false)
    public int getBlockNo() {
        return this.blockNo;
    }

    public void setBlockNo(int blockNo) {
        this.blockNo = blockNo;
    }

    @Column(name = "LineNo", nullable = false)
    public int getLineNo() {
        return this.lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    /**
     * The column is declared non-null, but the class itself accepts a null key, and equals and
     * hashCode both handle that case.
     */
    @Column(name = "ContextKey", nullable = false, length = 100)
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Two null keys count as equal, and a null key never equals a non-null one. finYearCode is
     * compared.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof DocumentLineitemContextId)) {
            return false;
        }
        DocumentLineitemContextId castOther = (DocumentLineitemContextId) other;

        // The numeric parts are compared first, so the string comparison runs only once they all
        // match.
        return (this.getDocumentOwnCode() == castOther.getDocumentOwnCode())
                && (this.getBlockNo() == castOther.getBlockNo())
                && (this.getLineNo() == castOther.getLineNo())
                && (this.getFinYearCode() == castOther.getFinYearCode())
                && ((this.getKey() == castOther.getKey())
                || (this.getKey() != null && castOther.getKey() != null && this
                .getKey().equals(castOther.getKey())));
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Only the low 32 bits of the owner code take part in the hash.
        result = 37 * result + (int) this.getDocumentOwnCode();
        result = 37 * result + this.getBlockNo();
        result = 37 * result + this.getLineNo();
        // Keys that differ only in finYearCode hash alike but remain unequal.
        result = 37 * result + (getKey() == null ? 0 : this.getKey().hashCode());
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
