/*
 * Composite primary key of ModulewiseRolewisePermittedItemGrp, embedded as its id. Two instances
 * are equal exactly when all four codes match. hashCode mixes the same four codes, so equal keys
 * always hash alike, as Hibernate's persistence context and hash-based collections require.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ModulewiseRolewisePermittedItemGrpId implements
        Serializable {

    private int tenantCode;
    private int compCode;
    private int moduleCode;
    private int roleCode;

    /**
     * JPA uses this no-argument constructor to create the key before filling it through the
     * setters.
     */
    public ModulewiseRolewisePermittedItemGrpId() {
    }

    public ModulewiseRolewisePermittedItemGrpId(int tenantCode, int compCode,
            int moduleCode, int roleCode) {
        this.tenantCode = tenantCode;
        this.compCode = compCode;
        this.moduleCode = moduleCode;
        this.roleCode = roleCode;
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

    @Column(name = "ModuleCode", nullable = false)
    public int getModuleCode() {
        return this.moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    @Column(name = "RoleCode", nullable = false)
    public int getRoleCode() {
        return this.roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        // The instanceof test lets a subclass instance compare equal. It also rejects null, so the
        // null test above only returns sooner.
        if (!(other instanceof ModulewiseRolewisePermittedItemGrpId)) {
            return false;
        }
        ModulewiseRolewisePermittedItemGrpId castOther = (ModulewiseRolewisePermittedItemGrpId) other;

        return (this.getTenantCode() == castOther.getTenantCode())
                && (this.getCompCode() == castOther.getCompCode())
                && (this.getModuleCode() == castOther.getModuleCode())
                && (this.getRoleCode() == castOther.getRoleCode());
    }

    @Override
    public int hashCode() {
        // Folds each code into a running value multiplied by 37. For codes 1, 1, 1, 1 the value
        // goes 630, 23311, 862508 and ends at 31912797. Large codes overflow int silently, but
        // equal keys still hash alike.
        int result = 17;

        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getCompCode();
        result = 37 * result + this.getModuleCode();
        result = 37 * result + this.getRoleCode();
        return result;
    }

}
