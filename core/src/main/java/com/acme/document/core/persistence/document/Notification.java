/*
 * Maps one row of notifications by property access, with its key embedded from NotificationsId and
 * overridden column by column. There is no generated value, so the caller builds the full key
 * before saving. The copy constructor gives a duplicate its own key object, so the copy can take a
 * new key without touching the original. Nothing here checks that userCode or roleCode is set.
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

import org.hibernate.annotations.Type;

/**
 * A message for a user (userCode) or for every user of a role (roleCode). Category 1 holds
 * notifications, category 2 task messages. Reads are recorded in NotificationsRead, which joins on
 * the three key columns ownCode, tedantCode and compCode.
 */
@Entity
@Table(name = "notifications")
public class Notification implements Serializable, BaseEntityForDocument {

	private NotificationsId id;
	private int category;
	private int type;
	private String description;
	private String moduleName;
	private String options;
	private String tag;
	private Integer userCode;
	private Integer roleCode;
	private Integer branchCode;
	private int srcModuleCode;
	private Integer entityCode;
	private Integer subEntityCode;
	/**
	 * active maps to the column isActive and is a primitive boolean. It is false on a new object
	 * until set and is never written as null.
	 */
	private boolean active;
	/**
	 * creationDateTime is stored through LocalDateTimeType without a zone. Nothing in this class
	 * fills it, so a new notification has none until the caller sets it.
	 */
	private LocalDateTime creationDateTime;

	public Notification() {
	}

	/**
	 * Copies every field; the copy gets its own id object with the same values.
	 */
	public Notification(Notification other) {
		// A null id is carried over as null rather than failing, so an unsaved notification can be
		// copied too.
		NotificationsId otherId = other.getId();
		if (otherId != null)
			this.id = new NotificationsId(otherId.getOwnCode(), otherId.getTenantCode(), otherId.getCompCode());
		this.category = other.category;
		this.type = other.type;
		this.description = other.description;
		this.moduleName = other.moduleName;
		this.options = other.options;
		this.tag = other.tag;
		this.userCode = other.userCode;
		this.roleCode = other.roleCode;
		this.branchCode = other.branchCode;
		this.srcModuleCode = other.srcModuleCode;
		this.entityCode = other.entityCode;
		this.subEntityCode = other.subEntityCode;
		this.active = other.active;
		this.creationDateTime = other.creationDateTime;
	}

	/**
	 * The override maps the key's tenantCode to the column named tedantCode. Native SQL and joins
	 * must use that spelling, while JPQL uses tenantCode.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "ownCode", column = @Column(name = "ownCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "tedantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "compCode", nullable = false)) })
	public NotificationsId getId() {
		return this.id;
	}

	public void setId(NotificationsId id) {
		this.id = id;
	}

	@Column(name = "category", nullable = false)
	public int getCategory() {
		return this.category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	@Column(name = "type", nullable = false)
	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * These lengths (2000 for description, 1000 for moduleName and options, 100 for tag) only
	 * shape generated DDL. Nothing here checks or trims longer strings; the database column
	 * decides what happens to them.
	 */
	@Column(name = "description", length = 2000)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "moduleName", length = 1000)
	public String getModuleName() {
		return this.moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	@Column(name = "options", length = 1000)
	public String getOptions() {
		return this.options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	@Column(name = "tag", length = 100)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Column(name = "userCode")
	public Integer getUserCode() {
		return this.userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	@Column(name = "roleCode")
	public Integer getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "branchCode")
	public Integer getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(Integer branchCode) {
		this.branchCode = branchCode;
	}

	@Column(name = "srcModuleCode", nullable = false)
	public int getSrcModuleCode() {
		return this.srcModuleCode;
	}

	public void setSrcModuleCode(int srcModuleCode) {
		this.srcModuleCode = srcModuleCode;
	}

	@Column(name = "entityCode")
	public Integer getEntityCode() {
		return this.entityCode;
	}

	public void setEntityCode(Integer entityCode) {
		this.entityCode = entityCode;
	}

	@Column(name = "subEntityCode")
	public Integer getSubEntityCode() {
		return this.subEntityCode;
	}

	public void setSubEntityCode(Integer subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	@Column(name = "isActive", nullable = false)
	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "creationDateTime", length = 19)
	public LocalDateTime getCreationDateTime() {
		return this.creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

}
