/*
 * Flattens one report column's display, sort and calculation settings and one report filter's
 * criteria into a single bean, with no logic beyond paired getters and setters. There is only the
 * implicit constructor, so every field starts at its Java default: 0 for primitives and null for
 * Byte, Integer and String fields. ReportFilterViewModel repeats many of these fields under the
 * same names, so values can move between the two through matching accessors; the comments below
 * note where the types differ.
 */
package com.acme.document.service.model.reportUdr;

public class FilterAndColumnCombineViewModel {
	/**
	 * Sits outside both labelled groups; it is a primitive int, so an unset value reads 0.
	 */
	private int componentCode;

	/**
	 * column details
	 */
	private int columnOwnCode;
	private int columnTypeCode;
	private String columnName;
	private String columnHeading;
	/**
	 * Boxed Integer, so null is possible; the field of the same name in ReportFilterViewModel is a
	 * primitive int.
	 */
	private Integer criteriaCode;
	private String subCriteriaCode1;
	private String subCriteriaCode2;
	private String subCriteriaCode3;
	private String subCriteriaCode4;
	/**
	 * Boxed, so it stays null until set; assigning it to a byte unboxes it and throws
	 * NullPointerException when null, unlike printColumn, which reads 0 when unset.
	 */
	private Byte doTotals;
	private String calculationExpression;
	private byte printColumn;
	private byte dataType;
	private byte decimalPoint;
	/**
	 * Width and sequence number are boxed Integers and may be null, while length1 below is a
	 * primitive int.
	 */
	private Integer columnControlWidth;
	private Integer columnSequenceNumber;
	/**
	 * isSorted and sequenceOfSort are primitive bytes, so a value never set cannot be told apart
	 * from an explicit 0.
	 */
	private byte isSorted;
	private byte sequenceOfSort;
	private int length1;
	private byte entryMode;
	private Byte printSummary;
	private int mainMasterType;

	/**
	 * filter details
	 */
	private int reportFilterOwnCode;
	private int reportOwnCode;
	private String componentName;
	/**
	 * From here through isChoiceListFilter, plus choiceCode, the flags are boxed Byte and may be
	 * null; isMastersValueFilter and isGroupValueFilter are primitive byte and read 0 when unset.
	 */
	private Byte isRangeFilter;
	/**
	 * Both range bounds are kept as text with no parsing or check, so either may be null or empty
	 * and nothing orders them.
	 */
	private String fromValue;
	private String toValue;
	private Byte isPickListTypeFilter;
	/**
	 * Boxed, so both pick-list codes stay null until set.
	 */
	private Integer pickListMasterCode;
	private Integer pickListMasterTypeCode;
	private Byte isRunTimeFilter;
	private Byte isChoiceListFilter;
	private String choiceValue;
	private Byte choiceCode;
	/**
	 * Held as an int, while PickListFilterViewModel keeps its operator as a String, so passing one
	 * to the other needs an explicit conversion.
	 */
	private int operator;
	private String filterDescription;
	private byte isMastersValueFilter;
	private int mastersFieldNo;
	private byte isGroupValueFilter;
	/**
	 * A byte, so only -128 to 127 fit; casting a larger int in wraps around, for example 200
	 * becomes -56.
	 */
	private byte blockCodeOfLineItem;
	private String blockNameOfLineItem;
	/**
	 * A field apart from reportFilterOwnCode; nothing here keeps the two equal, and
	 * ReportFilterViewModel has no filterOwnCode.
	 */
	private int filterOwnCode;

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnHeading() {
		return columnHeading;
	}

	public void setColumnHeading(String columnHeading) {
		this.columnHeading = columnHeading;
	}

	/**
	 * May return null; passing it straight to ReportFilterViewModel.setCriteriaCode, which takes
	 * an int, unboxes it, so a column whose criteria code was never set throws
	 * NullPointerException there.
	 */
	public Integer getCriteriaCode() {
		return criteriaCode;
	}

	public void setCriteriaCode(Integer criteriaCode) {
		this.criteriaCode = criteriaCode;
	}

	public String getSubCriteriaCode1() {
		return subCriteriaCode1;
	}

	public void setSubCriteriaCode1(String subCriteriaCode1) {
		this.subCriteriaCode1 = subCriteriaCode1;
	}

	public String getSubCriteriaCode2() {
		return subCriteriaCode2;
	}

	public void setSubCriteriaCode2(String subCriteriaCode2) {
		this.subCriteriaCode2 = subCriteriaCode2;
	}

	public String getSubCriteriaCode3() {
		return subCriteriaCode3;
	}

	public void setSubCriteriaCode3(String subCriteriaCode3) {
		this.subCriteriaCode3 = subCriteriaCode3;
	}

	public String getSubCriteriaCode4() {
		return subCriteriaCode4;
	}

	public void setSubCriteriaCode4(String subCriteriaCode4) {
		this.subCriteriaCode4 = subCriteriaCode4;
	}

	public Byte getDoTotals() {
		return doTotals;
	}

	public void setDoTotals(Byte doTotals) {
		this.doTotals = doTotals;
	}

	public String getCalculationExpression() {
		return calculationExpression;
	}

	public void setCalculationExpression(String calculationExpression) {
		this.calculationExpression = calculationExpression;
	}

	public byte getPrintColumn() {
		return printColumn;
	}

	public void setPrintColumn(byte printColumn) {
		this.printColumn = printColumn;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public byte getDecimalPoint() {
		return decimalPoint;
	}

	public void setDecimalPoint(byte decimalPoint) {
		this.decimalPoint = decimalPoint;
	}

	public Integer getColumnControlWidth() {
		return columnControlWidth;
	}

	public void setColumnControlWidth(Integer columnControlWidth) {
		this.columnControlWidth = columnControlWidth;
	}

	public Integer getColumnSequenceNumber() {
		return columnSequenceNumber;
	}

	public void setColumnSequenceNumber(Integer columnSequenceNumber) {
		this.columnSequenceNumber = columnSequenceNumber;
	}

	public byte getIsSorted() {
		return isSorted;
	}

	public void setIsSorted(byte isSorted) {
		this.isSorted = isSorted;
	}

	public byte getSequenceOfSort() {
		return sequenceOfSort;
	}

	public void setSequenceOfSort(byte sequenceOfSort) {
		this.sequenceOfSort = sequenceOfSort;
	}

	/**
	 * Returns the boxed value as stored, so callers testing it as a flag must handle null before
	 * comparing.
	 */
	public Byte getPrintSummary() {
		return printSummary;
	}

	public void setPrintSummary(Byte printSummary) {
		this.printSummary = printSummary;
	}

	public int getReportFilterOwnCode() {
		return reportFilterOwnCode;
	}

	public void setReportFilterOwnCode(int reportFilterOwnCode) {
		this.reportFilterOwnCode = reportFilterOwnCode;
	}

	public int getReportOwnCode() {
		return reportOwnCode;
	}

	public void setReportOwnCode(int reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	public int getColumnOwnCode() {
		return columnOwnCode;
	}

	public void setColumnOwnCode(int columnOwnCode) {
		this.columnOwnCode = columnOwnCode;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * Returns null until setIsRangeFilter is called with a non-null value; null and 0 stay
	 * distinct values.
	 */
	public Byte getIsRangeFilter() {
		return isRangeFilter;
	}

	public void setIsRangeFilter(Byte isRangeFilter) {
		this.isRangeFilter = isRangeFilter;
	}

	public String getFromValue() {
		return fromValue;
	}

	public void setFromValue(String fromValue) {
		this.fromValue = fromValue;
	}

	public String getToValue() {
		return toValue;
	}

	public void setToValue(String toValue) {
		this.toValue = toValue;
	}

	public Byte getIsPickListTypeFilter() {
		return isPickListTypeFilter;
	}

	public void setIsPickListTypeFilter(Byte isPickListTypeFilter) {
		this.isPickListTypeFilter = isPickListTypeFilter;
	}

	public Integer getPickListMasterCode() {
		return pickListMasterCode;
	}

	public void setPickListMasterCode(Integer pickListMasterCode) {
		this.pickListMasterCode = pickListMasterCode;
	}

	public Integer getPickListMasterTypeCode() {
		return pickListMasterTypeCode;
	}

	public void setPickListMasterTypeCode(Integer pickListMasterTypeCode) {
		this.pickListMasterTypeCode = pickListMasterTypeCode;
	}

	public Byte getIsRunTimeFilter() {
		return isRunTimeFilter;
	}

	public void setIsRunTimeFilter(Byte isRunTimeFilter) {
		this.isRunTimeFilter = isRunTimeFilter;
	}

	public Byte getIsChoiceListFilter() {
		return isChoiceListFilter;
	}

	public void setIsChoiceListFilter(Byte isChoiceListFilter) {
		this.isChoiceListFilter = isChoiceListFilter;
	}

	public String getChoiceValue() {
		return choiceValue;
	}

	public void setChoiceValue(String choiceValue) {
		this.choiceValue = choiceValue;
	}

	public String getFilterDescription() {
		return filterDescription;
	}

	public void setFilterDescription(String filterDescription) {
		this.filterDescription = filterDescription;
	}

	/**
	 * Never null: a primitive byte, so an unset value reads 0.
	 */
	public byte getIsMastersValueFilter() {
		return isMastersValueFilter;
	}

	public void setIsMastersValueFilter(byte isMastersValueFilter) {
		this.isMastersValueFilter = isMastersValueFilter;
	}

	public int getMastersFieldNo() {
		return mastersFieldNo;
	}

	public void setMastersFieldNo(int mastersFieldNo) {
		this.mastersFieldNo = mastersFieldNo;
	}

	public byte getIsGroupValueFilter() {
		return isGroupValueFilter;
	}

	public void setIsGroupValueFilter(byte isGroupValueFilter) {
		this.isGroupValueFilter = isGroupValueFilter;
	}

	public byte getBlockCodeOfLineItem() {
		return blockCodeOfLineItem;
	}

	public void setBlockCodeOfLineItem(byte blockCodeOfLineItem) {
		this.blockCodeOfLineItem = blockCodeOfLineItem;
	}

	public int getColumnTypeCode() {
		return columnTypeCode;
	}

	public void setColumnTypeCode(int columnTypeCode) {
		this.columnTypeCode = columnTypeCode;
	}

	public int getLength1() {
		return length1;
	}

	public void setLength1(int length1) {
		this.length1 = length1;
	}

	public int getMainMasterType() {
		return mainMasterType;
	}

	public void setMainMasterType(int mainMasterType) {
		this.mainMasterType = mainMasterType;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	/**
	 * Boxed and separate from choiceValue; setting one leaves the other unchanged.
	 */
	public Byte getChoiceCode() {
		return choiceCode;
	}

	public void setChoiceCode(Byte choiceCode) {
		this.choiceCode = choiceCode;
	}

	/**
	 * Has no counterpart in ReportFilterViewModel, which keeps no operator field.
	 */
	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public int getFilterOwnCode() {
		return filterOwnCode;
	}

	public void setFilterOwnCode(int filterOwnCode) {
		this.filterOwnCode = filterOwnCode;
	}

	/**
	 * ReportFilterViewModel has no field for the block name, only blockCodeOfLineItem, so only the
	 * code carries over between the two.
	 */
	public String getBlockNameOfLineItem() {
		return blockNameOfLineItem;
	}

	public void setBlockNameOfLineItem(String blockNameOfLineItem) {
		this.blockNameOfLineItem = blockNameOfLineItem;
	}
}
