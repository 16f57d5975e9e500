/*
 * Holds one component value of a document field as a mutable bean with a getter and setter for
 * each property. A value is identified by its document own code, finance year, field number and
 * component code. It carries a plain value and a lookup value, both strings.
 */
package com.acme.document.service;

public class DocumentFieldViewModel {
    /**
     * Document own code is a long while the other codes are ints. All of them default to 0 until
     * set.
     */
    private long documentOwnCode;
    private int finYearCode;
    private int fieldNo;
    private int componentCode;
    /**
     * Both string properties stay null until their setters are called.
     */
    private String componentValue;
    private String componentLookupValue;

    public long getDocumentOwnCode() {
        return documentOwnCode;
    }

    public void setDocumentOwnCode(long documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }

    public int getFinYearCode() { return finYearCode; }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }

    public int getFieldNo() {
        return fieldNo;
    }

    public void setFieldNo(int fieldNo) {
        this.fieldNo = fieldNo;
    }

    public int getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(int componentCode) {
        this.componentCode = componentCode;
    }

    public String getComponentValue() {
        return componentValue;
    }

    public void setComponentValue(String componentValue) {
        this.componentValue = componentValue;
    }

    public String getComponentLookupValue() {
        return componentLookupValue;
    }

    public void setComponentLookupValue(String componentLookupValue) {
        this.componentLookupValue = componentLookupValue;
    }
}
