/*
 * Flattens one configuration question for one component and one template into a single mutable
 * row, carrying the question's definition next to two parallel answer sets. The comp-prefixed trio
 * and the temp-prefixed trio each hold an answer string, a lookup answer string and a setting
 * number. No annotation ties the class to storage, and no method relates or checks one field
 * against another.
 */
package com.acme.document.service.model.document;

public class TemplateWiseComponentConfigAnsVM {
	private int componentCode;
	private int configurationCode;
	private int dtCode;
	private String template;
	private int tempFieldNo;
	private String tempFieldName;
	private String question;
	/**
	 * dataType and entryMode are bytes, so any code stored in them must fit in -128 to 127; an int
	 * value needs an explicit cast at the caller and would wrap silently if it were out of range.
	 */
	private byte dataType;
	private String entryFormat;
	private byte entryMode;
	/**
	 * Held as one string; how the individual choices are separated inside it is left to whatever
	 * code builds and reads this row.
	 */
	private String choiceList;
	private boolean allowToChangeAtUserLevel;
	private String shortName;
	private String groupingTag;
	private int lookupMasterType;
	private String compAns;
	private String compLookAns;
	private int compAnsSettingNo;
	private String tempAns;
	private String tempLookAns;
	private int tempAnsSettingNo;
	private int type;
	/**
	 * Defaults to 0 like every other int code here, so a row where this was never set cannot be
	 * told apart from one explicitly set to 0.
	 */
	private int lineItemBlockNotempAns;
	
	public int getLineItemBlockNotempAns() {
		return lineItemBlockNotempAns;
	}
	public void setLineItemBlockNotempAns(int lineItemBlockNotempAns) {
		this.lineItemBlockNotempAns = lineItemBlockNotempAns;
	}
	public int getComponentCode() {
		return componentCode;
	}
	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}
	public int getDtCode() {
		return dtCode;
	}
	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}
	public String getTemplate() {
		return template;
	}
	/**
	 * Several setters take dt-named parameters (dtName, dtFieldNo, dtFieldName, dtAns and others)
	 * but store them in template- and temp-named fields; bean and JSON property names come from
	 * the getter and setter names, not from these parameter names.
	 */
	public void setTemplate(String dtName) {
		this.template = dtName;
	}
	public int getTempFieldNo() {
		return tempFieldNo;
	}
	public void setTempFieldNo(int dtFieldNo) {
		this.tempFieldNo = dtFieldNo;
	}
	public String getTempFieldName() {
		return tempFieldName;
	}
	public void setTempFieldName(String dtFieldName) {
		this.tempFieldName = dtFieldName;
	}
	public int getConfigurationCode() {
		return configurationCode;
	}
	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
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
	public String getChoiceList() {
		return choiceList;
	}
	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}
	public boolean isAllowToChangeAtUserLevel() {
		return allowToChangeAtUserLevel;
	}
	public void setAllowToChangeAtUserLevel(boolean allowToChangeAtUserLevel) {
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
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
	public int getLookupMasterType() {
		return lookupMasterType;
	}
	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}
	public String getCompAns() {
		return compAns;
	}
	public void setCompAns(String compAns) {
		this.compAns = compAns;
	}
	public String getCompLookAns() {
		return compLookAns;
	}
	public void setCompLookAns(String compLookAns) {
		this.compLookAns = compLookAns;
	}
	public int getCompAnsSettingNo() {
		return compAnsSettingNo;
	}
	public void setCompAnsSettingNo(int compAnsSettingNo) {
		this.compAnsSettingNo = compAnsSettingNo;
	}
	public String getTempAns() {
		return tempAns;
	}
	public void setTempAns(String dtAns) {
		this.tempAns = dtAns;
	}
	public String getTempLookAns() {
		return tempLookAns;
	}
	public void setTempLookAns(String dtLookAns) {
		this.tempLookAns = dtLookAns;
	}
	public int getTempAnsSettingNo() {
		return tempAnsSettingNo;
	}
	public void setTempAnsSettingNo(int dtAnsSettingNo) {
		this.tempAnsSettingNo = dtAnsSettingNo;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
