/*
 * Describes one configuration question for a component as a mutable bean: text and short name,
 * entry format, choices and grouping tag as Strings, data type and entry mode as bytes, and owner,
 * tenant and dcCode as ints, each passed through its accessor unchanged.
 */
package com.acme.common.service.model.widgetmenu;

public class ComponentConfigQuestionViewModel {

	/**
	 * Being a primitive boolean, this reads false until set, and its getter is
	 * isAllowToChangeAtUserLevel, which JavaBeans maps to the property allowToChangeAtUserLevel.
	 */
	private boolean allowToChangeAtUserLevel;
	private String choiceList;
	/**
	 * dataType and entryMode are bytes, limited to -128 through 127; a caller narrowing an int
	 * must cast, and (byte) 200 stores -56.
	 */
	private byte dataType;
	private int dcCode;
	private String entryFormat;
	private byte entryMode;
	private String groupingTag;
	private int ownCode;
	private String question;
	private String shortName;
	private int tenantCode;

	public boolean isAllowToChangeAtUserLevel() {
		return allowToChangeAtUserLevel;
	}

	public void setAllowToChangeAtUserLevel(boolean allowToChangeAtUserLevel) {
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
	}

	public String getChoiceList() {
		return choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public int getDcCode() {
		return dcCode;
	}

	public void setDcCode(int dcCode) {
		this.dcCode = dcCode;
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

	public String getGroupingTag() {
		return groupingTag;
	}

	public void setGroupingTag(String groupingTag) {
		this.groupingTag = groupingTag;
	}

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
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

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
}
