/*
 * Maps modulewise_rolewise_permitted_item_grp, which stores one product group code for each
 * tenant, company, module and role. Those four key columns form the embedded
 * ModulewiseRolewisePermittedItemGrpId, so the table holds at most one row for each such
 * combination. Lookups by key rely on that class's equals and hashCode.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "modulewise_rolewise_permitted_item_grp")
public class ModulewiseRolewisePermittedItemGrp implements
        Serializable, BaseEntityForDocument {

    private ModulewiseRolewisePermittedItemGrpId id;
    private int productGrpCode;

    public ModulewiseRolewisePermittedItemGrp() {
    }

    public ModulewiseRolewisePermittedItemGrp(ModulewiseRolewisePermittedItemGrpId id,
            int productGrpCode) {
        this.id = id;
        this.productGrpCode = productGrpCode;
    }

    /**
     * These overrides name the same columns the id class already declares on its getters, so they
     * restate the mapping rather than change it. Each name value must match a property name of the
     * id class.
     */
    @EmbeddedId
    
    @AttributeOverrides( {
        @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false) ), 
        @AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false) ), 
        @AttributeOverride(name = "moduleCode", column = @Column(name = "ModuleCode", nullable = false) ), 
        @AttributeOverride(name = "roleCode", column = @Column(name = "RoleCode", nullable = false) ) } 
    )
    public ModulewiseRolewisePermittedItemGrpId getId() {
        return this.id;
    }

    public void setId(ModulewiseRolewisePermittedItemGrpId id) {
        this.id = id;
    }

    @Column(name = "ProductGrpCode", nullable = false)
    public int getProductGrpCode() {
        return this.productGrpCode;
    }

    public void setProductGrpCode(int productGrpCode) {
        this.productGrpCode = productGrpCode;
    }

}
