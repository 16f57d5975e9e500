package com.acme.document.service.configuration.importexport;

import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.EntryStatus;

import java.math.BigDecimal;

/**
 * Flat carrier for one master field definition row during import and export. Setters do no
 * validation. Primitive fields default to 0 or false, so an unset number or flag looks the same as
 * an explicit zero or false. String, BigDecimal and enum fields stay null until set.
 */
public class MasterFieldDefinationImportExportVM {

	private int applicationCode;
	private int tenantCode;
	private int masterType;
	private int fieldNo;
	private String fieldName;
	private EntryStatus entryStatus;
	private DataType dataType;
	private String displayFormat;
	private int length;
	private EntryMode entryMode;
	/**
	 * The accessors are named isRequired() and setRequired(), so JavaBeans-style introspection
	 * exposes this as the property "required", not "isRequired". Any serialized form keyed by
	 * property name uses "required", and renaming the accessors changes that key.
	 */
	private boolean isRequired;
	private String choiceList;
	private String secondLanguageChoiceList;
	/**
	 * This is a long, unlike the int masterType and lookupMasterType, so it can hold own codes
	 * past the int range.
	 */
	private long pickListOwnCode;
	private int lookupMasterType;
	/**
	 * This is a long, matching pickListOwnCode, while the sequence and column numbers are ints.
	 */
	private long uiGroupCode;
	private int entrySequenceNo;
	private int uiColumnNo;
	private String toolTip;
	private String secondLanguageTooltip;
	private boolean allowNonAlphaNumericCharactersEntry;
	/**
	 * Null means no lower bound was given. Nothing here checks that minValue is not above
	 * maxValue.
	 */
	private BigDecimal minValue;
	/**
	 * Null means no upper bound was given. Ordering against minValue is left to the caller.
	 */
	private BigDecimal maxValue;
	private boolean allowDuplicates;
	private boolean addInFlatTable;
	private boolean indexRequired;
	private String angularDirective;
	/**
	 * BigDecimal.equals compares scale as well as value, so 1.0 and 1.00 are unequal. When
	 * checking versions for sameness, use compareTo to ignore scale.
	 */
	private BigDecimal versionNo;
	private String inputType;
	/**
	 * This is an int with no range check, and a negative count is stored as given.
	 */
	private int decimalPlaces;
	private int groupSequenceNo;
	private String defaultValue;
	private boolean copyFromParent;
	/**
	 * Width is a byte, so it holds only -128 to 127. A caller converting from an int must cast,
	 * and larger values wrap without error: (byte) 200 becomes -56.
	 */
	private byte width;
	private boolean fixed;
	private int columnMerge;
	private String inputMask;
	private String additionalPrompt;
	/**
	 * This is a byte like width, with the same -128 to 127 range and silent wrap when cast from a
	 * wider int.
	 */
	private byte configurationLevel;
	private String filterExpressionForLookup;
	/**
	 * @return the applicationCode
	 */
	public int getApplicationCode() {
		return applicationCode;
	}
	/**
	 * @param applicationCode the applicationCode to set
	 */
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}
	/**
	 * @return the tenantCode
	 */
	public int getTenantCode() {
		return tenantCode;
	}
	/**
	 * @param tenantCode the tenantCode to set
	 */
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	/**
	 * @return the masterType
	 */
	public int getMasterType() {
		return masterType;
	}
	/**
	 * @param masterType the masterType to set
	 */
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	/**
	 * @return the fieldNo
	 */
	public int getFieldNo() {
		return fieldNo;
	}
	/**
	 * @param fieldNo the fieldNo to set
	 */
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}
	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	/**
	 * @return the entryStatus
	 */
	public EntryStatus getEntryStatus() {
		return entryStatus;
	}
	/**
	 * @param entryStatus the entryStatus to set
	 */
	public void setEntryStatus(EntryStatus entryStatus) {
		this.entryStatus = entryStatus;
	}
	/**
	 * @return the dataType
	 */
	public DataType getDataType() {
		return dataType;
	}
	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
	/**
	 * @return the displayFormat
	 */
	public String getDisplayFormat() {
		return displayFormat;
	}
	/**
	 * @param displayFormat the displayFormat to set
	 */
	public void setDisplayFormat(String displayFormat) {
		this.displayFormat = displayFormat;
	}
	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(int length) {
		this.length = length;
	}
	/**
	 * @return the entryMode
	 */
	public EntryMode getEntryMode() {
		return entryMode;
	}
	/**
	 * @param entryMode the entryMode to set
	 */
	public void setEntryMode(EntryMode entryMode) {
		this.entryMode = entryMode;
	}
	/**
	 * @return the isRequired
	 */
	public boolean isRequired() {
		return isRequired;
	}
	/**
	 * @param isRequired the isRequired to set
	 */
	public void setRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}
	/**
	 * @return the choiceList
	 */
	public String getChoiceList() {
		return choiceList;
	}
	/**
	 * @param choiceList the choiceList to set
	 */
	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}
	/**
	 * @return the secondLanguageChoiceList
	 */
	public String getSecondLanguageChoiceList() {
		return secondLanguageChoiceList;
	}
	/**
	 * @param secondLanguageChoiceList the secondLanguageChoiceList to set
	 */
	public void setSecondLanguageChoiceList(String secondLanguageChoiceList) {
		this.secondLanguageChoiceList = secondLanguageChoiceList;
	}
	/**
	 * @return the pickListOwnCode
	 */
	public long getPickListOwnCode() {
		return pickListOwnCode;
	}
	/**
	 * @param pickListOwnCode the pickListOwnCode to set
	 */
	public void setPickListOwnCode(long pickListOwnCode) {
		this.pickListOwnCode = pickListOwnCode;
	}
	/**
	 * @return the lookupMasterType
	 */
	public int getLookupMasterType() {
		return lookupMasterType;
	}
	/**
	 * @param lookupMasterType the lookupMasterType to set
	 */
	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}
	/**
	 * @return the uiGroupCode
	 */
	public long getUiGroupCode() {
		return uiGroupCode;
	}
	/**
	 * @param uiGroupCode the uiGroupCode to set
	 */
	public void setUiGroupCode(long uiGroupCode) {
		this.uiGroupCode = uiGroupCode;
	}
	/**
	 * @return the entrySequenceNo
	 */
	public int getEntrySequenceNo() {
		return entrySequenceNo;
	}
	/**
	 * @param entrySequenceNo the entrySequenceNo to set
	 */
	public void setEntrySequenceNo(int entrySequenceNo) {
		this.entrySequenceNo = entrySequenceNo;
	}
	/**
	 * @return the uiColumnNo
	 */
	public int getUiColumnNo() {
		return uiColumnNo;
	}
	/**
	 * @param uiColumnNo the uiColumnNo to set
	 */
	public void setUiColumnNo(int uiColumnNo) {
		this.uiColumnNo = uiColumnNo;
	}
	/**
	 * @return the toolTip
	 */
	public String getToolTip() {
		return toolTip;
	}
	/**
	 * @param toolTip the toolTip to set
	 */
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}
	/**
	 * @return the secondLanguageTooltip
	 */
	public String getSecondLanguageTooltip() {
		return secondLanguageTooltip;
	}
	/**
	 * @param secondLanguageTooltip the secondLanguageTooltip to set
	 */
	public void setSecondLanguageTooltip(String secondLanguageTooltip) {
		this.secondLanguageTooltip = secondLanguageTooltip;
	}
	/**
	 * @return the allowNonAlphaNumericCharactersEntry
	 */
	public boolean isAllowNonAlphaNumericCharactersEntry() {
		return allowNonAlphaNumericCharactersEntry;
	}
	/**
	 * @param allowNonAlphaNumericCharactersEntry the allowNonAlphaNumericCharactersEntry to set
	 */
	public void setAllowNonAlphaNumericCharactersEntry(boolean allowNonAlphaNumericCharactersEntry) {
		this.allowNonAlphaNumericCharactersEntry = allowNonAlphaNumericCharactersEntry;
	}
	/**
	 * @return the minValue
	 */
	public BigDecimal getMinValue() {
		return minValue;
	}
	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(BigDecimal minValue) {
		this.minValue = minValue;
	}
	/**
	 * @return the maxValue
	 */
	public BigDecimal getMaxValue() {
		return maxValue;
	}
	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
	}
	/**
	 * @return the allowDuplicates
	 */
	public boolean isAllowDuplicates() {
		return allowDuplicates;
	}
	/**
	 * @param allowDuplicates the allowDuplicates to set
	 */
	public void setAllowDuplicates(boolean allowDuplicates) {
		this.allowDuplicates = allowDuplicates;
	}
	/**
	 * @return the addInFlatTable
	 */
	public boolean isAddInFlatTable() {
		return addInFlatTable;
	}
	/**
	 * @param addInFlatTable the addInFlatTable to set
	 */
	public void setAddInFlatTable(boolean addInFlatTable) {
		this.addInFlatTable = addInFlatTable;
	}
	/**
	 * @return the indexRequired
	 */
	public boolean isIndexRequired() {
		return indexRequired;
	}
	/**
	 * @param indexRequired the indexRequired to set
	 */
	public void setIndexRequired(boolean indexRequired) {
		this.indexRequired = indexRequired;
	}
	/**
	 * @return the angularDirective
	 */
	public String getAngularDirective() {
		return angularDirective;
	}
	/**
	 * @param angularDirective the angularDirective to set
	 */
	public void setAngularDirective(String angularDirective) {
		this.angularDirective = angularDirective;
	}
	/**
	 * @return the versionNo
	 */
	public BigDecimal getVersionNo() {
		return versionNo;
	}
	/**
	 * @param versionNo the versionNo to set
	 */
	public void setVersionNo(BigDecimal versionNo) {
		this.versionNo = versionNo;
	}
	/**
	 * @return the inputType
	 */
	public String getInputType() {
		return inputType;
	}
	/**
	 * @param inputType the inputType to set
	 */
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	/**
	 * @return the decimalPlaces
	 */
	public int getDecimalPlaces() {
		return decimalPlaces;
	}
	/**
	 * @param decimalPlaces the decimalPlaces to set
	 */
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}
	/**
	 * @return the groupSequenceNo
	 */
	public int getGroupSequenceNo() {
		return groupSequenceNo;
	}
	/**
	 * @param groupSequenceNo the groupSequenceNo to set
	 */
	public void setGroupSequenceNo(int groupSequenceNo) {
		this.groupSequenceNo = groupSequenceNo;
	}
	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}
	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	/**
	 * @return the copyFromParent
	 */
	public boolean isCopyFromParent() {
		return copyFromParent;
	}
	/**
	 * @param copyFromParent the copyFromParent to set
	 */
	public void setCopyFromParent(boolean copyFromParent) {
		this.copyFromParent = copyFromParent;
	}
	/**
	 * @return the width
	 */
	public byte getWidth() {
		return width;
	}
	/**
	 * @param width the width to set
	 */
	public void setWidth(byte width) {
		this.width = width;
	}
	/**
	 * @return the fixed
	 */
	public boolean isFixed() {
		return fixed;
	}
	/**
	 * @param fixed the fixed to set
	 */
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}
	/**
	 * @return the columnMerge
	 */
	public int getColumnMerge() {
		return columnMerge;
	}
	/**
	 * @param columnMerge the columnMerge to set
	 */
	public void setColumnMerge(int columnMerge) {
		this.columnMerge = columnMerge;
	}
	/**
	 * @return the inputMask
	 */
	public String getInputMask() {
		return inputMask;
	}
	/**
	 * @param inputMask the inputMask to set
	 */
	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}
	/**
	 * @return the additionalPrompt
	 */
	public String getAdditionalPrompt() {
		return additionalPrompt;
	}
	/**
	 * @param additionalPrompt the additionalPrompt to set
	 */
	public void setAdditionalPrompt(String additionalPrompt) {
		this.additionalPrompt = additionalPrompt;
	}
	/**
	 * @return the configurationLevel
	 */
	public byte getConfigurationLevel() {
		return configurationLevel;
	}
	/**
	 * @param configurationLevel the configurationLevel to set
	 */
	public void setConfigurationLevel(byte configurationLevel) {
		this.configurationLevel = configurationLevel;
	}
	/**
	 * @return the filterExpressionForLookup
	 */
	public String getFilterExpressionForLookup() {
		return filterExpressionForLookup;
	}
	/**
	 * @param filterExpressionForLookup the filterExpressionForLookup to set
	 */
	public void setFilterExpressionForLookup(String filterExpressionForLookup) {
		this.filterExpressionForLookup = filterExpressionForLookup;
	}

	/**
	 * Lists every field by hand, so a new field shows up here only if it is added to this string
	 * too. Null references print as the text "null". Free-text values such as choice lists and
	 * tooltips are included in full, so the output can be long.
	 */
	@Override
	public String toString() {
		return "MasterFieldDefinationImportExportVM [applicationCode=" + applicationCode + ", tenantCode=" + tenantCode
				+ ", masterType=" + masterType + ", fieldNo=" + fieldNo + ", fieldName=" + fieldName + ", entryStatus="
				+ entryStatus + ", dataType=" + dataType + ", displayFormat=" + displayFormat + ", length=" + length
				+ ", entryMode=" + entryMode + ", isRequired=" + isRequired + ", choiceList=" + choiceList
				+ ", secondLanguageChoiceList=" + secondLanguageChoiceList + ", pickListOwnCode=" + pickListOwnCode
				+ ", lookupMasterType=" + lookupMasterType + ", uiGroupCode=" + uiGroupCode + ", entrySequenceNo="
				+ entrySequenceNo + ", uiColumnNo=" + uiColumnNo + ", toolTip=" + toolTip + ", secondLanguageTooltip="
				+ secondLanguageTooltip + ", allowNonAlphaNumericCharactersEntry="
				+ allowNonAlphaNumericCharactersEntry + ", minValue=" + minValue + ", maxValue=" + maxValue
				+ ", allowDuplicates=" + allowDuplicates + ", addInFlatTable=" + addInFlatTable + ", indexRequired="
				+ indexRequired + ", angularDirective=" + angularDirective + ", versionNo=" + versionNo + ", inputType="
				+ inputType + ", decimalPlaces=" + decimalPlaces + ", groupSequenceNo=" + groupSequenceNo
				+ ", defaultValue=" + defaultValue + ", copyFromParent=" + copyFromParent + ", width=" + width
				+ ", fixed=" + fixed + ", columnMerge=" + columnMerge + ", inputMask=" + inputMask
				+ ", additionalPrompt=" + additionalPrompt + ", configurationLevel=" + configurationLevel
				+ ", filterExpressionForLookup=" + filterExpressionForLookup + "]";
	}

	

	
}
