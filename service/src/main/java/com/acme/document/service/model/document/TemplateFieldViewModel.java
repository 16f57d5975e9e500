/*
 * Holds the definition of one template field as a mutable bean: its numeric codes, its layout
 * position (row, column, UI group, width), its display text, its pick-list and choice data, its
 * configuration answers, and its hide, disable and required expression strings. Getters return the
 * stored value directly. Setters assign directly, with a few exceptions: mask, tip, helpStr and
 * addPrompt fold empty input to null, and nameAsContext keeps only TRUE. No validation is done and
 * no call order is required.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;
import com.acme.document.service.model.master.PickListDefintionViewModel;

import java.util.Map;

public class TemplateFieldViewModel {
    private int dtCode;
    private int fNo;
    private String description;
    private String name;
    private int seqNo;
    private int dcCode;
    private String prompt;
    /**
     * Kept apart from entryMode below. setEntryStatus writes only this field, even though its
     * parameter is named entryMode.
     */
    private byte entryStatus;
    private String format;
    /**
     * Boxed so it can stay null when never set. A caller that unboxes the getter result into an
     * int gets a NullPointerException in that case.
     */
    private Integer pickListType;
    private Integer lookupMasterType;
    /**
     * Boxed Boolean, so isRequired() returns null rather than false when the value was never set.
     */
    private Boolean isRequired;
    private int uiGroupCode;
    private int columnNo;
    private int rowNo;
    private String dcName;
    private byte dataType;
    private byte entryMode;
    private String mask;
    private int width;
    private String tip;
    private PickListDefintionViewModel pickListDefinition;
    /**
     * Both maps are stored and returned as the same reference passed in, with no copy made here. A
     * change made through a getter's result changes this object.
     */
    private Map<String, String> choiceList;
    private Map<String,ComponentConfigurationAnswerViewModel> configAns;
    /**
     * Holds only Boolean.TRUE or null, because setNameAsContext turns FALSE into null.
     */
    private Boolean nameAsContext;
    private boolean persist;
    private String helpStr;
    private String hideExp;
    private String disableExp;
    private String requiredExp;
    private String addPrompt;
    private boolean disableIfLineItem;



    public boolean isDisableIfLineItem() {
        return disableIfLineItem;
    }

    public void setDisableIfLineItem(boolean disableIfLineItem) {
        this.disableIfLineItem = disableIfLineItem;
    }

    public String getHideExp() {
        return hideExp;
    }

    public void setHideExp(String hideExpression) {
        this.hideExp = hideExpression;
    }

    public String getDisableExp() {
        return disableExp;
    }

    public void setDisableExp(String disableExpression) {
        this.disableExp = disableExpression;
    }

    public String getRequiredExp() {
        return requiredExp;
    }

    public void setRequiredExp(String requiredExpression) {
        this.requiredExp = requiredExpression;
    }

    public int getDtCode() {
        return dtCode;
    }

    public void setDtCode(int documentTemplateCode) {
        this.dtCode = documentTemplateCode;
    }

    public int getfNo() {
        return fNo;
    }

    public void setfNo(int fieldNo) {
        this.fNo = fieldNo;
    }

    public int getDcCode() {
        return dcCode;
    }

    public void setDcCode(int componentCode) {
        this.dcCode = componentCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String fieldDescription) {
        this.description = fieldDescription;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String placeHolder) {
        this.prompt = placeHolder;
    }

    public byte getEntryStatus() {
        return entryStatus;
    }

    /**
     * The parameter name is entryMode, but this assigns entryStatus. The entryMode field is
     * written only by setEntryMode.
     */
    public void setEntryStatus(byte entryMode) {
        this.entryStatus = entryMode;
    }

    public int getUiGroupCode() {
        return uiGroupCode;
    }

    public void setUiGroupCode(int uigroupCode) {
        this.uiGroupCode = uigroupCode;
    }

    /**
     * Can return null. Using it directly in an if or a ! expression unboxes it and throws
     * NullPointerException when unset.
     */
    public Boolean isRequired() {
        return isRequired;
    }

    public void setRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public Integer getPickListType() {
        return pickListType;
    }

    public void setPickListType(Integer pickListType) {
        this.pickListType = pickListType;
    }

    public void setName(String fieldName) {
        this.name = fieldName;
    }
    public String getName() {
        return name;
    }

    public void setLookupMasterType(Integer lookUpMasterType) {
        this.lookupMasterType = lookUpMasterType;
    }
    public Integer getLookupMasterType() {
        return lookupMasterType;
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

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String componentName) {
        this.dcName = componentName;
    }

    public byte getDataType() {
        return dataType;
    }

    public void setDataType(byte dataType) {
        this.dataType = dataType;
    }

    public byte getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(byte entryMode) {
        this.entryMode = entryMode;
    }
    public void setChoiceList(Map<String, String> choiceList) {
        this.choiceList = choiceList;
    }

    public Map<String, String> getChoiceList() {
        return choiceList;
    }
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setPickListDefinition(PickListDefintionViewModel pickListDefinition) {
        this.pickListDefinition = pickListDefinition;
    }
    public PickListDefintionViewModel getPickListDefinition() {
        return pickListDefinition;
    }

    public boolean isPersist() {
        return persist;
    }

    public void setPersist(boolean persist) {
        this.persist = persist;
    }

    public String getMask()
    {
        return mask;
    }

    public void setMask(String mask) {
        // Null, empty and whitespace-only masks all become null. For example, "   " gives null,
        // while " 9-9 " is kept untrimmed with its spaces.
        this.mask = (mask == null || mask.trim().isEmpty()) ? null:mask;
    }

    public String getTip() {
        return tip;
    }

    /**
     * The value finally stored is null for "" and the argument otherwise. Unlike setMask, a
     * whitespace-only tip such as " " is kept as is.
     */
    public void setTip(String tip) {
        this.tip = tip;
        this.tip = "".equals(tip)?null:tip;
    }

    public Boolean isNameAsContext() {
        return nameAsContext;
    }

    public void setNameAsContext(Boolean nameAsContext) {
        // Only TRUE survives. FALSE and null are both stored as null, so isNameAsContext never
        // returns FALSE.
        this.nameAsContext = (Boolean.TRUE.equals(nameAsContext)) ? nameAsContext : null;
    }

    public String getHelpStr(){return this.helpStr;}
    public void setHelpStr(String helpStr){
        // Empty string becomes null, so a blank help text and an absent one read back the same.
        // Whitespace-only text is kept.
        this.helpStr = "".equals(helpStr) ? null:helpStr;
    }
    public int getSeqNo(){return this.seqNo;}
    public void setSeqNo(int seqNo){this.seqNo = seqNo;}

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getAddPrompt() {
        return addPrompt;
    }

    public void setAddPrompt(String additionalPrompt){
        // Same folding as setHelpStr: "" becomes null, and any other value, null included, is
        // stored unchanged.
        this.addPrompt = ("".equals(additionalPrompt)) ? null:additionalPrompt;

    }

    public Map<String, ComponentConfigurationAnswerViewModel> getConfigAns() {
        return configAns;
    }

    public void setConfigAns(Map<String, ComponentConfigurationAnswerViewModel> configAns) {
        this.configAns = configAns;
    }
}
