/*
 * Maps one row of modulewise_actions_details, which records a Boolean action value against an
 * action code for a mix of application, tenant, user, role and location. Property access through
 * the annotated getters, @SelectBeforeUpdate and @DynamicUpdate govern loading and updating as
 * they do in ModulewiseActions. No constructor is declared, so JPA uses the implicit no-argument
 * one and callers fill every field through the setters.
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
@Table(name = "modulewise_actions_details")
@SelectBeforeUpdate
@DynamicUpdate
public class ModulewiseActionsDetails implements Serializable, BaseEntityForDocument {

    private int ownCode;
    private int applicationCode;
    private int tenantCode;
    private int userCode;
    private int roleCode;
    private int locationCode;
    private int actionCode;
    private Boolean actionValue;


    /**
     * The identity column generates this on insert. As a primitive int it reads 0 until Hibernate
     * writes the generated value back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "OwnCode", unique = true, nullable = false)
    public int getOwnCode() {
        return this.ownCode;
    }

    public void setOwnCode(int ownCode) {
        this.ownCode = ownCode;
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

    @Column(name = "UserCode")
    public int getUserCode() {
        return this.userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    @Column(name = "RoleCode")
    public int getRoleCode() {
        return this.roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    @Column(name = "LocationCode")
    public int getLocationCode() {
        return this.locationCode;
    }

    public void setLocationCode(int locationCode) {
        this.locationCode = locationCode;
    }

    /**
     * A plain int stored under the same column name as the key of ModulewiseActions. No JPA
     * association is declared here, so any join to that table is left to queries.
     */
    @Column(name = "ActionCode", nullable = false)
    public int getActionCode() {
        return this.actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Boxed, so a NULL ActionValue stays null instead of becoming false.
     */
    @Column(name = "ActionValue")
    public Boolean getActionValue() {
        return this.actionValue;
    }

    public void setActionValue(Boolean actionValue) {
        this.actionValue = actionValue;
    }

}
