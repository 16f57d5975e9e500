/*
 * Pairs a field name with a UI class name for one row.
 */
package com.acme.document.core.model;

public class RowDetails {

    private String fieldName;
    private String uiClassName;

    public String getFieldName() {
        return fieldName;
    }

    public String getUiClassName() {
        return uiClassName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setUiClassName(String uiClassName) {
        this.uiClassName = uiClassName;
    }

}
