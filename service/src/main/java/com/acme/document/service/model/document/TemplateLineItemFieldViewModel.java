/*
 * Holds the definition of one field inside a line-item block as a mutable bean. It carries the
 * same kinds of data as TemplateFieldViewModel, plus a block number, totalReq, change, helpString
 * and browseSeqNo. pickListType, lookupMasterType and isRequired are primitives here, so when
 * unset they read 0 or false instead of null. Several setters normalize input: mask becomes null
 * when blank, tip and addPrompt become null when empty, and nameAsContext and totalReq keep only
 * true. browseSeqNo is stored boxed but exposed as int, with 0 standing in for unset.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;
import com.acme.document.service.model.master.PickListDefintionViewModel;

import java.util.Map;

public class TemplateLineItemFieldViewModel {
    private int dtCode;
    private int fNo;
    private String description;
    private String name;
    /**
     * Set independently. Nothing here ties it to the blockNo of a TemplateLineItemBlockViewModel
     * whose fields map or list holds this object.
     */
    private int blockNo;
    private int seqNo;
    private int dcCode;
    private String prompt;
    private byte entryStatus;
    private String format;
    /**
     * Primitive, unlike the Integer and Boolean versions in TemplateFieldViewModel. An unset value
     * reads 0 or false and cannot be told apart from an explicit 0 or false.
     */
    private int pickListType;
    private int lookupMasterType;
    private boolean isRequired;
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
    private Map<String, String> choiceList;
    private Map<String,ComponentConfigurationAnswerViewModel> configs;
    private Boolean nameAsContext;
    private boolean persist;
    private String hideExp;
    private String disableExp;
    private String requiredExp;
    private Boolean totalReq;
    private String addPrompt;
    /**
     * Stored exactly as given, so unlike TemplateFieldViewModel.setHelpStr an empty string stays
     * "".
     */
    private String helpString;
    private String change;
    /**
     * Boxed, but both accessors use int. It is null only before the first setBrowseSeqNo call.
     */
    private Integer browseSeqNo;

    public int getDtCode() {
        return dtCode;
    }

    public String getHelpString() {
        return helpString;
    }

    public void setHelpString(String helpString) {
        this.helpString = helpString;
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

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int sequenceNo) {
        this.seqNo = sequenceNo;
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
     * The parameter name is entryMode, but it writes entryStatus. The entryMode field is set only
     * by setEntryMode.
     */
    public void setEntryStatus(byte entryMode) {
        this.entryStatus = entryMode;
    }
    public String getFormat() {
        return format;
    }

    public void setFormat(String entryFormat) {
        this.format = entryFormat;
    }

    public int getPickListType() {
        return pickListType;
    }

    public void setPickListType(int pickListType) {
        this.pickListType = pickListType;
    }
    public void setConfigs(  Map<String, ComponentConfigurationAnswerViewModel> configs) {
        this.configs = configs;
    }

    public Map<String, ComponentConfigurationAnswerViewModel> getConfigs() {
        return configs;
    }

    public void setName(String fieldName) {
        this.name = fieldName;
    }

    public String getName() {
        return name;
    }

    public void setBlockNo(int lineItemBlockNo) {
        this.blockNo = lineItemBlockNo;
    }

    public int getBlockNo() {
        return blockNo;
    }

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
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
    public String getMask()
    {
        return mask;
    }

    /**
     * Same result as TemplateFieldViewModel.setMask. For example, null gives null, "  " gives
     * null, and "99" gives "99" unchanged.
     */
    public void setMask(String inputMask) {
        if (inputMask != null)
        {
            this.mask = (inputMask.trim().isEmpty()) ? null : inputMask;
        }
        else
        {
            this.mask =  null;
        }

    }

    public Map<String, String> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(Map<String, String> choiceList) {
        this.choiceList = choiceList;
    }
    public int getUiGroupCode()
    {
        return uiGroupCode;
    }
    public void setUiGroupCode(int uiGroupCode) {
        this.uiGroupCode = uiGroupCode;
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
    public void setLookupMasterType(int lookUpMasterType)
    {
        this.lookupMasterType = lookUpMasterType;
    }
    public int getLookupMasterType()
    {
        return lookupMasterType;
    }

    public Boolean isNameAsContext() {
        return nameAsContext;
    }

    public void setNameAsContext(Boolean takeFieldNameAsContext) {
        // Stores true or null and never false. FALSE and null inputs both leave nameAsContext
        // null.
        this.nameAsContext = Boolean.TRUE.equals(takeFieldNameAsContext) ? true : null;
    }

    public boolean isPersist() {
        return persist;
    }

    public void setPersist(boolean persist)
    {
        this.persist = persist;
    }

    public Boolean isTotalReq() {
        return totalReq;
    }

    public void setTotalReq(Boolean totalReq) {
        // Same rule as setNameAsContext, so isTotalReq returns TRUE or null and never FALSE.
        this.totalReq = Boolean.TRUE.equals(totalReq) ? true : null;
    }

    public String getHideExp() {
        return hideExp;
    }

    public void setHideExp(String hideExp) {
        this.hideExp = hideExp;
    }
    public String getDisableExp() {
        return disableExp;
    }

    public void setDisableExp(String disableExp) {
        this.disableExp = disableExp;
    }
    public String getRequiredExp() {
        return requiredExp;
    }

    public void setRequiredExp(String requiredExp) {
        this.requiredExp = requiredExp;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        // Only the exact empty string is folded to null. " " is kept.
        this.tip = "".equals(tip) ? null:tip;
    }
    public String getAddPrompt() {
        return addPrompt;
    }

    public void setAddPrompt(String additionalPrompt) {
        // Empty string becomes null. Any other value, null included, is stored as passed.
        this.addPrompt = ("".equals(additionalPrompt))?null:additionalPrompt;
    }
    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public int getBrowseSeqNo() {
        // Maps the unset state to 0. Before any set it returns 0, and after setBrowseSeqNo(5) it
        // returns 5, so an explicit 0 looks the same as unset.
        return browseSeqNo == null ? 0 : browseSeqNo;
    }

    public void setBrowseSeqNo(int browseSeqNo) {
        // Autoboxes the int, so once called the field is never null again.
        this.browseSeqNo = browseSeqNo;
    }
}
