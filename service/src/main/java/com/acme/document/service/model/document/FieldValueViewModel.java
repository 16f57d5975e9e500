/*
 * Holds one document field as mapsToDocumentFieldsVM builds it: dcCode and fNo from the row's id,
 * value and lookup from the row, and name from the template's field names.
 */
package com.acme.document.service.model.document;

public class FieldValueViewModel {

    private int dcCode;
    private int fNo;
    private String value;
    private String lookup;
    private String name;

    public int getDcCode() {
        return dcCode;
    }

    public void setDcCode(int componentCode) {
        this.dcCode = componentCode;
    }

    /**
     * getfNo and setfNo keep the JavaBeans property name as fNo.
     */
    public int getfNo() {
        return fNo;
    }

    public void setfNo(int fieldNo) {
        this.fNo = fieldNo;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String fieldValue) {
        this.value = fieldValue;
    }

    public String getLookup() {
        return lookup;
    }

    public void setLookup(String fieldLookupValue) {
        this.lookup = fieldLookupValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String fieldName) {
        this.name = fieldName;
    }
}
