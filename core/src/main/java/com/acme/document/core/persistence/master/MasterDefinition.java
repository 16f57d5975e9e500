/*
 * Maps one row of the master_definition table to a JPA entity with a three-part composite key. The
 * entity holds the settings of a master type and lazily loaded lists of field definitions, UI
 * groups and pick lists. The mapping annotations sit on the getters, so Hibernate reads and writes
 * state through the getter and setter pairs, and their names become the property names used in
 * queries and in mappedBy. Before updating a detached instance, Hibernate selects the row to see
 * whether anything changed. The UPDATE it then issues lists only the modified columns.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * MasterDefinition entity.
 */
@Entity
@Table(name = "master_definition")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterDefinition implements Serializable, BaseEntityForDocument {

	// Fields
	private MasterDefinitionId id;

	/**
	 * The key is an embedded value with no generator, so setId must be called before the entity is
	 * persisted, and row identity rests on MasterDefinitionId.equals.
	 */
	@EmbeddedId
	@AttributeOverrides({
			// These overrides fix each key property to its column name and take precedence over
			// the @Column annotations declared on MasterDefinitionId.
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "masterType", column = @Column(name = "MasterType", nullable = false)) })
	public MasterDefinitionId getId() {
		return this.id;
	}

	public void setId(MasterDefinitionId id) {
		this.id = id;
	}

	/**
	 * Because access is by property, the column mapping for each of these fields is on its getter
	 * further down, and a field without such a getter would not be stored.
	 */
	private String name;
	private String masterTable;
	private boolean hasTreeFormat;
	private int maxAllowedTreeLevel;

	private boolean isSubmaster;
	private int parentMasterType;

	private int defaultBrowsingMethod;
	private int noOfCharactersInLocator;
	private boolean userAllocationRequired;
	private boolean flatTableRequired;
	private boolean addedByApplicationDeveloper;
	private String customTemplate;
	private BigDecimal versionNo;
	private boolean serversideForBrowse;
	private int browsePageSize;

	private boolean isClientSideDataStorage;
	private int formDisplayMode;
	private boolean requiresNavigation;

	/**
	 * Each list starts empty, so a newly built entity can take elements without a null check. On
	 * load, Hibernate replaces the list with its own lazy collection through the setter, and
	 * touching it after the session closes throws a lazy-initialization error.
	 */
	private List<MasterUiGroupMaster> masterUiGroupMaster = new LinkedList<MasterUiGroupMaster>();

	private List<MasterFieldDefinition> masterFieldDefinition = new LinkedList<MasterFieldDefinition>();

	private List<PickListMaster> picklistMaster = new LinkedList<PickListMaster>();

	/**
	 * Filled from the child's masterDefinitionByLookupMasterType property, not its
	 * masterDefinition property, so it can hold different MasterFieldDefinition rows than
	 * masterFieldDefinition.
	 */
	private List<MasterFieldDefinition> masterFieldDefinitionsForMasterType = new LinkedList<MasterFieldDefinition>();
	private String description;
	private boolean isActive;
	private String trackingkey;
	private boolean isStandardMaster;

	@Column(name = "BrowsePageSize", nullable = false)
	public int getBrowsePageSize() {
		return this.browsePageSize;
	}

	@Column(name = "CustomTemplate", length = 100)
	public String getCustomTemplate() {
		return this.customTemplate;
	}

	@Column(name = "DefaultBrowsingMethod", nullable = false)
	public int getDefaultBrowsingMethod() {
		return this.defaultBrowsingMethod;
	}

	@Column(name = "Name", length = 40)
	public String getName() {
		return this.name;
	}

	/**
	 * mappedBy makes this the inverse side. The foreign key is written from the child's
	 * masterDefinition property, so adding an element here without setting that property stores no
	 * link.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "masterDefinition")
	public List<MasterFieldDefinition> getMasterFieldDefinition() {
		return this.masterFieldDefinition;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "masterDefinitionByLookupMasterType")
	public List<MasterFieldDefinition> getMasterFieldDefinitionsForMasterType() {
		return this.masterFieldDefinitionsForMasterType;
	}

	@Column(name = "MasterTable", length = 20)
	public String getMasterTable() {
		return this.masterTable;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "masterDefinition")
	public List<MasterUiGroupMaster> getMasterUiGroupMaster() {
		return this.masterUiGroupMaster;
	}

	@Column(name = "MaxAllowedTreeLevel", nullable = false)
	public int getMaxAllowedTreeLevel() {
		return this.maxAllowedTreeLevel;
	}

	@Column(name = "NoOfCharactersInLocator", nullable = false)
	public int getNoOfCharactersInLocator() {
		return this.noOfCharactersInLocator;
	}

	@Column(name = "ParentMasterType", nullable = false)
	public int getParentMasterType() {
		return this.parentMasterType;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "masterDefinition")
	public List<PickListMaster> getPicklistMaster() {
		return this.picklistMaster;
	}

	/**
	 * Precision 12 only shapes the generated column definition. This class neither rounds nor
	 * checks the BigDecimal, and the column is mapped as plain data, not as a JPA version
	 * attribute.
	 */
	@Column(name = "VersionNo", nullable = false, precision = 12)
	public BigDecimal getVersionNo() {
		return this.versionNo;
	}

	@Column(name = "AddedByApplicationDeveloper", nullable = false)
	public boolean isAddedByApplicationDeveloper() {
		return this.addedByApplicationDeveloper;
	}

	/**
	 * The is prefix makes the property name clientSideDataStorage, which is why the setter is
	 * setClientSideDataStorage; renaming either one breaks the pair Hibernate relies on.
	 */
	@Column(name = "IsClientSideDataStorage")
	public boolean isClientSideDataStorage() {
		return this.isClientSideDataStorage;
	}

	@Column(name = "FlatTableRequired", nullable = false)
	public boolean isFlatTableRequired() {
		return this.flatTableRequired;
	}

	@Column(name = "HasTreeFormat")
	public boolean isHasTreeFormat() {
		return this.hasTreeFormat;
	}

	/**
	 * With the doubled prefix the property name stays isSubmaster, and queries must use that
	 * spelling.
	 */
	@Column(name = "IsSubmaster", nullable = false)
	public boolean isIsSubmaster() {
		return this.isSubmaster;
	}

	@Column(name = "IsServerSideForBrowse")
	public boolean isServersideForBrowse() {
		return this.serversideForBrowse;
	}

	@Column(name = "UserallocationRequired", nullable = false)
	public boolean isUserAllocationRequired() {
		return this.userAllocationRequired;
	}

	@Column(name = "FormDisplayMode", nullable = false)
	public int getFormDisplayMode() {
		return this.formDisplayMode;
	}

	public void setFormDisplayMode(int formDisplayMode) {
		this.formDisplayMode = formDisplayMode;
	}

	public void setAddedByApplicationDeveloper(boolean addedByApplicationDeveloper) {
		this.addedByApplicationDeveloper = addedByApplicationDeveloper;
	}

	public void setBrowsePageSize(int browsePageSize) {
		this.browsePageSize = browsePageSize;
	}

	public void setClientSideDataStorage(boolean isClientSideDataStorage) {
		this.isClientSideDataStorage = isClientSideDataStorage;
	}

	public void setCustomTemplate(String customTemplate) {
		this.customTemplate = customTemplate;
	}

	public void setDefaultBrowsingMethod(int defaultBrowsingMethod) {
		this.defaultBrowsingMethod = defaultBrowsingMethod;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFlatTableRequired(boolean flatTableRequired) {
		this.flatTableRequired = flatTableRequired;
	}

	public void setHasTreeFormat(boolean hasTreeFormat) {
		this.hasTreeFormat = hasTreeFormat;
	}

	public void setIsSubmaster(boolean isSubmaster) {
		this.isSubmaster = isSubmaster;
	}

	/**
	 * Replacing the list only swaps the in-memory collection; on this inverse side no foreign key
	 * changes unless the children's masterDefinition is set.
	 */
	public void setMasterFieldDefinition(List<MasterFieldDefinition> masterFieldDefinition) {
		this.masterFieldDefinition = masterFieldDefinition;
	}

	public void setMasterFieldDefinitionsForMasterType(List<MasterFieldDefinition> masterFieldDefinitionsForMasterType) {
		this.masterFieldDefinitionsForMasterType = masterFieldDefinitionsForMasterType;
	}

	public void setMasterTable(String masterTable) {
		this.masterTable = masterTable;
	}

	public void setMasterUiGroupMaster(List<MasterUiGroupMaster> masterUiGroupMaster) {
		this.masterUiGroupMaster = masterUiGroupMaster;
	}

	public void setMaxAllowedTreeLevel(int maxAllowedTreeLevel) {
		this.maxAllowedTreeLevel = maxAllowedTreeLevel;
	}

	public void setNoOfCharactersInLocator(int noofcharactersinlocator) {
		this.noOfCharactersInLocator = noofcharactersinlocator;
	}

	public void setParentMasterType(int parentMasterType) {
		this.parentMasterType = parentMasterType;
	}

	public void setPicklistMaster(List<PickListMaster> picklistMaster) {
		this.picklistMaster = picklistMaster;
	}

	public void setServersideForBrowse(boolean serversideForBrowse) {
		this.serversideForBrowse = serversideForBrowse;
	}

	public void setUserAllocationRequired(boolean userallocationrequired) {
		this.userAllocationRequired = userallocationrequired;
	}

	public void setVersionNo(BigDecimal versionNo) {
		this.versionNo = versionNo;
	}

	@Column(name = "Description", length = 255)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "RequiresNavigation", nullable = false)
	public boolean isRequiresNavigation() {
		return this.requiresNavigation;
	}

	public void setRequiresNavigation(boolean requiresNavigation) {
		this.requiresNavigation = requiresNavigation;
	}

	@Column(name = "IsActive", nullable = false)
	public boolean isIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "Trackingkey")
	public String getTrackingkey() {
		return this.trackingkey;
	}

	public void setTrackingkey(String trackingkey) {
		this.trackingkey = trackingkey;
	}

	/**
	 * The property name here is standardMaster, matching setStandardMaster below, and the column
	 * mapping sets no nullable constraint.
	 */
	@Column(name = "IsStandardMaster")
	public boolean isStandardMaster() {
		return this.isStandardMaster;
	}

	public void setStandardMaster(boolean isStandardMaster) {
		this.isStandardMaster = isStandardMaster;
	}

}
