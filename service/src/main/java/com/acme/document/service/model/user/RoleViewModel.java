/*
 * Turns a MasterRole row into a view that keeps the numeric role type and adds a readable label
 * for it, alongside the copied flags, codes, description and idle-session time. The constructor
 * reads the role type into roleTypeCode and again through the private getRoletype mapping into
 * roleType. Both fields also have plain setters that do not update each other.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.master.MasterRole;

public class RoleViewModel {

    /**
     * Integer rather than int, unlike the other codes, so it can hold null, which is its value
     * after the no-arg constructor.
     */
    private Integer roleCode;
    private int tenantCode;
    private int compCode;
    private String description;
    private boolean allowBatchModeEntry;
    private boolean isAllBranchRole;
    private String roleType;
    private int roleTypeCode;
    private boolean cancelFlag;
    private boolean isActive;
    private int idleSessionExpirytime;

    public Integer getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(Integer roleCode) {
        this.roleCode = roleCode;
    }

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAllowBatchModeEntry() {
        return allowBatchModeEntry;
    }

    public void setAllowBatchModeEntry(boolean allowBatchModeEntry) {
        this.allowBatchModeEntry = allowBatchModeEntry;
    }

    public boolean isIsAllBranchRole() {
        return isAllBranchRole;
    }

    public void setIsAllBranchRole(boolean isallbranchrole) {
        this.isAllBranchRole = isallbranchrole;
    }

    public boolean isCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public RoleViewModel() {
    }

    /**
     * Needs a non-null role. The label is derived after roleTypeCode is set, but either order
     * gives the same result because both read the entity directly.
     */
    public RoleViewModel(MasterRole role) {
        this.setIsActive(role.isIsActive());
        this.setAllowBatchModeEntry(role.isAllowBatchModeEntry());
        this.setCancelFlag(role.isCancelFlag());
        this.setCompCode(role.getCompCode());
        this.setDescription(role.getDescription());
        this.setIdleSessionExpirytime(role.getIdleSessionExpirytime());
        this.setIsAllBranchRole(role.isIsallbranchrole());
        this.setRoleCode(role.getRoleCode());
        this.setRoleTypeCode(role.getRoletype());
        this.setTenantCode(role.getTenantCode());
        this.setRoleType(this.getRoletype(role.getRoletype()));

    }

    public int getIdleSessionExpirytime() {
        return idleSessionExpirytime;
    }

    public void setIdleSessionExpirytime(int idleSessionExpirytime) {
        this.idleSessionExpirytime = idleSessionExpirytime;
    }

    public int getCompCode() {
        return compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    public int getRoleTypeCode() {
        return roleTypeCode;
    }

    /**
     * Changing the code here leaves the label in roleType as it was.
     */
    public void setRoleTypeCode(int roleTypeCode) {
        this.roleTypeCode = roleTypeCode;
    }

    /**
     * Private helper, distinct from the public getRoleType only by letter case. It maps 1 to
     * "Employee", 2 to "Supplier" and 3 to "Customer" and returns null for any other code, so a
     * role type of 0 or 4 leaves roleType null while roleTypeCode keeps the number.
     */
    private String getRoletype(int roleTypeCode) {
        String roleType = null;
        switch (roleTypeCode) {
            case 1:
                roleType = "Employee";
                break;
            case 2:
                roleType = "Supplier";
                break;
            case 3:
                roleType = "Customer";
                break;
        }
        return roleType;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roletype) {
        this.roleType = roletype;
    }
}
