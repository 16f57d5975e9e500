package com.acme.document.service.configuration.importexport;

/**
 * Flat record for one master browse column as it crosses import/export. No setter validates, so
 * unset ints read as 0, isPin as false and pinOrder as null. equals and hashCode are not
 * overridden, so two rows with equal values stay distinct in sets and maps.
 */
public class MasterBrowseDefinationImportExportVM {
	
	/** The application code. */
	private int applicationCode;

	/** The tenant code. */
	private int tenantCode;

	/** The master type. */
	private int masterType;
	
	/** The field no. */
	private int fieldNo;

	/** The browse sequence no. */
	private int browseSequenceNo;

	/** The is pin. */
	private boolean isPin;

	/** The pin order. */
	private String pinOrder;

	/** The column width. */
	private int columnWidth;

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
	 * @return the browseSequenceNo
	 */
	public int getBrowseSequenceNo() {
		return browseSequenceNo;
	}

	/**
	 * @param browseSequenceNo the browseSequenceNo to set
	 */
	public void setBrowseSequenceNo(int browseSequenceNo) {
		this.browseSequenceNo = browseSequenceNo;
	}

	/**
	 * @return the isPin
	 */
	public boolean isPin() {
		// Under JavaBeans naming this pair exposes the property as "pin", not "isPin".
		return isPin;
	}

	/**
	 * @param isPin the isPin to set
	 */
	public void setPin(boolean isPin) {
		this.isPin = isPin;
	}

	/**
	 * @return the pinOrder
	 */
	public String getPinOrder() {
		// pinOrder is text, unlike the int positions; compared as strings, "10" sorts before "9".
		return pinOrder;
	}

	/**
	 * @param pinOrder the pinOrder to set
	 */
	public void setPinOrder(String pinOrder) {
		this.pinOrder = pinOrder;
	}

	/**
	 * @return the columnWidth
	 */
	public int getColumnWidth() {
		return columnWidth;
	}

	/**
	 * @param columnWidth the columnWidth to set
	 */
	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}
	
	@Override
	public String toString() {
		return "MasterBrowseDefinationImportExportVM [applicationCode=" + applicationCode + ", tenantCode="
				+ tenantCode + ", masterType=" + masterType + ", fieldNo=" + fieldNo + ", browseSequenceNo="
				+ browseSequenceNo + ", isPin=" + isPin + ", pinOrder=" + pinOrder + ", columnWidth="
				+ columnWidth + "]";
	}

}
