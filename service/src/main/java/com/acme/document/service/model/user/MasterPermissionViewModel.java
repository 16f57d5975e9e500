/*
 * Builds a flat, mutable view of one role's rights on a master type from a MasterRolewiseRights
 * row. It copies the row's allow flags, keys, description, role name and two pass records. It also
 * adds a "Public" or "Private" label derived from the accessibility flag. The entity constructor
 * is the only place where a value is derived; every other member just stores or returns a field.
 * The fields that constructor does not touch (tenantCode, errorCode and errorMessage) keep their
 * Java defaults of 0, 0 and null until a setter is called.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.master.MasterRolewiseRights;

import java.time.LocalDateTime;

public class MasterPermissionViewModel {

    private int ownCode;
    private int tenantCode;
    private int compCode;
    private int masterType;
    private int roleCode;
    private boolean add;
    private boolean change;
    private boolean remove;
    private boolean cancel;
    private boolean restore;
    private boolean accessibility;
    /**
     * Text label that mirrors the accessibility flag; only the entity constructor keeps the two in
     * step.
     */
    private String accessibilityStr;
    private String masterDescription;
    private int errorCode;
    private String errorMessage;

    /**
     * Two independent pass records follow, passer code and time 1 and then passer code and time 2,
     * each copied from the entity as it stands.
     */
    private boolean isPassed;
    private int passedByLogCode1;
    private LocalDateTime dateTimeOfPassed1;
    private String roleName;
    private int passedByLogCode2;
    private LocalDateTime dateTimeOfPassed2;


    /**
     * Leaves every int at 0, every boolean false and every reference null, so a caller filling the
     * object through setters must set accessibilityStr as well, since only the entity constructor
     * derives it.
     */
    public MasterPermissionViewModel() {
    }

    /**
     * Copies the entity field by field through the setters without a null check, so the entity
     * must be non-null; the order of the calls has no effect because each setter writes a separate
     * field.
     */
    public MasterPermissionViewModel(MasterRolewiseRights entity) {

        this.setAdd(entity.isAllowToAdd());
        this.setCancel(entity.isAllowToCancel());
        this.setChange(entity.isAllowToChange());
        this.setRemove(entity.isAllowToRemove());
        this.setRestore(entity.isAllowToRestore());
        this.setAccessibility(entity.isAllowToAccessibility());
        this.setCompCode(entity.getCompCode());
        this.setMasterType(entity.getMasterType());
        this.setOwnCode(entity.getOwnCode());
        this.setRoleCode(entity.getRoleCode());

        // The label is taken from the same entity flag that fed setAccessibility, so both agree
        // right after construction; for example allowToAccessibility true gives accessibility true
        // and accessibilityStr "Public", and false gives "Private".
        if (entity.isAllowToAccessibility()) {
            this.setAccessibiltyStr("Public");
        } else {
            this.setAccessibiltyStr("Private");
        }
        this.setMasterDescription(entity.getMasterDescription());
        this.setPassed(entity.isIsPassed());
        this.setPassedByLogCode1(entity.getPassedByLogCode1());
        this.setDateTimeOfPassed1(entity.getDateTimeOfPassed1());
        this.setPassedByLogCode2(entity.getPassedByLogCode2());
        this.setDateTimeOfPassed2(entity.getDateTimeOfPassed2());
        this.setRoleName(entity.getRoleName());

    }

    public int getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(int ownCode) {
        this.ownCode = ownCode;
    }

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getCompCode() {
        return compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    public int getMasterType() {
        return masterType;
    }

    public void setMasterType(int masterType) {
        this.masterType = masterType;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isRestore() {
        return restore;
    }

    public void setRestore(boolean restore) {
        this.restore = restore;
    }

    public boolean isAccessibility() {
        return accessibility;
    }

    /**
     * Writes only the boolean and does not recompute accessibilityStr, so calling it after
     * construction can leave the label showing the earlier value.
     */
    public void setAccessibility(boolean accessibility) {
        this.accessibility = accessibility;
    }

    public String getAccessibilityStr() {
        return accessibilityStr;
    }

    public void setAccessibiltyStr(String accessibilityStr) {
        this.accessibilityStr = accessibilityStr;
    }

    public boolean isIsPassed() {
        return isPassed;
    }

    public void setPassed(boolean isPassed) {
        this.isPassed = isPassed;
    }

    public int getPassedByLogCode1() {
        return passedByLogCode1;
    }

    public void setPassedByLogCode1(int passedByLogCode1) {
        this.passedByLogCode1 = passedByLogCode1;
    }

    public int getPassedByLogCode2() {
        return passedByLogCode2;
    }

    public void setPassedByLogCode2(int passedByLogCode2) {
        this.passedByLogCode2 = passedByLogCode2;
    }

    public LocalDateTime getDateTimeOfPassed1() {
        return dateTimeOfPassed1;
    }

    public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
        this.dateTimeOfPassed1 = dateTimeOfPassed1;
    }

    public LocalDateTime getDateTimeOfPassed2() {
        return dateTimeOfPassed2;
    }

    public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
        this.dateTimeOfPassed2 = dateTimeOfPassed2;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getMasterDescription() {
        return masterDescription;
    }

    public void setMasterDescription(String masterDescription) {
        this.masterDescription = masterDescription;
    }

    /**
     * Set by neither constructor; it stays 0 unless a caller records an error here.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }



}
