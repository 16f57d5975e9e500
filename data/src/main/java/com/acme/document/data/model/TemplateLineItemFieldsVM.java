/*
 * Holds one field definition for a line-item block as a mutable bean mapped to JSON with Jackson,
 * with an int lineItemBlockNo alongside its own fieldNo. Its members overlap with TemplateFieldsVM
 * but differ. It adds length, decimal places and a browse sequence, lacks columnsToMerge,
 * entryMode, inputMask and dataType, and keeps pickListType as a nullable Integer. The two classes
 * share no supertype, so code handling both must treat them separately.
 */
package com.acme.document.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * don't change the name & type of the properties it is used for easy map with json
 *
 */

public class TemplateLineItemFieldsVM {
    private int       lineItemBlockNo;
    private int       fieldNo;
    private int       sequenceNo;
    private int       componentCode;
    /**
     * length and decimalPlaces default to 0 and are stored as given, without any check between
     * them.
     */
    private int       length;
    private int       decimalPlaces;
    private int       width;
    private int       columnNo;
    private int       rowNo;
    private int       uiGroupCode;
    /**
     * Text fields keep null when absent; helpString and the three expression strings are held as
     * raw text.
     */
    private String    fieldDescription;
    private String    prompt;
    private String    additionalPrompt;
    private String    fieldName;
    private String    helpString;
    private String    hideExpression;
    private String    disableExpression;
    private String    requiredExpression;
    private String    entryFormat;
    /**
     * As in TemplateFieldsVM, the field starts with is while its accessors imply a property named
     * required, so this annotation keeps the JSON key as isRequired.
     */
    @JsonProperty("isRequired")
    private boolean   isRequired;
    private boolean   showPrompt;
    /**
     * A byte code, limited by Java to -128 through 127.
     */
    private byte      entryStatus;
    /**
     * These three are boxed, so null marks a value that was never set. pickListType is an int in
     * TemplateFieldsVM, so copying from this class into that one needs a null check before
     * unboxing.
     */
    private Integer   pickListType;
    private Integer   lookUpMasterType;
    /**
     * browseSeqNo has no counterpart in TemplateFieldsVM; null leaves the sequence unset rather
     * than 0.
     */
    private Integer   browseSeqNo;

    public int getLineItemBlockNo() {
        return lineItemBlockNo;
    }

    public void setLineItemBlockNo(int lineItemBlockNo) {
        this.lineItemBlockNo = lineItemBlockNo;
    }

    public int getFieldNo() {
        return fieldNo;
    }

    public void setFieldNo(int fieldNo) {
        this.fieldNo = fieldNo;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(int componentCode) {
        this.componentCode = componentCode;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(int columnNo) {
        this.columnNo = columnNo;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public int getUiGroupCode() {
        return uiGroupCode;
    }

    public void setUiGroupCode(int uiGroupCode) {
        this.uiGroupCode = uiGroupCode;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getAdditionalPrompt() {
        return additionalPrompt;
    }

    public void setAdditionalPrompt(String additionalPrompt) {
        this.additionalPrompt = additionalPrompt;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getHelpString() {
        return helpString;
    }

    public void setHelpString(String helpString) {
        this.helpString = helpString;
    }

    public String getHideExpression() {
        return hideExpression;
    }

    public void setHideExpression(String hideExpression) {
        this.hideExpression = hideExpression;
    }

    public String getDisableExpression() {
        return disableExpression;
    }

    public void setDisableExpression(String disableExpression) {
        this.disableExpression = disableExpression;
    }

    public String getRequiredExpression() {
        return requiredExpression;
    }

    public void setRequiredExpression(String requiredExpression) {
        this.requiredExpression = requiredExpression;
    }

    public String getEntryFormat() {
        return entryFormat;
    }

    public void setEntryFormat(String entryFormat) {
        this.entryFormat = entryFormat;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public boolean isShowPrompt() {
        return showPrompt;
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }

    public byte getEntryStatus() {
        return entryStatus;
    }

    public void setEntryStatus(byte entryStatus) {
        this.entryStatus = entryStatus;
    }

    /**
     * May return null; auto-unboxing it into an int throws NullPointerException.
     */
    public Integer getPickListType() {
        return pickListType;
    }

    public void setPickListType(Integer pickListType) {
        this.pickListType = pickListType;
    }

    public Integer getLookUpMasterType() {
        return lookUpMasterType;
    }

    public void setLookUpMasterType(Integer lookUpMasterType) {
        this.lookUpMasterType = lookUpMasterType;
    }

    /**
     * Returns null unless a value was set or mapped. Ordering by it needs an explicit rule for
     * nulls, since Integer.compareTo throws on a null argument.
     */
    public Integer getBrowseSeqNo() {
        return browseSeqNo;
    }

    public void setBrowseSeqNo(Integer browseSeqNo) {
        this.browseSeqNo = browseSeqNo;
    }
}
