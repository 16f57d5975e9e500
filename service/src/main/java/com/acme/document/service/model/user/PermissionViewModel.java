/*
 * Brings three kinds of rights rows into one permission shape: master rights per role,
 * document-master rights per role, and per-user changes to document-master rights. Each
 * constructor records whether the row is role-wise and which of roleCode or userCode applies. It
 * also records which allocation key applies and the resource type and code. It writes -1 into the
 * code fields the source row gives no value for. The master constructor forces the four print and
 * back-dated flags to false, so every instance built from an entity carries all nine operation
 * flags.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.master.MasterRolewiseRights;

public class PermissionViewModel {

    private int tenantCode;
    private int compCode;
    private int resourceType;
    private int resourceCode;
    private int userCode;
    private int roleCode;
    private boolean roleWise;
    private boolean add;
    private boolean change;
    private boolean remove;
    private boolean changeAfterPrint;
    private boolean backDatedOperations;
    private boolean print;
    private boolean reprint;
    private boolean cancel;
    private boolean restore;
    /**
     * Set by none of the constructors; it stays 0 unless a caller assigns it.
     */
    private int errorCode;
    private int roleAllocationOwnCode;
    private int userAllocationChangeOwnCode;

    /**
     * All ints start at 0 rather than -1 and roleWise is false, so an instance built this way does
     * not follow the -1 convention of the entity constructors until its setters are called.
     */
    public PermissionViewModel() {
    }

    /**
     * Master rights carry no print or back-dated settings, so those four flags are forced to
     * false. resourceType 1 marks a master row, resourceCode takes the master type, and the row's
     * own code goes into roleAllocationOwnCode.
     */
    public PermissionViewModel(MasterRolewiseRights entity) {

        this.compCode = entity.getCompCode();
        this.tenantCode = entity.getTenantCode();
        this.roleWise = true;
        this.roleCode = entity.getRoleCode();
        // -1 is written because a role-wise row names a role, not a user; the same holds for
        // userAllocationChangeOwnCode below.
        this.userCode = -1;
        this.resourceType = 1; //Master
        this.resourceCode = entity.getMasterType();
        this.roleAllocationOwnCode = entity.getOwnCode();
        this.userAllocationChangeOwnCode = -1;
        this.add = entity.isAllowToAdd();
        this.change = entity.isAllowToChange();
        this.remove = entity.isAllowToRemove();
        this.cancel = entity.isAllowToCancel();
        this.restore = entity.isAllowToRestore();
        this.changeAfterPrint = false;
        this.backDatedOperations = false;
        this.print = false;
        this.reprint = false;
    }

    /**
     * Copies all nine flags from the row and leaves tenantCode and compCode at 0, since it reads
     * neither from the entity. resourceType 2 is shared with the user-change constructor, and
     * resourceCode takes the document master code.
     */
    public PermissionViewModel(DocMasterRolewiseRights entity) {
        this.roleWise = true;
        this.roleCode = entity.getRoleCode();
        this.userCode = -1;
        this.resourceType = 2;
        this.resourceCode = entity.getDocumentMasterCode();
        this.roleAllocationOwnCode = entity.getOwnCode();
        this.userAllocationChangeOwnCode = -1;
        this.add = entity.isAllowToAdd();
        this.change = entity.isAllowToChange();
        this.remove = entity.isAllowToRemove();
        this.cancel = entity.isAllowToCancel();
        this.restore = entity.isAllowToRestore();
        this.changeAfterPrint = entity.isAllowToChangeAfterPrint();
        this.backDatedOperations = entity.isAllowBackDatedOperations();
        this.print = entity.isAllowToPrint();
        this.reprint = entity.isAllowToReprint();
    }

    /**
     * Builds the per-user variant: roleWise is false, and roleCode and roleAllocationOwnCode are
     * -1. Both the user code and the allocation key are read from the entity's id, so getId() must
     * not return null; tenantCode and compCode stay 0 here as well.
     */
    public PermissionViewModel(DocMasterRightsUserChange entity) {
        this.roleWise = false;
        this.roleCode = -1;
        this.userCode = entity.getId().getUserCode();
        this.resourceType = 2;
        this.resourceCode = entity.getDocumentMasterCode();
        this.roleAllocationOwnCode = -1;
        // The id's roleAllocationOwnCode lands in userAllocationChangeOwnCode; for example an id
        // with user 42 and allocation 7 gives userCode 42, roleCode -1, roleAllocationOwnCode -1
        // and userAllocationChangeOwnCode 7.
        this.userAllocationChangeOwnCode = entity.getId().getRoleAllocationOwnCode();
        this.add = entity.isAllowToAdd();
        this.change = entity.isAllowToChange();
        this.remove = entity.isAllowToRemove();
        this.cancel = entity.isAllowToCancel();
        this.restore = entity.isAllowToRestore();
        this.changeAfterPrint = entity.isAllowToChangeAfterPrint();
        this.backDatedOperations = entity.isAllowBackDatedOperations();
        this.print = entity.isAllowToPrint();
        this.reprint = entity.isAllowToReprint();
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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(int ressourceCode) {
        this.resourceCode = ressourceCode;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * True only after the two role-wise constructors; it tells which pair is filled, roleCode with
     * roleAllocationOwnCode or userCode with userAllocationChangeOwnCode, while the other pair
     * holds -1.
     */
    public boolean isRoleWise() {
        return roleWise;
    }

    public void setRoleWise(boolean roleWise) {
        this.roleWise = roleWise;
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

    public boolean isChangeAfterPrint() {
        return changeAfterPrint;
    }

    public void setChangeAfterPrint(boolean changeAfterPrint) {
        this.changeAfterPrint = changeAfterPrint;
    }

    public boolean isBackDatedOperations() {
        return backDatedOperations;
    }

    public void setBackDatedOperations(boolean backDatedOperations) {
        this.backDatedOperations = backDatedOperations;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public boolean isReprint() {
        return reprint;
    }

    public void setReprint(boolean reprint) {
        this.reprint = reprint;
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

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getRoleAllocationOwnCode() {
        return roleAllocationOwnCode;
    }

    public void setRoleAllocationOwnCode(int roleAllocationOwnCode) {
        this.roleAllocationOwnCode = roleAllocationOwnCode;
    }

    public int getUserAllocationChangeOwnCode() {
        return userAllocationChangeOwnCode;
    }

    public void setUserAllocationChangeOwnCode(int userAllocationChangeOwnCode) {
        this.userAllocationChangeOwnCode = userAllocationChangeOwnCode;
    }

}
