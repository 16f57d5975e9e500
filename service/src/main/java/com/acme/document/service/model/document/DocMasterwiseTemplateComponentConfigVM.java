/*
 * Holds one configuration question together with the answers found for it at component level,
 * template level and document master level, side by side in one flat row. Each level brings its
 * own answer text, lookup answer and setting number, so a caller can choose which level applies
 * after the row is loaded. Hibernate's aliasToBean builds the row by calling the setter that
 * matches each query alias, which makes the setter names part of the query contract.
 */
package com.acme.document.service.model.document;

/**
 * A component configuration question with its answers at component, template and document master
 * level. Filled by aliasToBean, so property names and types follow the query aliases.
 */
public class DocMasterwiseTemplateComponentConfigVM {

	private String template;
	/**
	 * dtCode and dmCode identify the template and the document master whose answers appear below.
	 * Their display names sit in template and docMaster.
	 */
	private int dtCode;
	private int tempFieldNo;
	private String tempFieldName;
	private String docMaster;
	private int dmCode;
	private int configurationCode;
	private int componentCode;
	private String question;
	/**
	 * dataType and entryMode are bytes. Reflection only widens values, so an Integer alias value
	 * is not narrowed to byte and must already arrive as a Byte.
	 */
	private byte dataType;
	private String entryFormat;
	/**
	 * choiceList is kept as one String and is not split into choices here.
	 */
	private String choiceList;
	private byte entryMode;
	private String shortName;
	private String groupingTag;
	private int lookupMasterType;
	/**
	 * A boolean property with an is-getter, so its JavaBeans name is allowToChangeAtUserLevel, and
	 * the alias must match that name.
	 */
	private boolean allowToChangeAtUserLevel;
	/**
	 * Component level answer: compAns is the answer text, compLookAns the lookup answer, and
	 * compAnsSettingNo the setting it came from.
	 */
	private String compAns;
	private String compLookAns;
	/**
	 * The setting numbers and the other int and byte properties are primitives. A null alias value
	 * cannot be passed to their setters, so the query must supply a number for each.
	 */
	private int compAnsSettingNo;
	/**
	 * Template level answer, laid out like the component level: text, lookup answer, block number
	 * and setting number.
	 */
	private String tempAns;
	private String tempLookAns;
	/**
	 * The property name comes from the setter, so the alias must match lineItemBlockNotempAns.
	 * Renaming the setter breaks the mapping.
	 */
	private int lineItemBlockNotempAns;
	private int tempAnsSettingNo;
	/**
	 * Document master level answer: dmAns and dmAnslookup hold the text and the lookup answer, and
	 * dmfieldNo, dmlineItemBlockNo and dmSettingNo locate it. The aliases must match these
	 * property names, including their lower-case letters after dm.
	 */
	private String dmAns;
	private String dmAnslookup;
	private int dmfieldNo;
	private int dmlineItemBlockNo;
	private int dmSettingNo;

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public int getDtCode() {
		return dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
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

	public int getDmCode() {
		return dmCode;
	}

	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}

	public int getConfigurationCode() {
		return configurationCode;
	}

	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
	}

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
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

	public String getChoiceList() {
		return choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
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

	public int getLookupMasterType() {
		return lookupMasterType;
	}

	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}

	public boolean isAllowToChangeAtUserLevel() {
		return allowToChangeAtUserLevel;
	}

	public void setAllowToChangeAtUserLevel(boolean allowToChangeAtUserLevel) {
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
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

	public int getLineItemBlockNotempAns() {
		return lineItemBlockNotempAns;
	}

	public void setLineItemBlockNotempAns(int lineItemBlockNotempAns) {
		this.lineItemBlockNotempAns = lineItemBlockNotempAns;
	}

	public int getTempAnsSettingNo() {
		return tempAnsSettingNo;
	}

	public void setTempAnsSettingNo(int tempAnsSettingNo) {
		this.tempAnsSettingNo = tempAnsSettingNo;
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

	public int getDmfieldNo() {
		return dmfieldNo;
	}

	public void setDmfieldNo(int dmfieldNo) {
		this.dmfieldNo = dmfieldNo;
	}

	public int getDmlineItemBlockNo() {
		return dmlineItemBlockNo;
	}

	public void setDmlineItemBlockNo(int dmlineItemBlockNo) {
		this.dmlineItemBlockNo = dmlineItemBlockNo;
	}

	public int getDmSettingNo() {
		return dmSettingNo;
	}

	public void setDmSettingNo(int dmSettingNo) {
		this.dmSettingNo = dmSettingNo;
	}
}
