/*
 * Describes one configuration setting. It holds the question with its data type, entry format,
 * entry mode and choice list. It records where the setting applies through a document master code,
 * document template code, component code, field number, line-item block number, setting number and
 * grouping tag. It also holds a current value and lookup next to a default value and lookup. All
 * members are plain accessors.
 */
package com.acme.document.service.model.document;

public class ComponentConfigurationsVM {

	private String question;
	private byte dataType;
	private String entryFormat;
	private byte entryMode;
	private String choiceList;
	private String shortName;
	/**
	 * A free-text tag. The class does no grouping itself; callers decide how to use it.
	 */
	private String groupingTag;
	private int documentMasterCode;
	/**
	 * value and lookup hold the current entry, while defaultValue and defaultLookup are separate
	 * fields. Nothing falls back to the default when value is null, so that choice rests with the
	 * caller.
	 */
	private String value;
	private String lookup;
	private int settingNo;
	/**
	 * The accessor is getLookUpMasterType with a capital U, so its bean property name is
	 * lookUpMasterType. A name-based copy from ComponentConfigAnsVM, whose property is
	 * lookupMasterType, would not match it.
	 */
	private int lookUpMasterType;
	/**
	 * Every int code here reads 0 when unset, so a zero code cannot be told apart from a missing
	 * one.
	 */
	private int code;
	private int componentCode;
	/**
	 * fieldNo and lineItemBlockNo are stored together with componentCode and documentTemplateCode,
	 * and the class does not check any of them against the others.
	 */
	private int fieldNo;
	private int lineItemBlockNo;
	private int documentTemplateCode;
	private String defaultValue;
	private String defaultLookup;
	/**
	 * A primitive boolean, so it reads false unless set.
	 */
	private boolean allowToChangeAtUserLevel;

	public boolean isAllowToChangeAtUserLevel() {
		return allowToChangeAtUserLevel;
	}

	public void setAllowToChangeAtUserLevel(boolean allowToChangeAtUserLevel) {
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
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

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getGroupingTag() {
		return groupingTag;
	}

	public void setGroupingTag(String groupingTag) {
		this.groupingTag = groupingTag;
	}

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getSettingNo() {
		return settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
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

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLookup() {
		return lookup;
	}

	public void setLookup(String lookup) {
		this.lookup = lookup;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultLookup() {
		return defaultLookup;
	}

	public void setDefaultLookup(String defaultLookup) {
		this.defaultLookup = defaultLookup;
	}

}
