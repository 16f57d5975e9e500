/*
 * Composite key made of an int master code, a tenant and a company. equals and hashCode both use
 * all three values, so equal keys land in the same hash bucket.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ScheduleMessageMasterId implements Serializable, BaseEntityForDocument
{
    private int masterCode;
    private int tenantCode;
    private int compCode;

    public ScheduleMessageMasterId()
    {
    }

    /**
     * messageMasterCode is stored in the masterCode field, which maps to the MasterCode column.
     */
    public ScheduleMessageMasterId(int messageMasterCode, int tenantCode, int compCode)
    {
        this.masterCode = messageMasterCode;
        this.tenantCode = tenantCode;
        this.compCode = compCode;
    }

    @Column(name = "MasterCode", nullable = false)
    public int getMasterCode()
    {
        return masterCode;
    }

    public void setMasterCode(int masterCode)
    {
        this.masterCode = masterCode;
    }

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode()
    {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode)
    {
        this.tenantCode = tenantCode;
    }

    @Column(name = "CompCode", nullable = false)
    public int getCompCode()
    {
        return compCode;
    }

    public void setCompCode(int compCode)
    {
        this.compCode = compCode;
    }

    /**
     * Only another ScheduleMessageMasterId can be equal. A ScheduleMasterId holding the same three
     * values fails the instanceof check and is not equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (other == null)
            return false;

        if (!(other instanceof ScheduleMessageMasterId))
            return false;

        ScheduleMessageMasterId castOther = (ScheduleMessageMasterId) other;

        return (this.getMasterCode() == castOther.getMasterCode()) && (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode());
    }

    /**
     * Uses the same 17/37 folding with no cast, since masterCode is already an int. Values 4, 1
     * and 1 give 37*17+4 = 633, then 37*633+1 = 23422, then 37*23422+1 = 866615.
     */
    @Override
    public int hashCode()
    {
        int result = 17;

        result = 37 * result + this.getMasterCode();
        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getCompCode();

        return result;
    }

}
