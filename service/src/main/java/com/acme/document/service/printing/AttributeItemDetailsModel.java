/*
 * Holds one attribute value of one line item, filled by alias-to-bean from the attribute query in
 * AttributeItemServiceImpl and attached to the matching item of the report.
 */
package com.acme.document.service.printing;

public class AttributeItemDetailsModel {
    private int lineItemBlockNo;
    private int lineItemNo;
    private int attributeCode;
    /**
     * Only values that are non-null and non-empty get attached to an item; other values are
     * dropped.
     */
    private String attributeValue;

    public int getLineItemBlockNo() {
        return lineItemBlockNo;
    }

    public void setLineItemBlockNo(int lineItemBlockNo) {
        this.lineItemBlockNo = lineItemBlockNo;
    }

    public int getLineItemNo() {
        return lineItemNo;
    }

    public void setLineItemNo(int lineItemNo) {
        this.lineItemNo = lineItemNo;
    }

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
}
