/*
 * Permission kinds, each carrying a fixed int code.
 */
package com.acme.document.core.constant;

public enum PermissionTypes {

    DOCMASTER(1),
    MASTER(2),
    MENU(3);

    private final int permissionType;

    private PermissionTypes(int permissionType) {
        this.permissionType = permissionType;
    }

    

    /**
     * Returns that code, so MENU gives 3 while MENU.ordinal() gives 2.
     */
    public int getTableCode() {
        return this.permissionType;
    }
	
	
}
