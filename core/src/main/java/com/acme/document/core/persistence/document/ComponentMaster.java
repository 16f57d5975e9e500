/*
 * Maps a row of component_master as a JPA entity keyed by the tenant and component-code pair in
 * ComponentMasterId. It holds the component's name, type, entry and display attributes as columns,
 * and it exposes the RelatedComponent rows that point back to it as a lazily loaded one-to-many
 * set. The mapping annotations sit on the getters, so the provider uses property access. Before
 * updating a detached instance, Hibernate re-reads the row, and its UPDATE writes only the changed
 * columns. Equality and hashing depend only on the key.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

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

@Entity
@Table(name = "component_master")
@SelectBeforeUpdate
@DynamicUpdate
public class ComponentMaster implements Serializable, BaseEntityForDocument {

	/**
	 * Composite key; the overrides on getId map its parts to the non-null TenantCode and
	 * ComponentCode columns.
	 */
	private ComponentMasterId id;
	/**
	 * Boxed, so it can be null in memory, but ApplicationCode is declared non-null in the mapping,
	 * so it must hold a value before the row is written.
	 */
	private Integer applicationCode;
	/**
	 * componentType, componentPosition, entryStatus, dataType and entryMode are bytes, so each
	 * stored value must fit in -128 to 127.
	 */
	private byte componentType;
	private String componentName;
	private byte componentPosition;
	private byte entryStatus;
	private String placeHolder;
	private byte dataType;
	private String entryFormat;
	private byte entryMode;
	private String choiceList;
	private int lookupMasterType;
	/**
	 * pickListType and decimalPlaces are boxed and map to nullable columns, so null means no value
	 * is stored; the primitive fields can only hold 0 or false at minimum.
	 */
	private Integer pickListType;
	private String customComponentDescription;
	private String helpString;
	private String inputMask;
	private int length;
	private Integer decimalPlaces;
	private boolean takeFieldNameAsContext;
	private int width;
	private String tag;
	private boolean active;
	private int engineCode;
	private String description;
	/**
	 * Starts as an empty set, so code working on a new, unsaved instance can add to it without a
	 * null check; once an instance is loaded, Hibernate supplies its own lazy collection through
	 * setRelatedComponents.
	 */
	private Set<RelatedComponent> relatedComponents = new HashSet<RelatedComponent>(0);
	private boolean persistValue;
	private boolean totalRequired;
	private boolean disableIfLineItem;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)) })
	public ComponentMasterId getId() {
		return this.id;
	}

	public void setId(ComponentMasterId id) {
		this.id = id;
	}

	@Column(name = "ApplicationCode", nullable = false)
	public Integer getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(Integer applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "ComponentType", nullable = false)
	public byte getComponentType() {
		return this.componentType;
	}

	public void setComponentType(byte componentType) {
		this.componentType = componentType;
	}

	/**
	 * ComponentName is required and holds up to 100 characters.
	 */
	@Column(name = "ComponentName", nullable = false, length = 100)
	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Column(name = "ComponentPosition", nullable = false)
	public byte getComponentPosition() {
		return this.componentPosition;
	}

	public void setComponentPosition(byte componentPosition) {
		this.componentPosition = componentPosition;
	}

	
	@Column(name = "EntryStatus", nullable = false)
	public byte getEntryStatus() {
		return this.entryStatus;
	}

	public void setEntryStatus(byte entryStatus) {
		this.entryStatus = entryStatus;
	}

	@Column(name = "PlaceHolder", length = 50)
	public String getPlaceHolder() {
		return this.placeHolder;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	@Column(name = "DataType", nullable = false)
	public byte getDataType() {
		return this.dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	/**
	 * Unlike ComponentConfigQuestion, EntryFormat here is non-null, so it must be set before the
	 * row is written.
	 */
	@Column(name = "EntryFormat", nullable = false, length = 15)
	public String getEntryFormat() {
		return this.entryFormat;
	}

	public void setEntryFormat(String entryFormat) {
		this.entryFormat = entryFormat;
	}

	@Column(name = "EntryMode", nullable = false)
	public byte getEntryMode() {
		return this.entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	@Column(name = "ChoiceList", length = 500)
	public String getChoiceList() {
		return this.choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	@Column(name = "LookupMasterType", nullable = false)
	public int getLookupMasterType() {
		return this.lookupMasterType;
	}

	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}

	@Column(name = "PickListType")
	public Integer getPickListType() {
		return this.pickListType;
	}

	public void setPickListType(Integer pickListType) {
		this.pickListType = pickListType;
	}

	@Column(name = "CustomComponentDescription", length = 500)
	public String getCustomComponentDescription() {
		return this.customComponentDescription;
	}

	public void setCustomComponentDescription(String customComponentDescription) {
		this.customComponentDescription = customComponentDescription;
	}

	/**
	 * HelpString and Description are both declared non-null with up to 500 characters, so each
	 * needs a value even when it has no content.
	 */
	@Column(name = "HelpString", nullable = false, length = 500)
	public String getHelpString() {
		return this.helpString;
	}

	public void setHelpString(String helpString) {
		this.helpString = helpString;
	}

	@Column(name = "InputMask", length = 20)
	public String getInputMask() {
		return this.inputMask;
	}

	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}

	@Column(name = "length", nullable = false)
	public int getLength() {
		return this.length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Column(name = "DecimalPlaces")
	public Integer getDecimalPlaces() {
		return this.decimalPlaces;
	}

	public void setDecimalPlaces(Integer decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	@Column(name = "TakeFieldNameAsContext", nullable = false)
	public boolean isTakeFieldNameAsContext() {
		return this.takeFieldNameAsContext;
	}

	public void setTakeFieldNameAsContext(boolean takeFieldNameAsContext) {
		this.takeFieldNameAsContext = takeFieldNameAsContext;
	}

	@Column(name = "Width", nullable = false)
	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Column(name = "Tag", length = 500)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * The getter uses the get prefix rather than is; under property access it still defines the
	 * boolean property active.
	 */
	@Column(name = "Active", nullable = false)
	public boolean getActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Column(name = "EngineCode", nullable = false)
	public int getEngineCode() {
		return this.engineCode;
	}

	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}

	@Column(name = "Description", nullable = false, length = 500)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This is the inverse side: mappedBy names RelatedComponent's componentMaster property as the
	 * owner, so changing only this set updates no foreign key in the database; the elements load
	 * on first access, which needs an open session.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "componentMaster")
	public Set<RelatedComponent> getRelatedComponents() {
		return this.relatedComponents;
	}

	public void setRelatedComponents(Set<RelatedComponent> relatedComponents) {
		this.relatedComponents = relatedComponents;
	}

	@Column(name = "PersistValue", nullable = false)
	public boolean isPersistValue() {
		return persistValue;
	}

	public void setPersistValue(boolean isPersistValue) {
		this.persistValue = isPersistValue;
	}

	@Column(name = "TotalRequired", nullable = false)
	public boolean isTotalRequired() {
		return totalRequired;
	}

	public void setTotalRequired(boolean isTotalRequired) {
		this.totalRequired = isTotalRequired;
	}

	@Column(name = "DisableIfLineItem", nullable = false)
	public boolean isDisableIfLineItem() {
		return disableIfLineItem;
	}

	public void setDisableIfLineItem(boolean isDisableIfLineItem) {
		this.disableIfLineItem = isDisableIfLineItem;
	}
	
	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the key feeds the hash: a null key gives 31, and a key of (2, 3) gives 31 + 23350 =
		// 23381, using ComponentMasterId.hashCode.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The runtime class must match exactly, so a subclass instance never compares equal; two
		// instances whose keys are both null are equal.
		if (getClass() != obj.getClass())
			return false;
		ComponentMaster other = (ComponentMaster) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
