/*
 * Holds one report filter's settings plus columnOwnCode, componentCode, criteriaCode and
 * columnName as a plain bean with only the implicit constructor and paired accessors. Every field
 * has a same-named counterpart in FilterAndColumnCombineViewModel with the same type, except
 * criteriaCode, which is a primitive int here and an Integer there; that class also has filter
 * fields absent here, such as operator, choiceCode and filterOwnCode.
 */
package com.acme.document.service.model.reportUdr;

public class ReportFilterViewModel {
	private int reportFilterOwnCode;
	private int reportOwnCode;
	private int columnOwnCode;
	private String componentName;
	/**
	 * Flags from isRangeFilter through isChoiceListFilter are boxed Byte and stay null until set,
	 * so reading one into a byte throws NullPointerException when unset.
	 */
	private Byte isRangeFilter;
	/**
	 * Bounds are plain text with no parsing or ordering check.
	 */
	private String fromValue;
	private String toValue;
	private Byte isPickListTypeFilter;
	/**
	 * Both pick-list codes are boxed Integer and may be null.
	 */
	private Integer pickListMasterCode;
	private Integer pickListMasterTypeCode;
	private Byte isRunTimeFilter;
	private Byte isChoiceListFilter;
	private String choiceValue;
	private String filterDescription;
	/**
	 * isMastersValueFilter and isGroupValueFilter are primitive bytes, so an unset value reads 0,
	 * never null.
	 */
	private byte isMastersValueFilter;
	private int mastersFieldNo;
	private byte isGroupValueFilter;
	private int componentCode;
	/**
	 * A primitive int, so it cannot hold null; setting it from the combined model's Integer getter
	 * unboxes and throws on null, and copying it back boxes a never-set value as 0.
	 */
	private int criteriaCode;
	private String columnName;
	private byte blockCodeOfLineItem;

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

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public int getCriteriaCode() {
		return criteriaCode;
	}

	public void setCriteriaCode(int criteriaCode) {
		this.criteriaCode = criteriaCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * Only -128 to 127 fit; FilterAndColumnCombineViewModel stores the same byte but also a block
	 * name, which has no field here.
	 */
	public byte getBlockCodeOfLineItem() {
		return blockCodeOfLineItem;
	}

	public void setBlockCodeOfLineItem(byte blockCodeOfLineItem) {
		this.blockCodeOfLineItem = blockCodeOfLineItem;
	}

}
