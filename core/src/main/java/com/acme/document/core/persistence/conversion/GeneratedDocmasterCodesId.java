/*
 * Composite key for GeneratedDocmasterCodes, made of an optional document type code, a document
 * master code and five more master codes. Two keys are equal only when all seven values match,
 * with the optional type code compared with nulls handled. hashCode folds the same seven values in
 * the same order, so equal keys always hash alike. The mapping annotations sit on the getters, so
 * the provider reads and writes through these accessors.
 */
package com.acme.document.core.persistence.conversion;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class GeneratedDocmasterCodesId implements java.io.Serializable {

    /**
     * Boxed so it can be null, unlike the six int fields; its column is the only one not declared
     * non-null.
     */
    private Integer documenttypecode;
    private int documentmastercode;
    /**
     * The five numbered codes are independent columns. equals and hashCode treat them by position,
     * so swapping two of them yields a different key.
     */
    private int documentMasterCodeForNextTransaction1;
    private int documentMasterCodeForNextTransaction2;
    private int documentMasterCodeForNextTransaction3;
    private int documentMasterCodeForNextTransaction4;
    private int documentMasterCodeForNextTransaction5;

    /**
     * Used by the persistence provider to create an empty key before filling it; all ints start at
     * 0 and documenttypecode at null.
     */
    public GeneratedDocmasterCodesId() {
    }

    /**
     * Omits the type code, which stays null, so such a key equals only another key whose type code
     * is also null.
     */
    public GeneratedDocmasterCodesId(int documentmastercode,
            int documentMasterCodeForNextTransaction1,
            int documentMasterCodeForNextTransaction2,
            int documentMasterCodeForNextTransaction3,
            int documentMasterCodeForNextTransaction4,
            int documentMasterCodeForNextTransaction5) {
        this.documentmastercode = documentmastercode;
        this.documentMasterCodeForNextTransaction1 = documentMasterCodeForNextTransaction1;
        this.documentMasterCodeForNextTransaction2 = documentMasterCodeForNextTransaction2;
        this.documentMasterCodeForNextTransaction3 = documentMasterCodeForNextTransaction3;
        this.documentMasterCodeForNextTransaction4 = documentMasterCodeForNextTransaction4;
        this.documentMasterCodeForNextTransaction5 = documentMasterCodeForNextTransaction5;
    }

    /**
     * Full form that sets all seven values and accepts null for documenttypecode.
     */
    public GeneratedDocmasterCodesId(Integer documenttypecode,
            int documentmastercode,
            int documentMasterCodeForNextTransaction1,
            int documentMasterCodeForNextTransaction2,
            int documentMasterCodeForNextTransaction3,
            int documentMasterCodeForNextTransaction4,
            int documentMasterCodeForNextTransaction5) {
        this.documenttypecode = documenttypecode;
        this.documentmastercode = documentmastercode;
        this.documentMasterCodeForNextTransaction1 = documentMasterCodeForNextTransaction1;
        this.documentMasterCodeForNextTransaction2 = documentMasterCodeForNextTransaction2;
        this.documentMasterCodeForNextTransaction3 = documentMasterCodeForNextTransaction3;
        this.documentMasterCodeForNextTransaction4 = documentMasterCodeForNextTransaction4;
        this.documentMasterCodeForNextTransaction5 = documentMasterCodeForNextTransaction5;
    }

    @Column(name = "documenttypecode")
    public Integer getDocumenttypecode() {
        return this.documenttypecode;
    }

    /**
     * Changing any key field while the key is held in a hash-based collection changes its hash
     * code and makes that entry unreachable.
     */
    public void setDocumenttypecode(Integer documenttypecode) {
        this.documenttypecode = documenttypecode;
    }

    /**
     * The master code column is declared non-null, as are the five numbered codes below.
     */
    @Column(name = "documentmastercode", nullable = false)
    public int getDocumentmastercode() {
        return this.documentmastercode;
    }

    public void setDocumentmastercode(int documentmastercode) {
        this.documentmastercode = documentmastercode;
    }

    @Column(name = "DocumentMasterCodeForNextTransaction1", nullable = false)
    public int getDocumentMasterCodeForNextTransaction1() {
        return this.documentMasterCodeForNextTransaction1;
    }

    public void setDocumentMasterCodeForNextTransaction1(
            int documentMasterCodeForNextTransaction1) {
        this.documentMasterCodeForNextTransaction1 = documentMasterCodeForNextTransaction1;
    }

    @Column(name = "DocumentMasterCodeForNextTransaction2", nullable = false)
    public int getDocumentMasterCodeForNextTransaction2() {
        return this.documentMasterCodeForNextTransaction2;
    }

    public void setDocumentMasterCodeForNextTransaction2(
            int documentMasterCodeForNextTransaction2) {
        this.documentMasterCodeForNextTransaction2 = documentMasterCodeForNextTransaction2;
    }

    @Column(name = "DocumentMasterCodeForNextTransaction3", nullable = false)
    public int getDocumentMasterCodeForNextTransaction3() {
        return this.documentMasterCodeForNextTransaction3;
    }

    public void setDocumentMasterCodeForNextTransaction3(
            int documentMasterCodeForNextTransaction3) {
        this.documentMasterCodeForNextTransaction3 = documentMasterCodeForNextTransaction3;
    }

    @Column(name = "DocumentMasterCodeForNextTransaction4", nullable = false)
    public int getDocumentMasterCodeForNextTransaction4() {
        return this.documentMasterCodeForNextTransaction4;
    }

    public void setDocumentMasterCodeForNextTransaction4(
            int documentMasterCodeForNextTransaction4) {
        this.documentMasterCodeForNextTransaction4 = documentMasterCodeForNextTransaction4;
    }

    @Column(name = "DocumentMasterCodeForNextTransaction5", nullable = false)
    public int getDocumentMasterCodeForNextTransaction5() {
        return this.documentMasterCodeForNextTransaction5;
    }

    public void setDocumentMasterCodeForNextTransaction5(
            int documentMasterCodeForNextTransaction5) {
        this.documentMasterCodeForNextTransaction5 = documentMasterCodeForNextTransaction5;
    }

    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof GeneratedDocmasterCodesId))
            return false;
        GeneratedDocmasterCodesId castOther = (GeneratedDocmasterCodesId) other;

        // The == test on the boxed type code matches the same object or two nulls. Distinct but
        // equal Integer objects are caught by the equals call after the null checks, and the six
        // ints are then compared by value.
        return ((this.getDocumenttypecode() == castOther.getDocumenttypecode()) || (this
                .getDocumenttypecode() != null
                && castOther.getDocumenttypecode() != null && this
                .getDocumenttypecode().equals(castOther.getDocumenttypecode())))
                && (this.getDocumentmastercode() == castOther
                        .getDocumentmastercode())
                && (this.getDocumentMasterCodeForNextTransaction1() == castOther
                        .getDocumentMasterCodeForNextTransaction1())
                && (this.getDocumentMasterCodeForNextTransaction2() == castOther
                        .getDocumentMasterCodeForNextTransaction2())
                && (this.getDocumentMasterCodeForNextTransaction3() == castOther
                        .getDocumentMasterCodeForNextTransaction3())
                && (this.getDocumentMasterCodeForNextTransaction4() == castOther
                        .getDocumentMasterCodeForNextTransaction4())
                && (this.getDocumentMasterCodeForNextTransaction5() == castOther
                        .getDocumentMasterCodeForNextTransaction5());
    }

    /**
     * Starts at 17, then for each field multiplies by 37 and adds the field, with a null type code
     * adding 0. For example, null, 10, 1, 2, 3 gives 629, 23283, 861472, 31874466 and 1179355245.
     * The next step overflows and wraps in int arithmetic, which still yields a repeatable value.
     */
    public int hashCode() {
        int result = 17;

        result = 37
                * result
                + (getDocumenttypecode() == null ? 0 : this
                        .getDocumenttypecode().hashCode());
        // Fields are added in the same order that equals compares them; keep the two methods in
        // step when adding or removing a key column.
        result = 37 * result + this.getDocumentmastercode();
        result = 37 * result
                + this.getDocumentMasterCodeForNextTransaction1();
        result = 37 * result
                + this.getDocumentMasterCodeForNextTransaction2();
        result = 37 * result
                + this.getDocumentMasterCodeForNextTransaction3();
        result = 37 * result
                + this.getDocumentMasterCodeForNextTransaction4();
        result = 37 * result
                + this.getDocumentMasterCodeForNextTransaction5();
        return result;
    }

}
