/*
 * Holds the five integer keys of one role-to-menu assignment, copied from a RoleMenu row or set
 * one by one through setters.
 */
package com.acme.document.service.model.user;

import com.acme.common.core.persistence.RoleMenu;

public class MenuPermissionViewModel {

    private int ownCode;
    private int compCode;
    private int tenantCode;
    private int menuOwnCode;
    private int roleCode;

    public MenuPermissionViewModel() {
    }

    /**
     * menuOwnCode and ownCode come from boxed getters and are turned into 0 when null, so a
     * missing value reads the same as a zero code; compCode, roleCode and tenantCode are assigned
     * directly with no null check.
     */
    public MenuPermissionViewModel(RoleMenu entity) {
        this.compCode = entity.getCompCode();
        this.menuOwnCode = entity.getMenuOwnCode() == null ? 0 : entity.getMenuOwnCode().intValue();
        this.ownCode = entity.getOwnCode() == null ? 0 : entity.getOwnCode().intValue();
        this.roleCode = entity.getRoleCode();
        this.tenantCode = entity.getTenantCode();
    }

    public int getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(int ownCode) {
        this.ownCode = ownCode;
    }

    public int getCompCode() {
        return compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getMenuOwnCode() {
        return menuOwnCode;
    }

    public void setMenuOwnCode(int menuOwnCode) {
        this.menuOwnCode = menuOwnCode;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

}
