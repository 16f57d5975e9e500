/*
 * Carries one component master's settings as a flat bean for import and export, with the implicit
 * no-argument constructor and a getter and setter pair per field. The mapper fills it from a
 * ComponentMaster entity and reads it back, lifting componentCode and tenantCode out of the
 * entity's composite key. Every field is a primitive or a String, so an unset number stays 0 and
 * an unset flag stays false, and a missing value can't be told apart from zero.
 */
package com.acme.document.service.configuration.importexport;

public class ComponentMasterImportExportVM {
	/**
	 * Moves into and out of the entity's ComponentMasterId rather than a plain entity column.
	 */
	private int componentCode;
	/**
	 * Filled from the entity's key when exporting.
	 */
	private int tenantCode;
	/**
	 * Held as a byte, so only -128 to 127 fit. The same limit applies to position, dataType,
	 * entryStatus and entryMode, and a wider value from the entity would have to be narrowed
	 * first.
	 */
	private byte componentType;
	private int applicationCode;
	/**
	 * Mirrors the entity's componentName property.
	 */
	private String name;
	/**
	 * Mirrors the entity's componentPosition property.
	 */
	private byte position;
	private String placeHolder;
	private byte dataType;
	private String entryFormat;
	private byte entryStatus;
	private byte entryMode;
	private String choiceList;
	/**
	 * Spelled with a capital U here, but the mapper pairs it with the entity's lookupMasterType
	 * property.
	 */
	private int lookUpMasterType;
	private String helpString;
	private int width;
	private int pickListType;
	private String customComponentDescription;
	private boolean takeFieldNameAsContext;
	private String inputMask;
	private int decimalPlaces;
	private int length;
	private String tag;
	private boolean active;
	private int engineCode;
	private String description;
	private boolean persistValue;
	private boolean totalRequired;
	private boolean disableIfLineItem;
	
	
	
	public int getComponentCode() {
		return componentCode;
	}
	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public byte getComponentType() {
		return componentType;
	}
	public void setComponentType(byte componentType) {
		this.componentType = componentType;
	}
	public int getApplicationCode() {
		return applicationCode;
	}
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public byte getPosition() {
		return position;
	}
	public void setPosition(byte position) {
		this.position = position;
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
	public byte getEntryStatus() {
		return entryStatus;
	}
	public void setEntryStatus(byte entryStatus) {
		this.entryStatus = entryStatus;
	}
	public byte getEntryMode() {
		return entryMode;
	}
	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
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
	public void setLookUpMasterType(int lookUpMasterType) {
		this.lookUpMasterType = lookUpMasterType;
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
	public int getPickListType() {
		return pickListType;
	}
	public void setPickListType(int pickListType) {
		this.pickListType = pickListType;
	}
	public String getCustomComponentDescription() {
		return customComponentDescription;
	}
	public void setCustomComponentDescription(String customComponentDescription) {
		this.customComponentDescription = customComponentDescription;
	}
	/**
	 * Uses the is prefix, so JavaBeans-based tools see a boolean property named
	 * takeFieldNameAsContext. The other boolean accessors follow the same pattern.
	 */
	public boolean isTakeFieldNameAsContext() {
		return takeFieldNameAsContext;
	}
	public void setTakeFieldNameAsContext(boolean takeFieldNameAsContext) {
		this.takeFieldNameAsContext = takeFieldNameAsContext;
	}
	public String getInputMask() {
		return inputMask;
	}
	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}
	public int getDecimalPlaces() {
		return decimalPlaces;
	}
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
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
	public boolean isDisableIfLineItem() {
		return disableIfLineItem;
	}
	public void setDisableIfLineItem(boolean disableIfLineItem) {
		this.disableIfLineItem = disableIfLineItem;
	}	
}
