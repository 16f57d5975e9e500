/*
 * Composite key made of a long master code, a tenant and a company. equals and hashCode both use
 * all three values, so equal keys always produce the same hash.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ScheduleMasterId implements Serializable, BaseEntityForDocument
{
    private long masterCode;
    private int tenantCode;
    private int compCode;

    /**
     * JPA requires this constructor to build the key empty and fill it through the setters.
     */
    public ScheduleMasterId()
    {
    }

    /**
     * The first argument becomes masterCode, which maps to the MasterCode column.
     */
    public ScheduleMasterId(long ownCode, int tenantCode, int compCode)
    {
        this.masterCode = ownCode;
        this.tenantCode = tenantCode;
        this.compCode = compCode;
    }

    @Column(name = "MasterCode", nullable = false)
    public long getMasterCode()
    {
        return this.masterCode;
    }

    public void setMasterCode(long masterCode)
    {
        this.masterCode = masterCode;
    }

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode()
    {
        return this.tenantCode;
    }

    public void setTenantCode(int tenantCode)
    {
        this.tenantCode = tenantCode;
    }

    @Column(name = "CompCode", nullable = false)
    public int getCompCode()
    {
        return this.compCode;
    }

    public void setCompCode(int compCode)
    {
        this.compCode = compCode;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (other == null)
            return false;

        if (!(other instanceof ScheduleMasterId))
            return false;

        ScheduleMasterId castOther = (ScheduleMasterId) other;

        return (this.getMasterCode() == castOther.getMasterCode()) && (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode());
    }

    /**
     * For masterCode 1, tenantCode 2 and compCode 3: 37*17+1 = 630, then 37*630+2 = 23312, then
     * 37*23312+3 = 862547. The (int) cast keeps only the low 32 bits of masterCode, while equals
     * still compares the full long.
     */
    @Override
    public int hashCode()
    {
        int result = 17;

        result = 37 * result + (int) this.getMasterCode();
        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getCompCode();

        return result;
    }
}
