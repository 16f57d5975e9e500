package com.acme.document.service.configuration.importexport;

import java.math.BigDecimal;

/**
 * Flat record of one master definition as it crosses import/export. No setter validates, so ranges
 * and cross-field rules are left to callers. Unset ints read as 0, booleans as false, and strings
 * and versionNo as null. equals and hashCode are not overridden, so equal-valued instances stay
 * distinct in sets and maps.
 */
public class MasterDefinationImportExportVM {
	
	/** The application code. */
	private int applicationCode;

	/** The tenant code. */
	private int tenantCode;

	/** The master type. */
	private int masterType;

	/** The name. */
	private String name;

	/** The master table. */
	private String masterTable;

	/** The has tree format. */
	private boolean hasTreeFormat;

	/** The max allowed tree level. */
	private int maxAllowedTreeLevel;

	/** The is submaster. */
	private boolean isSubmaster;

	/** The parent master type. */
	private int parentMasterType;

	/** The default browsing method. */
	private int defaultBrowsingMethod;

	/** The no of characters in locator. */
	private int noOfCharactersInLocator;

	/** The user allocation required. */
	private boolean userAllocationRequired;

	/** The flat table required. */
	private boolean flatTableRequired;

	/** The added by application developer. */
	private boolean addedByApplicationDeveloper;

	/** The custom template. */
	private String customTemplate;

	/** The version no. */
	private BigDecimal versionNo;

	/** The serverside for browse. */
	private boolean serversideForBrowse;

	/** The browse page size. */
	private int browsePageSize;

	/** The is client side data storage. */
	private boolean isClientSideDataStorage;

	/** The form display mode. */
	private int formDisplayMode;

	/** The description. */
	private String description;

	/** The requires navigation. */
	private boolean requiresNavigation;

	/** The is active. */
	private boolean isActive;

	/** The trackingkey. */
	private String trackingkey;

	/** The is standard master. */
	private boolean isStandardMaster;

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
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the masterTable
	 */
	public String getMasterTable() {
		return masterTable;
	}

	/**
	 * @param masterTable the masterTable to set
	 */
	public void setMasterTable(String masterTable) {
		this.masterTable = masterTable;
	}

	/**
	 * @return the hasTreeFormat
	 */
	public boolean isHasTreeFormat() {
		// The field already starts with "has", so the bean accessor becomes isHasTreeFormat and
		// the property name stays "hasTreeFormat".
		return hasTreeFormat;
	}

	/**
	 * @param hasTreeFormat the hasTreeFormat to set
	 */
	public void setHasTreeFormat(boolean hasTreeFormat) {
		this.hasTreeFormat = hasTreeFormat;
	}

	/**
	 * @return the maxAllowedTreeLevel
	 */
	public int getMaxAllowedTreeLevel() {
		// Held independently of hasTreeFormat; nothing in this class requires a level only when
		// the tree flag is set, or requires a positive level.
		return maxAllowedTreeLevel;
	}

	/**
	 * @param maxAllowedTreeLevel the maxAllowedTreeLevel to set
	 */
	public void setMaxAllowedTreeLevel(int maxAllowedTreeLevel) {
		this.maxAllowedTreeLevel = maxAllowedTreeLevel;
	}

	/**
	 * @return the isSubmaster
	 */
	public boolean isSubmaster() {
		// Under JavaBeans naming this pair exposes "submaster", not "isSubmaster"; the same holds
		// for clientSideDataStorage, active and standardMaster.
		return isSubmaster;
	}

	/**
	 * @param isSubmaster the isSubmaster to set
	 */
	public void setSubmaster(boolean isSubmaster) {
		this.isSubmaster = isSubmaster;
	}

	/**
	 * @return the parentMasterType
	 */
	public int getParentMasterType() {
		// Being an int, an absent parent cannot be null. Unset reads 0, indistinguishable from an
		// explicit 0, and the value is kept even when isSubmaster is false.
		return parentMasterType;
	}

	/**
	 * @param parentMasterType the parentMasterType to set
	 */
	public void setParentMasterType(int parentMasterType) {
		this.parentMasterType = parentMasterType;
	}

	/**
	 * @return the defaultBrowsingMethod
	 */
	public int getDefaultBrowsingMethod() {
		return defaultBrowsingMethod;
	}

	/**
	 * @param defaultBrowsingMethod the defaultBrowsingMethod to set
	 */
	public void setDefaultBrowsingMethod(int defaultBrowsingMethod) {
		this.defaultBrowsingMethod = defaultBrowsingMethod;
	}

	/**
	 * @return the noOfCharactersInLocator
	 */
	public int getNoOfCharactersInLocator() {
		return noOfCharactersInLocator;
	}

	/**
	 * @param noOfCharactersInLocator the noOfCharactersInLocator to set
	 */
	public void setNoOfCharactersInLocator(int noOfCharactersInLocator) {
		// No bounds are enforced; 0 or a negative count is stored as given.
		this.noOfCharactersInLocator = noOfCharactersInLocator;
	}

	/**
	 * @return the userAllocationRequired
	 */
	public boolean isUserAllocationRequired() {
		return userAllocationRequired;
	}

	/**
	 * @param userAllocationRequired the userAllocationRequired to set
	 */
	public void setUserAllocationRequired(boolean userAllocationRequired) {
		this.userAllocationRequired = userAllocationRequired;
	}

	/**
	 * @return the flatTableRequired
	 */
	public boolean isFlatTableRequired() {
		return flatTableRequired;
	}

	/**
	 * @param flatTableRequired the flatTableRequired to set
	 */
	public void setFlatTableRequired(boolean flatTableRequired) {
		this.flatTableRequired = flatTableRequired;
	}

	/**
	 * @return the addedByApplicationDeveloper
	 */
	public boolean isAddedByApplicationDeveloper() {
		return addedByApplicationDeveloper;
	}

	/**
	 * @param addedByApplicationDeveloper the addedByApplicationDeveloper to set
	 */
	public void setAddedByApplicationDeveloper(boolean addedByApplicationDeveloper) {
		this.addedByApplicationDeveloper = addedByApplicationDeveloper;
	}

	/**
	 * @return the customTemplate
	 */
	public String getCustomTemplate() {
		return customTemplate;
	}

	/**
	 * @param customTemplate the customTemplate to set
	 */
	public void setCustomTemplate(String customTemplate) {
		this.customTemplate = customTemplate;
	}

	/**
	 * @return the versionNo
	 */
	public BigDecimal getVersionNo() {
		// Unlike the int fields, this may be null. BigDecimal.equals is scale-sensitive, so 1.0
		// and 1.00 differ under equals but compareTo returns 0 for them.
		return versionNo;
	}

	/**
	 * @param versionNo the versionNo to set
	 */
	public void setVersionNo(BigDecimal versionNo) {
		// Stores the given reference; BigDecimal is immutable, so sharing it with the caller
		// cannot change this record's value later.
		this.versionNo = versionNo;
	}

	/**
	 * @return the serversideForBrowse
	 */
	public boolean isServersideForBrowse() {
		return serversideForBrowse;
	}

	/**
	 * @param serversideForBrowse the serversideForBrowse to set
	 */
	public void setServersideForBrowse(boolean serversideForBrowse) {
		this.serversideForBrowse = serversideForBrowse;
	}

	/**
	 * @return the browsePageSize
	 */
	public int getBrowsePageSize() {
		// Stored whatever serversideForBrowse holds; zero or negative sizes are accepted here.
		return browsePageSize;
	}

	/**
	 * @param browsePageSize the browsePageSize to set
	 */
	public void setBrowsePageSize(int browsePageSize) {
		this.browsePageSize = browsePageSize;
	}

	/**
	 * @return the isClientSideDataStorage
	 */
	public boolean isClientSideDataStorage() {
		return isClientSideDataStorage;
	}

	/**
	 * @param isClientSideDataStorage the isClientSideDataStorage to set
	 */
	public void setClientSideDataStorage(boolean isClientSideDataStorage) {
		this.isClientSideDataStorage = isClientSideDataStorage;
	}

	/**
	 * @return the formDisplayMode
	 */
	public int getFormDisplayMode() {
		return formDisplayMode;
	}

	/**
	 * @param formDisplayMode the formDisplayMode to set
	 */
	public void setFormDisplayMode(int formDisplayMode) {
		this.formDisplayMode = formDisplayMode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the requiresNavigation
	 */
	public boolean isRequiresNavigation() {
		return requiresNavigation;
	}

	/**
	 * @param requiresNavigation the requiresNavigation to set
	 */
	public void setRequiresNavigation(boolean requiresNavigation) {
		this.requiresNavigation = requiresNavigation;
	}

	/**
	 * @return the isActive
	 */
	public boolean isActive() {
		return isActive;
	}

	/**
	 * @param isActive the isActive to set
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * @return the trackingkey
	 */
	public String getTrackingkey() {
		// The lowercase k makes the bean property "trackingkey"; renaming the accessor changes
		// that property name.
		return trackingkey;
	}

	/**
	 * @param trackingkey the trackingkey to set
	 */
	public void setTrackingkey(String trackingkey) {
		this.trackingkey = trackingkey;
	}

	/**
	 * @return the isStandardMaster
	 */
	public boolean isStandardMaster() {
		return isStandardMaster;
	}

	/**
	 * @param isStandardMaster the isStandardMaster to set
	 */
	public void setStandardMaster(boolean isStandardMaster) {
		this.isStandardMaster = isStandardMaster;
	}

	@Override
	public String toString() {
		// Concatenation prints null strings and a null versionNo as "null" instead of throwing, so
		// this can be called on a partly filled record. Fields appear in declaration order.
		return "MasterDefinationImportExportVM [applicationCode=" + applicationCode + ", tenantCode=" + tenantCode
				+ ", masterType=" + masterType + ", name=" + name + ", masterTable=" + masterTable
				+ ", hasTreeFormat=" + hasTreeFormat + ", maxAllowedTreeLevel=" + maxAllowedTreeLevel
				+ ", isSubmaster=" + isSubmaster + ", parentMasterType=" + parentMasterType
				+ ", defaultBrowsingMethod=" + defaultBrowsingMethod + ", noOfCharactersInLocator="
				+ noOfCharactersInLocator + ", userAllocationRequired=" + userAllocationRequired
				+ ", flatTableRequired=" + flatTableRequired + ", addedByApplicationDeveloper="
				+ addedByApplicationDeveloper + ", customTemplate=" + customTemplate + ", versionNo=" + versionNo
				+ ", serversideForBrowse=" + serversideForBrowse + ", browsePageSize=" + browsePageSize
				+ ", isClientSideDataStorage=" + isClientSideDataStorage + ", formDisplayMode=" + formDisplayMode
				+ ", description=" + description + ", requiresNavigation=" + requiresNavigation + ", isActive="
				+ isActive + ", trackingkey=" + trackingkey + ", isStandardMaster=" + isStandardMaster + "]";
	}

}
