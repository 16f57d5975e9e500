/*
 * Carries the layout and behaviour settings of one template field as a mutable bean mapped to JSON
 * with Jackson through its getters and setters. Grid position, width, sequence and group codes are
 * plain ints. Prompts, formats and rule expressions are strings kept exactly as received. Among
 * the numbers, only lookUpMasterType can be null. The one annotation pins the JSON key of the
 * required flag, and no method validates or derives a value.
 */
package com.acme.document.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * don't change the name & type of the properties it is used for easy map with json
 *
 */

public class TemplateFieldsVM {
        /**
         * Each int here is 0 when the JSON omits its key, so a missing value cannot be told from
         * an explicit 0.
         */
        private int    fieldNo;
        private int    sequenceNo;
        private int    componentCode;
        private int    columnNo;
        private int    rowNo;
        private int    columnsToMerge;
        private int    width;
        private int    uiGroupCode;
        private int    pickListType;
        /**
         * The String fields stay null when their keys are absent, and an empty string stays empty,
         * so callers must handle both.
         */
        private String entryFormat;
        private String entryMode;
        private String fieldName;
        private String additionalPrompt;
        private String inputMask;
        private String helpString;
        /**
         * These three rule strings are stored as raw text; no method in this class parses or
         * evaluates them.
         */
        private String hideExpression;
        private String disableExpression;
        private String requiredExpression;
        private String dataType;
        private String fieldDescription;
        private String prompt;
        /**
         * The field name already begins with is, while the accessors isRequired and setRequired
         * follow the bean naming of a property called required. The annotation is what ties the
         * field to the JSON key isRequired, so renaming or removing it changes what JSON this
         * field reads and writes.
         */
        @JsonProperty("isRequired")
        private boolean isRequired;
        private boolean showPrompt;
        /**
         * A Java byte holds only -128 to 127, so entryStatus codes must fit that range.
         */
        private byte    entryStatus;
        /**
         * Boxed, so a missing or null value stays null rather than becoming 0, unlike the int
         * pickListType above.
         */
        private Integer lookUpMasterType;


        /**
         * Returns null when no type was set; assigning the result to an int unboxes it and throws
         * NullPointerException in that case.
         */
        public Integer getLookUpMasterType() {
                return lookUpMasterType;
        }

        public void setLookUpMasterType(Integer lookUpMasterType) {
                this.lookUpMasterType = lookUpMasterType;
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

        public int getColumnsToMerge() {
                return columnsToMerge;
        }

        public void setColumnsToMerge(int columnsToMerge) {
                this.columnsToMerge = columnsToMerge;
        }

        public int getWidth() {
                return width;
        }

        public void setWidth(int width) {
                this.width = width;
        }

        public int getUiGroupCode() {
                return uiGroupCode;
        }

        public void setUiGroupCode(int uiGroupCode) {
                this.uiGroupCode = uiGroupCode;
        }

        public int getPickListType() {
                return pickListType;
        }

        public void setPickListType(int pickListType) {
                this.pickListType = pickListType;
        }

        public String getEntryFormat() {
                return entryFormat;
        }

        public void setEntryFormat(String entryFormat) {
                this.entryFormat = entryFormat;
        }

        public String getEntryMode() {
                return entryMode;
        }

        public void setEntryMode(String entryMode) {
                this.entryMode = entryMode;
        }

        public String getFieldName() {
                return fieldName;
        }

        public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
        }

        public String getAdditionalPrompt() {
                return additionalPrompt;
        }

        public void setAdditionalPrompt(String additionalPrompt) {
                this.additionalPrompt = additionalPrompt;
        }

        public String getInputMask() {
                return inputMask;
        }

        public void setInputMask(String inputMask) {
                this.inputMask = inputMask;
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

        public String getDataType() {
                return dataType;
        }

        public void setDataType(String dataType) {
                this.dataType = dataType;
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

        /**
         * Reads the annotated field; Java callers use isRequired() and setRequired(), not the JSON
         * key.
         */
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

        /**
         * Returns the stored byte unchanged; widening it to int keeps the sign, so a stored -1
         * reads as -1, not 255.
         */
        public byte getEntryStatus() {
                return entryStatus;
        }

        public void setEntryStatus(byte entryStatus) {
                this.entryStatus = entryStatus;
        }
}
