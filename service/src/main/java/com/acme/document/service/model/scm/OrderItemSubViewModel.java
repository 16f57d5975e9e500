/*
 * Holds one attribute entry for an order item: a code, a text value, an optional lookup value and
 * a type byte; OrderItemViewModel keeps a list of these.
 */
package com.acme.document.service.model.scm;

public class OrderItemSubViewModel {

    private int attributeCode;
    private String attributeValue;
    /**
     * Boxed, so unlike the int code it can be null, and it stays null until set.
     */
    private Integer attributeLookupValue;
    /**
     * A byte, so only -128 to 127 fit.
     */
    private byte attributeType;

    public int getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(int attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public Integer getAttributeLookupValue() {
        return attributeLookupValue;
    }

    public void setAttributeLookupValue(Integer attributeLookupValue) {
        this.attributeLookupValue = attributeLookupValue;
    }

    public byte getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(byte attributeType) {
        this.attributeType = attributeType;
    }

}
