/*
 * Pairs one component configuration question with the answer given for it. It carries the
 * question's codes and short name, how it is entered (data type, entry mode, entry format, choice
 * list), whether users may change it, and a lookup master type. It also holds the answer text, a
 * lookup answer and an answer setting number. Every member is a plain accessor with no validation.
 */
package com.acme.document.service.model.document;

public class ComponentConfigAnsVM {

	private int configurationCode;
	private String question;
	private String shortName;
	private int componentCode;
	/**
	 * dataType and entryMode are raw bytes; this class does not interpret their values.
	 */
	private byte dataType;
	private String entryFormat;
	private byte entryMode;
	/**
	 * The choices are held as one String, and nothing here splits or checks them against compAns.
	 */
	private String choiceList;
	private boolean allowToChangeAtUserLevel;
	private int dtCode;
	private int lookupMasterType;
	/**
	 * compAns and compLookAns are separate strings kept side by side, with no check that they
	 * agree. Both are null until set.
	 */
	private String compAns;
	private String compLookAns;
	/**
	 * An int, so an answer with no setting number reads 0 and cannot be told apart from one whose
	 * setting number is 0.
	 */
	private int compAnsSettingNo;

	/**
	 * dtCode's accessors sit first but behave like every other plain getter and setter here.
	 */
	public int getDtCode() {
		return dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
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

}
