/*
 * Composite key for FinalBranchCodes: a nullable text value plus two ints, compared and hashed
 * field by field so that Hibernate and hash collections treat equal keys as the same row.
 */
package com.acme.document.core.persistence.conversion;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FinalBranchCodesId implements java.io.Serializable {

    private String fieldvalue;
    private int newBranchCode;
    private int groupMasterCode;

    public FinalBranchCodesId() {
    }

    /**
     * Leaves fieldvalue null, and in equals a null fieldvalue matches only another null
     * fieldvalue.
     */
    public FinalBranchCodesId(int newBranchCode, int groupMasterCode) {
        this.newBranchCode = newBranchCode;
        this.groupMasterCode = groupMasterCode;
    }

    public FinalBranchCodesId(String fieldvalue, int newBranchCode,
            int groupMasterCode) {
        this.fieldvalue = fieldvalue;
        this.newBranchCode = newBranchCode;
        this.groupMasterCode = groupMasterCode;
    }

    @Column(name = "fieldvalue", length = 50)
    public String getFieldvalue() {
        return this.fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    @Column(name = "NewBranchCode", nullable = false)
    public int getNewBranchCode() {
        return this.newBranchCode;
    }

    public void setNewBranchCode(int newBranchCode) {
        this.newBranchCode = newBranchCode;
    }

    @Column(name = "GroupMasterCode", nullable = false)
    public int getGroupMasterCode() {
        return this.groupMasterCode;
    }

    /**
     * Changing any key field after the object is stored in a hash-based collection changes its
     * hash code, so that collection can no longer find it.
     */
    public void setGroupMasterCode(int groupMasterCode) {
        this.groupMasterCode = groupMasterCode;
    }

    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof FinalBranchCodesId))
            return false;
        FinalBranchCodesId castOther = (FinalBranchCodesId) other;

        // The identity test on fieldvalue covers the case where both are null; otherwise both must
        // be non-null and equal. The two ints must match exactly.
        return ((this.getFieldvalue() == castOther.getFieldvalue()) || (this
                .getFieldvalue() != null
                && castOther.getFieldvalue() != null && this.getFieldvalue()
                .equals(castOther.getFieldvalue())))
                && (this.getNewBranchCode() == castOther.getNewBranchCode())
                && (this.getGroupMasterCode() == castOther.getGroupMasterCode());
    }

    /**
     * Folds the fields in order from seed 17 with multiplier 37, counting a null fieldvalue as 0.
     * For example, (null, 5, 7) gives 17*37 = 629, then 629*37+5 = 23278, then 23278*37+7 =
     * 861293.
     */
    public int hashCode() {
        int result = 17;

        result = 37
                * result
                + (getFieldvalue() == null ? 0 : this.getFieldvalue()
                        .hashCode());
        result = 37 * result + this.getNewBranchCode();
        result = 37 * result + this.getGroupMasterCode();
        return result;
    }

}
