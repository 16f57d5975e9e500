/*
 * Maps one schedule_master row under an embedded ScheduleMasterId. A job is described either by a
 * class name or by an engine, request method and request data, together with timing fields and
 * five free-form parameters. Hibernate uses getter access because @EmbeddedId sits on getId.
 * @DynamicInsert leaves null columns out of inserts so database defaults apply, @DynamicUpdate
 * sends only changed columns, and @SelectBeforeUpdate reads the row before updating a reattached
 * instance.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * A scheduled job (class or engine URL) of a company: when and how often it runs.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "schedule_master")
public class ScheduleMaster implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private ScheduleMasterId id;
	private String description;
	private Integer scheduleType;
	private String className;
	private LocalDateTime timeOfDay;
	private Integer dayOfMonth;
	private Integer timeInterval;
	/**
	 * locationCode is a primitive, as is isActive. Both start at 0 or false, are always written on
	 * insert, and cannot load a NULL from their columns.
	 */
	private int locationCode;
	private Integer weekDay;
	private Integer offDay;
	private boolean isActive;
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private Integer schedule;
	private Integer engine;
	private Integer requestMethod;
	private String requestData;

	@EmbeddedId
	public ScheduleMasterId getId() {
		return this.id;
	}

	public void setId(ScheduleMasterId id) {
		this.id = id;
	}

	@Column(name = "Description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "ScheduleType")
	public Integer getScheduleType() {
		return this.scheduleType;
	}

	public void setScheduleType(Integer scheduleType) {
		this.scheduleType = scheduleType;
	}

	@Column(name = "ClassName")
	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * TimeOfDay holds a full LocalDateTime, so any date part set along with the time is stored
	 * too.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "TimeOfDay")
	public LocalDateTime getTimeOfDay() {
		return this.timeOfDay;
	}

	public void setTimeOfDay(LocalDateTime timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	@Column(name = "DayOfMonth")
	public Integer getDayOfMonth() {
		return this.dayOfMonth;
	}

	public void setDayOfMonth(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	@Column(name = "TimeInterval")
	public Integer getTimeInterval() {
		return this.timeInterval;
	}

	public void setTimeInterval(Integer timeInterval) {
		this.timeInterval = timeInterval;
	}

	@Column(name = "LocationCode")
	public int getLocationCode() {
		return this.locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	@Column(name = "WeekDay")
	public Integer getWeekDay() {
		return this.weekDay;
	}

	public void setWeekDay(Integer weekDay) {
		this.weekDay = weekDay;
	}

	@Column(name = "OffDay")
	public Integer getOffDay() {
		return this.offDay;
	}

	public void setOffDay(Integer offDay) {
		this.offDay = offDay;
	}

	/**
	 * The pair getIsActive/setIsActive makes the bean property isActive, and queries must use that
	 * name. A new instance starts inactive unless setIsActive(true) is called.
	 */
	@Column(name = "IsActive")
	public boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Param1 to Param5 are untyped strings with no declared length, and this class assigns them no
	 * meaning.
	 */
	@Column(name = "Param1")
	public String getParam1() {
		return this.param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	@Column(name = "Param2")
	public String getParam2() {
		return this.param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	@Column(name = "Param3")
	public String getParam3() {
		return this.param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	@Column(name = "Param4")
	public String getParam4() {
		return this.param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	@Column(name = "Param5")
	public String getParam5() {
		return this.param5;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

	@Column(name = "Schedule")
	public Integer getSchedule() {
		return this.schedule;
	}

	public void setSchedule(Integer schedule) {
		this.schedule = schedule;
	}

	@Column(name = "Engine")
	public Integer getEngine() {
		return this.engine;
	}

	public void setEngine(Integer engine) {
		this.engine = engine;
	}

	@Column(name = "RequestMethod")
	public Integer getRequestMethod() {
		return this.requestMethod;
	}

	public void setRequestMethod(Integer requestMethod) {
		this.requestMethod = requestMethod;
	}

	/**
	 * Like the params, requestData declares no length, so the default string length applies if the
	 * schema is generated from these mappings.
	 */
	@Column(name = "RequestData")
	public String getRequestData() {
		return this.requestData;
	}

	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}
}
