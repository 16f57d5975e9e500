/*
 * Holds one field definition of a master as a mutable bean with no logic: each property has a
 * plain getter and setter that read or write one private field, with no validation, copying or
 * derived values. The three boolean flags isEnable, isRequired and isVisible each have two setters
 * (setX and setIsX) that write the same field, so callers or bean binders using either name reach
 * the same state. List properties are stored and returned by reference, so a change to a list
 * passed in or handed back shows up in this object.
 */
package com.acme.document.service.model.master;

import java.util.List;

public class MasterFieldDefinitionViewModel {
	
	private int masterType;
	private int fieldNo;
	private String fieldName;
	private boolean isVisible;
	private boolean isEnable;
	private int dataType;
	private String displayFormat;
	private int inputLength;
	private int entryMode;
	private boolean isRequired;
	/**
	 * The structured choices, with choiceListStr kept beside them as a separate string; nothing
	 * here converts one into the other, so a caller that sets one must also set the other if both
	 * are read later.
	 */
	private List<ChoiceListElementModel> choiceList;	 
	private String choiceListStr;
	/**
	 * A Long rather than an int, so it can be null when no pick list type is set, whereas int
	 * fields such as lookupMasterType default to 0.
	 */
	private Long lookupPickListType;
	private int lookupMasterType;
	private String filterExpressionForLookup;
	private int uiGroupCode;
	private int entrySequenceNo;
	private int uiColumnNo;
	private String tooltip;
	private boolean allowAlphaNumericText;
	/**
	 * minValue and maxValue are stored as given; this class does not require minValue to be at
	 * most maxValue.
	 */
	private float minValue;
	private float maxValue;
	private boolean allowDuplicates;
	private String angularDirective;
	private String inputType;
	private int columnMerge;
	private String inputMask;
	private String additionalPrompt;
	private String defaultValue;
	/**
	 * The second-language counterparts of choiceList, choiceListStr and tooltip are independent
	 * fields and are never filled from the first-language ones.
	 */
	private List<ChoiceListElementModel> secondLanguageChoiceList;
	private String secondLanguageChoiceListStr;
	private String secondLanguageTooltip;
	private boolean addInFlatTable; 
	private boolean indexRequired;
	private int decimalPlaces;
	private int entryStatus;
	private int groupSequenceNo;
	/**
	 * A byte, so it holds -128 to 127; an int narrowed to byte by a caller wraps, so 200 becomes
	 * -56.
	 */
	private byte configurationLevel;
	private int status;
	private boolean fixed;
	private int width;
	
	/**
	 * Held as a whole object next to lookupPickListType; nothing here keeps the two consistent.
	 */
	private PickListDefintionViewModel pickListDefinition ;
	
	private List<RelatedField> relatedFields;
	
	public String getAdditionalPrompt() {
		return additionalPrompt;
	}
	/**
	 * Boolean getters mix the get and is prefixes; bean introspection accepts both for a boolean,
	 * so getAllowAlphaNumericText exposes allowAlphaNumericText and isAddInFlatTable exposes
	 * addInFlatTable.
	 */
	public boolean getAllowAlphaNumericText() {
		return allowAlphaNumericText;
	}
	public boolean getAllowDuplicates() {
		return allowDuplicates;
	}
	public String getAngularDirective() {
		return angularDirective;
	}
	public List<ChoiceListElementModel> getChoiceList() {
		return choiceList;
	}
	public int getColumnMerge() {
		return columnMerge;
	}
	public int getDataType() {
		return dataType;
	}	
	public int getDecimalPlaces() {
		return decimalPlaces;
	}
	public String getDisplayFormat() {
		return displayFormat;
	}
	public int getEntryMode() {
		return entryMode;
	}
	public int getEntrySequenceNo() {
		return entrySequenceNo;
	}
	
	public int getEntryStatus() {
		return entryStatus;
	}
	public String getFieldName() {
		return fieldName;
	}
	public int getFieldNo() {
		return fieldNo;
	}
	public String getFilterExpressionForLookup() {
		return filterExpressionForLookup;
	}
	public int getGroupSequenceNo() {
		return groupSequenceNo;
	}
	public int getInputLength() {
		return inputLength;
	}
	public String getInputMask() {
		return inputMask;
	}
	public String getInputType() {
		return inputType;
	}
	/**
	 * Under bean naming this getter exposes a property called isEnable, which pairs with
	 * setIsEnable, while setEnable below is seen as a separate write-only property enable even
	 * though both write this field; getIsRequired and getIsVisible follow the same pattern.
	 */
	public boolean getIsEnable() {
		return isEnable;
	}
	public boolean getIsRequired() {
		return isRequired;
	}
	public boolean getIsVisible() {
		return isVisible;
	}	
	public int getLookupMasterType() {
		return lookupMasterType;
	}
	public Long getLookupPickListType() {
		return lookupPickListType;
	}
	public float getMaxValue() {
		return maxValue;
	}
	public float getMinValue() {
		return minValue;
	}
	public PickListDefintionViewModel getPickListDefinition() {
		return pickListDefinition;
	}
	public List<ChoiceListElementModel> getSecondLanguageChoiceList() {
		return secondLanguageChoiceList;
	}
	public String getSecondLanguageTooltip() {
		return secondLanguageTooltip;
	}
	public String getTooltip() {
		return tooltip;
	}
	public int getUiColumnNo() {
		return uiColumnNo;
	}
	
	public int getUiGroupCode() {
		return uiGroupCode;
	}
	public boolean isAddInFlatTable() {
		return addInFlatTable;
	}	
	
	public boolean isIndexRequired() {
		return indexRequired;
	}
	public void setAddInFlatTable(boolean addInFlatTable) {
		this.addInFlatTable = addInFlatTable;
	}

	public void setAdditionalPrompt(String additionalPrompt) {
		this.additionalPrompt = additionalPrompt;
	}
	public void setAllowAlphaNumericText(boolean allowAlphaNumericText) {
		this.allowAlphaNumericText = allowAlphaNumericText;
	}
	public void setAllowDuplicates(boolean allowDuplicates) {
		this.allowDuplicates = allowDuplicates;
	}
	public void setAngularDirective(String angularDirective) {
		this.angularDirective = angularDirective;
	}
	
	public void setChoiceList(List<ChoiceListElementModel> choiceList) {
		this.choiceList = choiceList;
	}
	public void setColumnMerge(int uiRowNo) {
		this.columnMerge = uiRowNo;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	/**
	 * Calling setEnable(false) after setIsEnable(true) leaves getIsEnable returning false, because
	 * both write isEnable and the last write wins.
	 */
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
	public void setEntryMode(int entryMode) {
		this.entryMode = entryMode;
	}
	public void setEntrySequenceNo(int entrySequenceNo) {
		this.entrySequenceNo = entrySequenceNo;
	}

	public void setEntryStatus(int entryStatus) {
		this.entryStatus = entryStatus;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}
	public void setFilterExpressionForLookup(String filterExpressionForLooup) {
		this.filterExpressionForLookup = filterExpressionForLooup;
	}

	public void setGroupSequenceNo(int groupSequenceNo) {
		this.groupSequenceNo = groupSequenceNo;
	}

	public void setIndexRequired(boolean indexRequired) {
		this.indexRequired = indexRequired;
	}
	public void setInputLength(int inputLength) {
		this.inputLength = inputLength;
	}

	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}	
	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
	public void setIsRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}
	public void setLookupPickListType(Long lookupPickListType) {
		this.lookupPickListType = lookupPickListType;
	}
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}
	

	public void setPickListDefinition(PickListDefintionViewModel pickListDefinition) {
		this.pickListDefinition = pickListDefinition;
	}
	
	/**
	 * Writes the same field as setIsRequired, so whichever of the two runs last decides what
	 * getIsRequired returns.
	 */
	public void setRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}

	public void setSecondLanguageChoiceList(List<ChoiceListElementModel> secondLanguageChoiceList) {
		this.secondLanguageChoiceList = secondLanguageChoiceList;
	}

	public void setSecondLanguageTooltip(String secondLanguageTooltip) {
		this.secondLanguageTooltip = secondLanguageTooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public void setUiColumnNo(int uiColumnNo) {
		this.uiColumnNo = uiColumnNo;
	}

	public void setUiGroupCode(int uiGroupCode) {
		this.uiGroupCode = uiGroupCode;
	}

	/**
	 * Writes the same field as setIsVisible, so the later of the two calls decides getIsVisible.
	 */
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public byte getConfigurationLevel() {
		return configurationLevel;
	}

	public void setConfigurationLevel(byte configurationLevel) {
		this.configurationLevel = configurationLevel;
	}
	public void setDisplayFormat(String displayFormat) {
		this.displayFormat = displayFormat;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}	
	
	public String getChoiceListStr() {
		return choiceListStr;
	}
	public void setChoiceListStr(String choiceListStr) {
		this.choiceListStr = choiceListStr;
	}
	public String getSecondLanguageChoiceListStr() {
		return secondLanguageChoiceListStr;
	}
	public void setSecondLanguageChoiceListStr(String secondLanguageChoiceListStr) {
		this.secondLanguageChoiceListStr = secondLanguageChoiceListStr;
	}
	/**
	 * Returns the stored list itself, which is null until setRelatedFields is called.
	 */
	public List<RelatedField> getRelatedFields() {
		return relatedFields;
	}
	public void setRelatedFields(List<RelatedField> relatedFields) {
		this.relatedFields = relatedFields;
	}

	public boolean isFixed() {
		return fixed;
	}
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * Reads as 0 until setMasterType is called.
	 */
	public int getMasterType() {
		return masterType;
	}
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	
	
}
