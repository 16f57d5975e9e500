package com.acme.document.service.configuration.importexport;

/**
 * Flat carrier for one picklist field detail row during import and export. Setters do no
 * validation, and primitive fields default to 0 or false when not set.
 */
public class PickListFieldDetailImportExportVM {

	private int applicationCode;
	private int tenantCode;
	/**
	 * This is the row's own code, separate from pickListOwnCode, which points at the owning
	 * picklist.
	 */
	private long ownCode;
	private int masterType;
	private int fieldNo;
	private String fieldName;
	private boolean considerInSearch;
	private boolean considerForFilter;
	/**
	 * This is the owning picklist's code. The export selects field detail rows by this value,
	 * using the same own codes it matches against PickListMaster id.ownCode.
	 */
	private long pickListOwnCode;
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
	 * @return the considerInSearch
	 */
	public boolean isConsiderInSearch() {
		return considerInSearch;
	}
	/**
	 * @param considerInSearch the considerInSearch to set
	 */
	public void setConsiderInSearch(boolean considerInSearch) {
		this.considerInSearch = considerInSearch;
	}
	/**
	 * @return the considerForFilter
	 */
	public boolean isConsiderForFilter() {
		return considerForFilter;
	}
	/**
	 * @param considerForFilter the considerForFilter to set
	 */
	public void setConsiderForFilter(boolean considerForFilter) {
		this.considerForFilter = considerForFilter;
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

	
}
