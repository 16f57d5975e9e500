/*
 * Composite key of four int codes for FinalDocMasterMapping. Two keys are equal only when all four
 * codes match, and hashCode combines the same four fields, so equal keys hash alike.
 */
package com.acme.document.core.persistence.conversion;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FinalDocMasterMappingId implements java.io.Serializable {

    private int templateCode;
    private int docMasterCode;
    private int documentTypeCode;
    private int branchCode;

    /**
     * Needed by the persistence provider, which creates the key empty and then fills it through
     * the setters.
     */
    public FinalDocMasterMappingId() {
    }

    public FinalDocMasterMappingId(int templateCode, int docMasterCode,
            int documentTypeCode, int branchCode) {
        this.templateCode = templateCode;
        this.docMasterCode = docMasterCode;
        this.documentTypeCode = documentTypeCode;
        this.branchCode = branchCode;
    }

    @Column(name = "TemplateCode", nullable = false)
    public int getTemplateCode() {
        return this.templateCode;
    }

    public void setTemplateCode(int templateCode) {
        this.templateCode = templateCode;
    }

    @Column(name = "DocMasterCode", nullable = false)
    public int getDocMasterCode() {
        return this.docMasterCode;
    }

    public void setDocMasterCode(int docMasterCode) {
        this.docMasterCode = docMasterCode;
    }

    @Column(name = "DocumentTypeCode", nullable = false)
    public int getDocumentTypeCode() {
        return this.documentTypeCode;
    }

    public void setDocumentTypeCode(int documentTypeCode) {
        this.documentTypeCode = documentTypeCode;
    }

    @Column(name = "BranchCode", nullable = false)
    public int getBranchCode() {
        return this.branchCode;
    }

    /**
     * Changing a field after the key sits in a hash-based collection changes its hash code and
     * leaves that entry unreachable.
     */
    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof FinalDocMasterMappingId))
            return false;
        FinalDocMasterMappingId castOther = (FinalDocMasterMappingId) other;

        // Primitive ints are compared with ==, so no null handling is needed here.
        return (this.getTemplateCode() == castOther.getTemplateCode())
                && (this.getDocMasterCode() == castOther.getDocMasterCode())
                && (this.getDocumentTypeCode() == castOther
                        .getDocumentTypeCode())
                && (this.getBranchCode() == castOther.getBranchCode());
    }

    /**
     * Folds the codes in declaration order from seed 17 with multiplier 37, so order matters. For
     * example, (1, 2, 3, 4) gives 630, 23312, 862547 and finally 31914243. Large codes overflow
     * and wrap in int arithmetic, which still yields a repeatable value.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + this.getTemplateCode();
        result = 37 * result + this.getDocMasterCode();
        result = 37 * result + this.getDocumentTypeCode();
        result = 37 * result + this.getBranchCode();
        return result;
    }

}
