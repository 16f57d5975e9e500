package com.acme.document.service.configuration.importexport;

/**
 * Flat carrier for one picklist filter row during import and export. Setters do no validation, and
 * primitive fields default to 0 or false when not set.
 */
public class PickListFilterImportExportVM {

	private int applicationCode;
	private int tenantCode;
	private long ownCode;
	private int filterFieldNo;
	/**
	 * The comparison value is kept as a String whatever the type of the filtered field. Null means
	 * no value was given.
	 */
	private String filterFieldValue;
	/**
	 * The operator is free text. Nothing here checks it against a fixed set of operators.
	 */
	private String operator;
	/**
	 * This is a long, while masterType and fieldNo are ints.
	 */
	private long picklistType;
	private int masterType;
	private int fieldNo;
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
	 * @return the ownCode
	 */
	public long getOwnCode() {
		return ownCode;
	}
	/**
	 * @param ownCode the ownCode to set
	 */
	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}
	/**
	 * @return the filterFieldNo
	 */
	public int getFilterFieldNo() {
		return filterFieldNo;
	}
	/**
	 * @param filterFieldNo the filterFieldNo to set
	 */
	public void setFilterFieldNo(int filterFieldNo) {
		this.filterFieldNo = filterFieldNo;
	}
	/**
	 * @return the filterFieldValue
	 */
	public String getFilterFieldValue() {
		return filterFieldValue;
	}
	/**
	 * @param filterFieldValue the filterFieldValue to set
	 */
	public void setFilterFieldValue(String filterFieldValue) {
		this.filterFieldValue = filterFieldValue;
	}
	/**
	 * @return the operator
	 */
	public String getOperator() {
		return operator;
	}
	/**
	 * @param operator the operator to set
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}
	/**
	 * @return the picklistType
	 */
	public long getPicklistType() {
		return picklistType;
	}
	/**
	 * @param picklistType the picklistType to set
	 */
	public void setPicklistType(long picklistType) {
		this.picklistType = picklistType;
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
	

	
	
}
