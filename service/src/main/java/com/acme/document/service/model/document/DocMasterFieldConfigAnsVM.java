/*
 * Carries one flat record that joins a question's definition with the answers stored for it, using
 * only getters and setters. The fields fall into groups. The definition comes first: question,
 * dataType, entryFormat, entryMode, choiceList and the like. Then come three answer sets, prefixed
 * comp, temp and dm, each with an answer string, a lookup answer string and a setting number.
 * Nothing here chooses which of the three answers applies; that choice is left to the code that
 * reads the record.
 */
package com.acme.document.service.model.document;

public class DocMasterFieldConfigAnsVM {

	private int componentCode;

	private int configurationCode;

	private int dtCode;

	/**
	 * dmCode is the only Integer among the codes, so it alone can be null, while the int codes
	 * beside it default to 0 when unset. A caller that unboxes getDmCode into an int gets a
	 * NullPointerException when it is null.
	 */
	private Integer dmCode;

	private String template;

	private int tempFieldNo;

	private String tempFieldName;

	private String docMaster;

	private String question;

	/**
	 * dataType and entryMode are bytes, so their values lie in -128 to 127; nothing here checks or
	 * interprets them.
	 */
	private byte dataType;

	private String entryFormat;

	private byte entryMode;

	/**
	 * choiceList is one String, so any splitting into separate choices is up to whoever reads this
	 * model.
	 */
	private String choiceList;

	private boolean allowToChangeAtUserLevel;

	private String shortName;

	private String groupingTag;

	private int lookupMasterType;

	/**
	 * compAns, compLookAns and compAnsSettingNo form one answer set; tempAns, tempLookAns and
	 * tempAnsSettingNo form another; dmAns, dmAnslookup and dmSettingNo form a third. When a set
	 * is absent, its Strings read null and its setting number reads 0.
	 */
	private String compAns;

	private String compLookAns;

	private int compAnsSettingNo;

	private String tempAns;

	private String tempLookAns;

	private int tempAnsSettingNo;

	/**
	 * lineItemBlockNotempAns pairs with the temp answers, as dmlineItemBlockNo does with the dm
	 * answers; the comp set has no such block number field.
	 */
	private int lineItemBlockNotempAns;

	private String dmAns;

	private String dmAnslookup;

	private int dmSettingNo;

	private int dmlineItemBlockNo;
	private int dmfieldNo;

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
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

	public Integer getDmCode() {
		return dmCode;
	}

	public void setDmCode(Integer dmCode) {
		this.dmCode = dmCode;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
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

	public String getDocMaster() {
		return docMaster;
	}

	public void setDocMaster(String docMaster) {
		this.docMaster = docMaster;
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

	public int getLineItemBlockNotempAns() {
		return lineItemBlockNotempAns;
	}

	public void setLineItemBlockNotempAns(int lineItemBlockNotempAns) {
		this.lineItemBlockNotempAns = lineItemBlockNotempAns;
	}

	public String getDmAns() {
		return dmAns;
	}

	public void setDmAns(String dmAns) {
		this.dmAns = dmAns;
	}

	public String getDmAnslookup() {
		return dmAnslookup;
	}

	public void setDmAnslookup(String dmAnslookup) {
		this.dmAnslookup = dmAnslookup;
	}

	public int getDmSettingNo() {
		return dmSettingNo;
	}

	public void setDmSettingNo(int dmSettingNo) {
		this.dmSettingNo = dmSettingNo;
	}

	public int getDmlineItemBlockNo() {
		return dmlineItemBlockNo;
	}

	public void setDmlineItemBlockNo(int dmlineItemBlockNo) {
		this.dmlineItemBlockNo = dmlineItemBlockNo;
	}

	public int getDmfieldNo() {
		return dmfieldNo;
	}

	public void setDmfieldNo(int dmfieldNo) {
		this.dmfieldNo = dmfieldNo;
	}
}
