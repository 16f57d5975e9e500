/*
 * Pairs a master code with its master type; both default to 0.
 */
package com.acme.document.core.model;

public class OtherParentMasterCode {

    private int masterCode;
    private int masterType;

    public int getMasterCode() {
        return masterCode;
    }

    public int getMasterType() {
        return masterType;
    }

    public void setMasterCode(int masterCode) {
        this.masterCode = masterCode;
    }

    public void setMasterType(int masterType) {
        this.masterType = masterType;
    }
}
