/*
 * Hibernate entity for the modules table, keyed per tenant by ModulesId. It holds a module's name,
 * title and type, its option and event strings, template and controller paths, tab and route
 * flags, whether tags, comments and attachments are required, and its active state and creation
 * time. The annotations sit on the getters, so every getter and setter pair is a persistent
 * property, and those with no @Column get a default column name. As in LoginSession,
 * @SelectBeforeUpdate and @DynamicUpdate make Hibernate compare a detached instance with the
 * stored row and write only the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "modules")
@SelectBeforeUpdate
@DynamicUpdate
public class Modules implements java.io.Serializable, BaseEntityForDocument {

	/**
	 * Fixed serialization version; if it changes, instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private ModulesId id;
	/**
	 * Mapped to ApplicationCode without a non-null flag, but it is a primitive, so a new instance
	 * starts at 0.
	 */
	private int applicationCode;
	private String name;
	private String title;
	private String description;
	private int moduleType;
	private String options;
	private boolean takeOptionsFromRoute;
	private String events;
	private String eventsConsumed;
	private String template;
	private String controller;
	private String helpTemplate;
	private boolean openInNewTab;
	private boolean allowMultipleTabs;
	/**
	 * Plain int, so a module whose parent was never set holds 0.
	 */
	private int parentModule;
	private boolean routeRequired;
	private String bundleName;
	private int engineCode;
	private String categoryCode;
	private boolean tagsRequired;
	private boolean commentsRequired;
	private boolean attachmentsRequired;
	private boolean active;
	/**
	 * Filled only through setCreationDateTime; nothing here sets it automatically, so an unset
	 * value is saved as NULL.
	 */
	private LocalDateTime creationDateTime;
	private Boolean security;
	private String action;

	@EmbeddedId

	@AttributeOverrides({
			// Maps the key parts to TenantCode and ModuleCode; an override here takes precedence
			// over the column settings on ModulesId.
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode")),
			@AttributeOverride(name = "moduleCode", column = @Column(name = "ModuleCode"))})
	public ModulesId getId() {
		return this.id;
	}

	public void setId(ModulesId id) {
		this.id = id;
	}

	
	/**
	 * The setter sits before its getter, which does not affect the mapping, because under property
	 * access Hibernate pairs the two by property name.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "Description", length = 250)
	public String getDescription() {
		return description;
	}

	@Column(name = "Name", nullable = false, length = 50)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "Title", nullable = false, length = 50)
	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "ModuleType", nullable = false)
	public int getModuleType() {
		return this.moduleType;
	}

	public void setModuleType(int moduleType) {
		this.moduleType = moduleType;
	}

	/**
	 * Options, Events and EventsConsumed are declared non-null with 200-character limits, so each
	 * must hold a non-null string before the module is saved.
	 */
	@Column(name = "Options", nullable = false, length = 200)
	public String getOptions() {
		return this.options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	@Column(name = "TakeOptionsFromRoute", nullable = false)
	public boolean isTakeOptionsFromRoute() {
		return this.takeOptionsFromRoute;
	}

	public void setTakeOptionsFromRoute(boolean takeOptionsFromRoute) {
		this.takeOptionsFromRoute = takeOptionsFromRoute;
	}

	@Column(name = "Events", nullable = false, length = 200)
	public String getEvents() {
		return this.events;
	}

	public void setEvents(String events) {
		this.events = events;
	}

	@Column(name = "EventsConsumed", nullable = false, length = 200)
	public String getEventsConsumed() {
		return this.eventsConsumed;
	}

	public void setEventsConsumed(String eventsConsumed) {
		this.eventsConsumed = eventsConsumed;
	}

	@Column(name = "Template", nullable = false, length = 300)
	public String getTemplate() {
		return this.template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	@Column(name = "Controller", nullable = false, length = 300)
	public String getController() {
		return this.controller;
	}

	public void setController(String controller) {
		this.controller = controller;
	}

	@Column(name = "OpenInNewTab", nullable = false)
	public boolean isOpenInNewTab() {
		return this.openInNewTab;
	}

	public void setOpenInNewTab(boolean openInNewTab) {
		this.openInNewTab = openInNewTab;
	}

	@Column(name = "AllowMultipleTabs", nullable = false)
	public boolean isAllowMultipleTabs() {
		return this.allowMultipleTabs;
	}

	public void setAllowMultipleTabs(boolean allowMultipleTabs) {
		this.allowMultipleTabs = allowMultipleTabs;
	}

	@Column(name = "HelpTemplate", nullable = false)
	public String getHelpTemplate() {
		return this.helpTemplate;
	}

	public void setHelpTemplate(String helpTemplate) {
		this.helpTemplate = helpTemplate;
	}

	public int getParentModule() {
		return parentModule;
	}

	public void setParentModule(int parentModule) {
		this.parentModule = parentModule;
	}

	/**
	 * A boolean getter with the get prefix; Hibernate still reads it as the routeRequired
	 * property.
	 */
	public boolean getRouteRequired() {
		return routeRequired;
	}

	public void setRouteRequired(boolean routeRequired) {
		this.routeRequired = routeRequired;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public int getEngineCode() {
		return engineCode;
	}

	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}

	@Column(name = "ApplicationCode")
	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	@Column(name = "TagsRequired", nullable = false)
	public boolean isTagsRequired() {
		return tagsRequired;
	}

	public void setTagsRequired(boolean tagsRequired) {
		this.tagsRequired = tagsRequired;
	}

	@Column(name = "CommentsRequired", nullable = false)
	public boolean isCommentsRequired() {
		return commentsRequired;
	}

	public void setCommentsRequired(boolean commentsRequired) {
		this.commentsRequired = commentsRequired;
	}

	@Column(name = "AttachmentsRequired", nullable = false)
	public boolean isAttachmentsRequired() {
		return attachmentsRequired;
	}

	public void setAttachmentsRequired(boolean attachmentsRequired) {
		this.attachmentsRequired = attachmentsRequired;
	}

	/**
	 * The column name IsActive differs from the property name active: HQL queries use active,
	 * while SQL uses IsActive.
	 */
	@Column(name = "IsActive")
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	@Column(name = "CreationDateTime")
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getCreationDateTime() {
		return creationDateTime;
	}

	/**
	 * A Boolean wrapper, unlike the primitive flags, so it can carry null to and from the Security
	 * column.
	 */
	@Column(name = "Security")
	public Boolean getSecurity() {
		return security;
	}

	public void setSecurity(Boolean security) {
		this.security = security;
	}

	@Column(name = "Action", length = 500)
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
