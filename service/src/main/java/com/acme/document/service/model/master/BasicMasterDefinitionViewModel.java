/*
 * Carries the scalar settings of a master definition as a mutable bean with no validation or
 * derived values, so each getter returns exactly what was last set, or 0, false or null if it was
 * never set. MasterDefinitionMapper copies these values between the MasterDefinition entity and
 * this bean in both directions. MasterDefinationViewModel extends it with the field, browse, group
 * and sub-master lists. Boolean properties take their bean names from the accessors, so the field
 * isSubMaster is exposed as subMaster, and hasTreeFormat is read through isHasTreeFormat.
 */
package com.acme.document.service.model.master;

public class BasicMasterDefinitionViewModel
{
    /**
     * Key of the master; the mapper reads and writes it through the entity's MasterDefinitionId
     * rather than as a plain column.
     */
    private int     masterType;
	private int     applicationCode;
	private String  name;
	private String  masterTable;
	/**
	 * Nothing here ties this flag to maxAllowedTreeLevel, so a tree level can be set while
	 * hasTreeFormat is false.
	 */
	private boolean hasTreeFormat;
	private int     maxAllowedTreeLevel;
	/**
	 * Maps to the entity's isSubmaster value in both directions of the mapper.
	 */
	private boolean isSubMaster;
	/**
	 * On the entity this is serversideForBrowse, a differently spelled name, so searches for one
	 * name miss the other.
	 */
	private boolean isServerSideForBrowse;
	private int     browsePageSize;
	private int     parentMasterType;
	private int     defaultBrowsingMethod;
	private int     noOfCharactersInLocator;
	private boolean userAllocationRequired;
	private boolean addedByApplicationDeveloper;
	private String  customTemplate;
	private int     formDisplayMode;
	private boolean requiresNavigation;
	private boolean isStandardMaster;
	private String  description;
	/**
	 * MasterDefinitionMapper reads and writes neither prevMasterType, nextMasterType nor
	 * applicationCode, so a bean built by mapToViewModel carries 0 for all three.
	 */
	private int     prevMasterType;
	private int     nextMasterType;
	private boolean active;

    public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMasterTable() {
		return masterTable;
	}

	public void setMasterTable(String masterTable) {
		this.masterTable = masterTable;
	}

	/**
	 * The accessor is named isHasTreeFormat so that the bean property resolves to hasTreeFormat;
	 * renaming it changes the property name that bean-based tools such as Jackson see.
	 */
	public boolean isHasTreeFormat() {
		return hasTreeFormat;
	}

	public void setHasTreeFormat(boolean hasTreeFormat) {
		this.hasTreeFormat = hasTreeFormat;
	}

	public int getMaxAllowedTreeLevel() {
		return maxAllowedTreeLevel;
	}

	public void setMaxAllowedTreeLevel(int maxAllowedTreeLevel) {
		this.maxAllowedTreeLevel = maxAllowedTreeLevel;
	}

	public boolean isSubMaster() {
		return isSubMaster;
	}

	/**
	 * Takes a boolean and sets only the flag. MasterDefinationViewModel keeps its list of sub
	 * masters under setSubMasters.
	 */
	public void setSubMaster(boolean isSubMaster) {
		this.isSubMaster = isSubMaster;
	}

	public boolean isServerSideForBrowse() {
		return isServerSideForBrowse;
	}

	public void setServerSideForBrowse(boolean isServerSideForBrowse) {
		this.isServerSideForBrowse = isServerSideForBrowse;
	}

	public int getBrowsePageSize() {
		return browsePageSize;
	}

	public void setBrowsePageSize(int browsePageSize) {
		this.browsePageSize = browsePageSize;
	}

	public int getParentMasterType() {
		return parentMasterType;
	}

	public void setParentMasterType(int parentMasterType) {
		this.parentMasterType = parentMasterType;
	}

	public int getDefaultBrowsingMethod() {
		return defaultBrowsingMethod;
	}

	public void setDefaultBrowsingMethod(int defaultBrowsingMethod) {
		this.defaultBrowsingMethod = defaultBrowsingMethod;
	}

	public int getNoOfCharactersInLocator() {
		return noOfCharactersInLocator;
	}

	public void setNoOfCharactersInLocator(int noOfCharactersInLocator) {
		this.noOfCharactersInLocator = noOfCharactersInLocator;
	}

	public boolean isUserAllocationRequired() {
		return userAllocationRequired;
	}

	public void setUserAllocationRequired(boolean userAllocationRequired) {
		this.userAllocationRequired = userAllocationRequired;
	}

	public boolean isAddedByApplicationDeveloper() {
		return addedByApplicationDeveloper;
	}

	public void setAddedByApplicationDeveloper(boolean addedByApplicationDeveloper) {
		this.addedByApplicationDeveloper = addedByApplicationDeveloper;
	}

	public String getCustomTemplate() {
		return customTemplate;
	}

	public void setCustomTemplate(String customTemplate) {
		this.customTemplate = customTemplate;
	}

	public int getFormDisplayMode() {
		return formDisplayMode;
	}

	public void setFormDisplayMode(int formDisplayMode) {
		this.formDisplayMode = formDisplayMode;
	}

	public boolean isRequiresNavigation() {
		return requiresNavigation;
	}

	public void setRequiresNavigation(boolean requiresNavigation) {
		this.requiresNavigation = requiresNavigation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isStandardMaster() {
		return isStandardMaster;
	}

	public void setStandardMaster(boolean isStandardMaster) {
		this.isStandardMaster = isStandardMaster;
	}

	public int getPrevMasterType() {
		return prevMasterType;
	}

	public void setPrevMasterType(int prevMasterType) {
		this.prevMasterType = prevMasterType;
	}

	public int getNextMasterType() {
		return nextMasterType;
	}

	public void setNextMasterType(int nextMasterType) {
		this.nextMasterType = nextMasterType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
