/*
 * Maps template rows keyed by the embedded TemplateId of application, tenant and template code.
 * ApplicationCode is mapped twice: it is written through the id and read back into a separate
 * read-only property. The active flag sits behind two property pairs, and only one of them is
 * persisted. There is no dynamic insert, so every column goes into each INSERT, while
 * select-before-update and dynamic update make an update compare with the stored row and write
 * only changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * Document template header. Rows of tenant 0 and application 0 are the sample templates.
 */
@Entity
@Table(name = "template")
@SelectBeforeUpdate
@DynamicUpdate
public class Template implements Serializable, BaseEntityForDocument {

	/**
	 * The id is created eagerly, so getId() on a new Template returns an object rather than null.
	 * setId replaces it wholesale.
	 */
	private TemplateId id = new TemplateId();
	/**
	 * This field holds 0 on a new instance until the row is loaded. Changing it and saving does
	 * not touch the row, so it and the id's application code can differ in memory until the entity
	 * is reloaded.
	 */
	private int applicationCode;
	private int templateType;
	private String name;
	private String shortName;
	private boolean hasAccountingEffect;
	private boolean syncOnlineItemBlockEntry;
	private boolean active;
	private LocalDateTime creationDateTime;
	private String embedController;
	private int engineCode;
	private boolean restrictChange;
	private boolean restrictDelete;
	private boolean restrictCancel;
	private byte noBranchPrefix;
	private byte dailyDocNo;

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "templateCode", column = @Column(name = "TemplateCode", nullable = false)) })
	public TemplateId getId() {
		return this.id;
	}

	public void setId(TemplateId id) {
		this.id = id;
	}

	/**
	 * Read-only copy of the id's ApplicationCode, for callers that name it "applicationCode"; the id
	 * is what gets written.
	 */
	@Column(name = "ApplicationCode", insertable = false, updatable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "TemplateType", nullable = false)
	public int getTemplateType() {
		return this.templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	@Column(name = "Name", nullable = false, length = 100)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "ShortName", length = 50)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "HasAccountingEffect", nullable = false)
	public boolean isHasAccountingEffect() {
		return this.hasAccountingEffect;
	}

	public void setHasAccountingEffect(boolean hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}

	@Column(name = "SyncOnlineItemBlockEntry", nullable = false)
	public boolean isSyncOnlineItemBlockEntry() {
		return this.syncOnlineItemBlockEntry;
	}

	public void setSyncOnlineItemBlockEntry(boolean syncOnlineItemBlockEntry) {
		this.syncOnlineItemBlockEntry = syncOnlineItemBlockEntry;
	}

	/**
	 * Mapped as property "isActive", the name HQL uses ("update Template set isActive=...").
	 */
	@Column(name = "IsActive", nullable = false)
	public boolean getIsActive() {
		return this.active;
	}

	public void setIsActive(boolean active) {
		this.active = active;
	}

	/**
	 * This getter is transient so Hibernate does not map a second "active" property over the same
	 * field. It and setActive use the same field as getIsActive, so setActive(false) also changes
	 * what the next save writes to IsActive.
	 */
	@Transient
	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Nothing here sets the creation time. Because this entity has no dynamic insert, a null
	 * CreationDateTime or ShortName is written as NULL, and the table's defaults do not apply.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "CreationDateTime", length = 19)
	public LocalDateTime getCreationDateTime() {
		return this.creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	@Column(name = "EmbedController", length = 100)
	public String getEmbedController() {
		return this.embedController;
	}

	public void setEmbedController(String embedController) {
		this.embedController = embedController;
	}

	@Column(name = "EngineCode", nullable = false)
	public int getEngineCode() {
		return this.engineCode;
	}

	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}

	/**
	 * The three restrict flags are only stored. No method in this class checks them before a
	 * change, delete or cancel.
	 */
	@Column(name = "RestrictChange", nullable = false)
	public boolean isRestrictChange() {
		return this.restrictChange;
	}

	public void setRestrictChange(boolean restrictChange) {
		this.restrictChange = restrictChange;
	}

	@Column(name = "RestrictDelete", nullable = false)
	public boolean isRestrictDelete() {
		return this.restrictDelete;
	}

	public void setRestrictDelete(boolean restrictDelete) {
		this.restrictDelete = restrictDelete;
	}

	@Column(name = "RestrictCancel", nullable = false)
	public boolean isRestrictCancel() {
		return this.restrictCancel;
	}

	public void setRestrictCancel(boolean restrictCancel) {
		this.restrictCancel = restrictCancel;
	}

	/**
	 * The value is a byte rather than a boolean, so any value from -128 to 127 is stored as given.
	 * Nothing here limits it to 0 and 1.
	 */
	@Column(name = "NoBranchPrefix", nullable = false)
	public byte getNoBranchPrefix() {
		return this.noBranchPrefix;
	}

	public void setNoBranchPrefix(byte noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}

	/**
	 * A byte flag despite the "is" name: callers copy it into byte fields.
	 */
	@Column(name = "DailyDocNo", nullable = false)
	public byte isDailyDocNo() {
		return this.dailyDocNo;
	}

	public void setDailyDocNo(byte dailyDocNo) {
		this.dailyDocNo = dailyDocNo;
	}

}
