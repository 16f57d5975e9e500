/*
 * Describes one field of a template configuration together with its answers, as a plain mutable
 * bean with no logic. Identifying codes and question text sit beside settings for how the field is
 * entered. Two parallel answer groups follow, one with comp prefixes and one with temp prefixes,
 * and which group a reader uses is decided outside this class.
 */
package com.acme.document.service.model.document;

public class TemplateFieldConfigAnsVM {
	private int configurationCode;
	private int dtCode;
	/**
	 * A boxed Integer, unlike the int codes around it, so it can be null and is null until set.
	 * Unboxing it into an int while it is null throws NullPointerException.
	 */
	private Integer dmCode;
	private String template;
	private int tempFieldNo;
	private String tempFieldName;
	private String question;
	private String shortName;
	/**
	 * dataType and entryMode are bytes, so only values from -128 to 127 fit.
	 */
	private byte dataType;
	private String entryFormat;
	private byte entryMode;
	/**
	 * A single String rather than a list, and the class never splits or parses it, so any
	 * separator convention belongs to the code that reads it.
	 */
	private String choiceList;
	private boolean allowToChangeAtUserLevel;
	private int lookupMasterType;
	/**
	 * compAns, compLookAns and compAnsSettingNo form one group, and tempAns, tempLookAns and
	 * tempAnsSettingNo mirror it. Setting a value in one group never changes the other.
	 */
	private String compAns;
	private String compLookAns;
	private int compAnsSettingNo;
	private String tempAns;
	private String tempLookAns;
	private int tempAnsSettingNo;
	/**
	 * Held as a plain int with no constraint on which values it may take.
	 */
	private int type;
	/**
	 * Its accessors getLineItemBlockNotempAns and setLineItemBlockNotempAns give the bean property
	 * lineItemBlockNotempAns.
	 */
	private int lineItemBlockNotempAns;

	public Integer getDmCode() {
		return dmCode;
	}

	public void setDmCode(Integer dmCode) {
		this.dmCode = dmCode;
	}

	public int getConfigurationCode() {
		return configurationCode;
	}

	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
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

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getTempFieldNo() {
		return tempFieldNo;
	}

	public void setTempFieldNo(int tempFieldNo) {
		this.tempFieldNo = tempFieldNo;
	}

	public String getTempFieldName() {
		return tempFieldName;
	}

	public void setTempFieldName(String tempFieldName) {
		this.tempFieldName = tempFieldName;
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

	public void setTempAns(String tempAns) {
		this.tempAns = tempAns;
	}

	public String getTempLookAns() {
		return tempLookAns;
	}

	public void setTempLookAns(String tempLookAns) {
		this.tempLookAns = tempLookAns;
	}

	public int getTempAnsSettingNo() {
		return tempAnsSettingNo;
	}

	public void setTempAnsSettingNo(int tempAnsSettingNo) {
		this.tempAnsSettingNo = tempAnsSettingNo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLineItemBlockNotempAns() {
		return lineItemBlockNotempAns;
	}

	public void setLineItemBlockNotempAns(int lineItemBlockNotempAns) {
		this.lineItemBlockNotempAns = lineItemBlockNotempAns;
	}
}
