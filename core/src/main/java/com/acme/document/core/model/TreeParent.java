/*
 * Holds a parent's master code, field value and lookup value for a tree node.
 */
package com.acme.document.core.model;

public class TreeParent {

    /**
     * The defaults of 0 and "" mean the getters return non-null values until a setter is given
     * null.
     */
    private int parentmasterCode = 0;
    private String parentfieldValue = "";
    private String parentfieldlookupvalue = "";

    public int getParentmasterCode() {
        return parentmasterCode;
    }

    public void setParentmasterCode(int parentmasterCode) {
        this.parentmasterCode = parentmasterCode;
    }

    public String getParentfieldValue() {
        return parentfieldValue;
    }

    public void setParentfieldValue(String parentfieldValue) {
        this.parentfieldValue = parentfieldValue;
    }

    public String getParentfieldlookupvalue() {
        return parentfieldlookupvalue;
    }

    public void setParentfieldlookupvalue(String parentfieldlookupvalue) {
        this.parentfieldlookupvalue = parentfieldlookupvalue;
    }
}
