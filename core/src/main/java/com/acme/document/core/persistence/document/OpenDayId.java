/*
 * Composite key of OpenDay, made of tenant, company and branch codes. equals requires all three to
 * match and hashCode folds the same three, so equal keys hash alike, as Hibernate needs for
 * identity lookups.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OpenDayId implements Serializable {

    private int tenantCode;
    private int compCode;
    private int branchCode;

    /**
     * JPA needs this no-argument constructor to create the embedded key.
     */
    public OpenDayId() {
    }

    public OpenDayId(int tenantCode, int compCode, int branchCode) {
        this.tenantCode = tenantCode;
        this.compCode = compCode;
        this.branchCode = branchCode;
    }

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Column(name = "CompCode", nullable = false)
    public int getCompCode() {
        return this.compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    @Column(name = "BranchCode", nullable = false)
    public int getBranchCode() {
        return this.branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        // The instanceof test also rejects null, so the null test above only returns sooner.
        if (!(other instanceof OpenDayId)) {
            return false;
        }
        OpenDayId castOther = (OpenDayId) other;

        return (this.getTenantCode() == castOther.getTenantCode())
                && (this.getCompCode() == castOther.getCompCode())
                && (this.getBranchCode() == castOther.getBranchCode());
    }

    @Override
    public int hashCode() {
        // For codes 1, 2, 3 the value goes 630, 23312 and then 862547. Large codes overflow int
        // silently without breaking the rule that equal keys hash alike.
        int result = 17;

        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getCompCode();
        result = 37 * result + this.getBranchCode();
        return result;
    }

}
