/*
 * Entity for one row of the activity_log table, identified by a database-generated identity. The
 * row records an activity by tenant, company, module, entity, type and status, together with two
 * narrations, a logged timestamp and a start timestamp. Because @Id sits on a getter, Hibernate
 * uses property access, so the unannotated getters for key1 through key3 are still mapped, under
 * default column names derived from the property. With @SelectBeforeUpdate and @DynamicUpdate,
 * updating a detached instance first selects the stored row and then writes only the columns that
 * changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "activity_log")
@SelectBeforeUpdate
@DynamicUpdate
public class ActivityLog implements Serializable, BaseEntityForDocument {

	/**
	 * Boxed, so a new instance has a null id until the database assigns one on insert; Hibernate
	 * takes the null id as a sign that the instance is unsaved.
	 */
	private Integer ownCode;
	private int tenantCode;
	private int compCode;
	private int logCode;
	/**
	 * Both timestamps are mapped not null, so each must be set before the entity is persisted.
	 */
	private LocalDateTime dateTime;
	/**
	 * Both narrations are mapped not null, so callers must supply a value for each, even an empty
	 * one.
	 */
	private String narration1;
	private String narration2;
	private int activityType;
	private int moduleCode;
	private Integer key1;
	private Integer key2;
	private Integer key3;
	/**
	 * Boxed, yet its column is declared not null, so it must be set before insert.
	 */
	private Integer entityCode;
	private Integer subEntity;
	private Integer activityStatus;
	private LocalDateTime startDateTime;

	/**
	 * IDENTITY generation takes the key from an auto-increment column, so Hibernate must run the
	 * insert at persist time to learn the id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "LogCode", nullable = false)
	public int getLogCode() {
		return logCode;
	}

	public void setLogCode(int logCode) {
		this.logCode = logCode;
	}

	@Column(name = "DateTime", nullable = false, length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	@Column(name = "Narration1", nullable = false)
	public String getNarration1() {
		return narration1;
	}

	public void setNarration1(String narration1) {
		this.narration1 = narration1;
	}

	@Column(name = "Narration2", nullable = false)
	public String getNarration2() {
		return narration2;
	}

	public void setNarration2(String narration2) {
		this.narration2 = narration2;
	}

	@Column(name = "ActivityType", nullable = false)
	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	@Column(name = "ModuleCode", nullable = false)
	public int getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	@Column(name = "EntityCode", nullable = false)
	public Integer getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(Integer entityCode) {
		this.entityCode = entityCode;
	}

	public Integer getKey1() {
		return key1;
	}

	public void setKey1(Integer key1) {
		this.key1 = key1;
	}

	public Integer getKey2() {
		return key2;
	}

	public void setKey2(Integer key2) {
		this.key2 = key2;
	}

	public Integer getKey3() {
		return key3;
	}

	public void setKey3(Integer key3) {
		this.key3 = key3;
	}

	/**
	 * subEntity and activityStatus are the only explicitly annotated columns that allow null.
	 */
	@Column(name = "subEntity")
	public Integer getSubEntity() {
		return subEntity;
	}

	public void setSubEntity(Integer subEntity) {
		this.subEntity = subEntity;
	}

	@Column(name = "ActivityStatus")
	public Integer getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(Integer activityStatus) {
		this.activityStatus = activityStatus;
	}

	@Column(name = "StartDateTime", nullable = false, length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(LocalDateTime startDateTime) {
		this.startDateTime = startDateTime;
	}

}
