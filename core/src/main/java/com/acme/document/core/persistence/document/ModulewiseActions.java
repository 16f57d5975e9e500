/*
 * Maps one row of the modulewise_actions table: an action of a module for a given application and
 * tenant, with an optional one-character permission level and a location-restriction flag. The JPA
 * annotations sit on the getters, so Hibernate uses property access and reads and writes every
 * column through these getter and setter pairs. @SelectBeforeUpdate makes Hibernate load the
 * current row before updating a detached instance, so an unchanged one issues no UPDATE.
 * @DynamicUpdate limits each UPDATE to the columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "modulewise_actions")
@SelectBeforeUpdate
@DynamicUpdate
public class ModulewiseActions implements Serializable, BaseEntityForDocument {

    /**
     * The database generates this key. Neither constructor sets it, so it stays null on a new
     * instance until the identity column fills it on insert.
     */
    private Integer actionCode;
    private int applicationCode;
    private int tenantCode;
    private int moduleCode;
    private String action;
    private String permissionLevel;
    private Boolean restrictLocation;

    public ModulewiseActions() {
    }

    /**
     * Sets only the required columns. permissionLevel and restrictLocation stay null, which their
     * nullable columns allow.
     */
    public ModulewiseActions(int applicationCode, int tenantCode, int moduleCode, String action) {
        this.applicationCode = applicationCode;
        this.tenantCode = tenantCode;
        this.moduleCode = moduleCode;
        this.action = action;
    }

    public ModulewiseActions(int applicationCode, int tenantCode, int moduleCode,
            String action, String permissionLevel, Boolean restrictLocation) {
        this.applicationCode = applicationCode;
        this.tenantCode = tenantCode;
        this.moduleCode = moduleCode;
        this.action = action;
        this.permissionLevel = permissionLevel;
        this.restrictLocation = restrictLocation;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ActionCode", unique = true, nullable = false)
    public Integer getActionCode() {
        return this.actionCode;
    }

    public void setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
    }

    @Column(name = "ApplicationCode", nullable = false)
    public int getApplicationCode() {
        return this.applicationCode;
    }

    public void setApplicationCode(int applicationCode) {
        this.applicationCode = applicationCode;
    }

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Column(name = "ModuleCode", nullable = false)
    public int getModuleCode() {
        return this.moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    @Column(name = "Action", nullable = false, length = 45)
    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The column allows one character and has no not-null constraint, so a null level is stored as
     * NULL.
     */
    @Column(name = "PermissionLevel", length = 1)
    public String getPermissionLevel() {
        return this.permissionLevel;
    }

    public void setPermissionLevel(String permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /**
     * Boxed, so a row whose RestrictLocation is NULL loads as null instead of defaulting to false.
     */
    @Column(name = "RestrictLocation")
    public Boolean getRestrictLocation() {
        return this.restrictLocation;
    }

    public void setRestrictLocation(Boolean restrictLocation) {
        this.restrictLocation = restrictLocation;
    }

}
