/*
 * Holds one component's definition as a mutable bean: identifying codes, display settings, entry
 * rules, numeric formatting, tenant and engine codes, and two nested lists. Every accessor reads
 * or writes its own field directly, with no validation, defaulting or cross-field check. A new
 * instance therefore holds zeros, false and nulls until a caller fills it in. No field depends on
 * another, so the setters may be called in any order.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.widgetmenu.ComponentConfigQuestionViewModel;

import java.util.List;

public class ComponentMasterViewModel {
	
	/**
	 * The bean property is dcCode even though setDcCode names its parameter componentCode. The
	 * same kind of mismatch between parameter and field holds for dcType, position, entryMode and
	 * lookUpMasterType, so search by the accessor name rather than by the parameter name.
	 */
	private int dcCode;
	/**
	 * dcType, position, dataType, entryStatus and entryMode are bytes and hold only -128 to 127. A
	 * caller that casts an int to byte before calling the setter gets a wrapped value: for
	 * example, (byte) 200 is stored as -56.
	 */
	private byte dcType;
	private String name;	
	private byte position;
	private String placeHolder;
	private byte dataType;
	private String entryFormat;	
	private byte entryStatus;
	private byte entryMode;
	private String choiceList;
	private int lookUpMasterType;
	private String helpString;
	private int width;	
	private int pickListType;
	
	private String customComponentDescription;
	private boolean takeFieldNameAsContext;
	private String inputMask;
	private int decimalPlaces;
	private int length;
	
	/**
	 * Starts null, as does relatedComponentList. The setter stores the caller's list itself, not a
	 * copy, so later changes to that list show through getConfigQuestionsList, and the reverse.
	 */
	private List<ComponentConfigQuestionViewModel> configQuestionsList;
	
	private String tag;
	private boolean active;
	private int applicationCode;
	private int engineCode;
	private String description;
	private int tenantCode;
	private List<RelatedComponentViewModel> relatedComponentList;
	private boolean persistValue;
	private boolean totalRequired;
	private boolean disableIfLineItem;
	
	public String getTag() {
		return tag;
	}
	public boolean isDisableIfLineItem() {
		return disableIfLineItem;
	}
	/**
	 * Writes the field disableIfLineItem despite the parameter name isDisableIfLineItem. Under
	 * JavaBeans naming the property is disableIfLineItem.
	 */
	public void setDisableIfLineItem(boolean isDisableIfLineItem) {
		this.disableIfLineItem = isDisableIfLineItem;
	}
	
	/**
	 * A boolean read with a get prefix rather than is. JavaBeans naming accepts both for booleans,
	 * so the property is still active, while the other booleans here use is.
	 */
	public boolean getActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public int getApplicationCode() {
		return applicationCode;
	}
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}
	public int getEngineCode() {
		return engineCode;
	}
	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setConfigQuestionsList(List<ComponentConfigQuestionViewModel> configQuestionsList) {
		this.configQuestionsList=configQuestionsList;
	}
	public List<ComponentConfigQuestionViewModel> getConfigQuestionsList(){
		return configQuestionsList;
	}
	
	public int getDcCode() {
		return dcCode;
	}
	public void setDcCode(int componentCode) {
		this.dcCode = componentCode;
	}
	public byte getDcType() {
		return dcType;
	}
	public void setDcType(byte componentType) {
		this.dcType = componentType;
	}
	public byte getPosition() {
		return position;
	}
	public void setPosition(byte componentPosition) {
		this.position = componentPosition;
	}
	public String getPlaceHolder() {
		return placeHolder;
	}
	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}
	public byte getDataType() {
		return dataType;
	}
	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}
	public String getEntryFormat() {
		return entryFormat;
	}
	public void setEntryFormat(String entryFormat) {
		this.entryFormat = entryFormat;
	}
	public byte getEntryMode() {
		return entryMode;
	}
	public void setEntryMode(byte componentEntrymode) {
		this.entryMode = componentEntrymode;
	}
	public String getChoiceList() {
		return choiceList;
	}
	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}
	public int getLookUpMasterType() {
		return lookUpMasterType;
	}
	public void setLookUpMasterType(int lookupMasterType) {
		this.lookUpMasterType = lookupMasterType;
	}
	public String getHelpString() {
		return helpString;
	}
	public void setHelpString(String helpString) {
		this.helpString = helpString;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public byte getEntryStatus() {
		return entryStatus;
	}
	public void setEntryStatus(byte entryStatus) {
		this.entryStatus = entryStatus;
	}
	public String getCustomComponentDescription() {
		return customComponentDescription;
	}
	public void setCustomComponentDescription(String customComponentDescription) {
		this.customComponentDescription = customComponentDescription;
	}
	public String getInputMask() {
		return inputMask;
	}
	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public int getPickListType() {
		return pickListType;
	}
	public void setPickListType(int pickListType) {
		this.pickListType = pickListType;
	}
	/**
	 * Returns the stored reference, or null if setRelatedComponentList was never called. Callers
	 * that iterate need a null check.
	 */
	public List<RelatedComponentViewModel> getRelatedComponentList() {
		return relatedComponentList;
	}
	public void setRelatedComponentList(List<RelatedComponentViewModel> relatedComponentList) {
		this.relatedComponentList = relatedComponentList;
	}
	public boolean isTakeFieldNameAsContext() {
		return takeFieldNameAsContext;
	}
	public void setTakeFieldNameAsContext(boolean takeFieldNameAsContext) {
		this.takeFieldNameAsContext = takeFieldNameAsContext;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getDecimalPlaces() {
		return decimalPlaces;
	}
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public boolean isPersistValue() {
		return persistValue;
	}
	public void setPersistValue(boolean persistValue) {
		this.persistValue = persistValue;
	}
	public boolean isTotalRequired() {
		return totalRequired;
	}
	public void setTotalRequired(boolean totalRequired) {
		this.totalRequired = totalRequired;
	}
	
	
	
}
