/*
 * Maps one schedule_message_master row under an embedded ScheduleMessageMasterId. A row holds the
 * message's names, receiver type and codes, SMS type and smsUrlMstCode, SMS and mail templates,
 * timing fields, location, active flag and five parameters. Hibernate accesses it through the
 * getters because @EmbeddedId is on getId. @DynamicInsert omits null columns from inserts,
 * @DynamicUpdate writes only changed columns, and @SelectBeforeUpdate reads the row before
 * updating a reattached instance.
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
 * A scheduled SMS/mail message of a company: its receivers, templates, SMS gateway and timing.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "schedule_message_master")
public class ScheduleMessageMaster implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private ScheduleMessageMasterId id;
	private String description;
	private String shortName;
	/**
	 * receiverType and the two receiver codes are nullable Integers, so a row can carry an
	 * internal code, an external code, both or neither. Nothing in this class checks which code
	 * receiverType calls for.
	 */
	private Integer receiverType;
	private Integer internalReceiverCode;
	private Integer externalReceiverCode;
	/**
	 * smsType and smsUrlMstCode are primitive ints. A new instance writes 0 for them, they are
	 * always included in the INSERT, and a NULL column value cannot be loaded into them.
	 */
	private int smsType;
	private int smsUrlMstCode;
	private String smsTemplate;
	private String mailTemplate;
	private LocalDateTime timeOfDay;
	private Integer weekDay;
	private Integer offDay;
	private Integer dayOfMonth;
	private Integer timeInterval;
	private Integer locationCode;
	private boolean isActive;
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;

	@EmbeddedId
	public ScheduleMessageMasterId getId() {
		return this.id;
	}

	public void setId(ScheduleMessageMasterId id) {
		this.id = id;
	}

	@Column(name = "Description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "ShortName")
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "ReceiverType")
	public Integer getReceiverType() {
		return this.receiverType;
	}

	public void setReceiverType(Integer receiverType) {
		this.receiverType = receiverType;
	}

	@Column(name = "InternalReceiverCode")
	public Integer getInternalReceiverCode() {
		return this.internalReceiverCode;
	}

	public void setInternalReceiverCode(Integer internalReceiverCode) {
		this.internalReceiverCode = internalReceiverCode;
	}

	@Column(name = "ExternalReceiverCode")
	public Integer getExternalReceiverCode() {
		return this.externalReceiverCode;
	}

	public void setExternalReceiverCode(Integer externalReceiverCode) {
		this.externalReceiverCode = externalReceiverCode;
	}

	@Column(name = "SmsType")
	public int getSmsType() {
		return this.smsType;
	}

	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}

	@Column(name = "SmsUrlMstCode")
	public int getSmsUrlMstCode() {
		return this.smsUrlMstCode;
	}

	public void setSmsUrlMstCode(int smsUrlMstCode) {
		this.smsUrlMstCode = smsUrlMstCode;
	}

	/**
	 * SmsTemplate and MailTemplate declare no length, so a schema generated from these mappings
	 * gives them the default string length.
	 */
	@Column(name = "SmsTemplate")
	public String getSmsTemplate() {
		return this.smsTemplate;
	}

	public void setSmsTemplate(String smsTemplate) {
		this.smsTemplate = smsTemplate;
	}

	@Column(name = "MailTemplate")
	public String getMailTemplate() {
		return this.mailTemplate;
	}

	public void setMailTemplate(String mailTemplate) {
		this.mailTemplate = mailTemplate;
	}

	/**
	 * TimeOfDay is a full LocalDateTime, so its date part is stored alongside the time as a SQL
	 * timestamp.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "TimeOfDay")
	public LocalDateTime getTimeOfDay() {
		return this.timeOfDay;
	}

	public void setTimeOfDay(LocalDateTime timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	/**
	 * WeekDay, OffDay, DayOfMonth and TimeInterval are nullable, so any of them may be absent for
	 * a given row. Their allowed ranges are not checked in this class.
	 */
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
	public Integer getLocationCode() {
		return this.locationCode;
	}

	public void setLocationCode(Integer locationCode) {
		this.locationCode = locationCode;
	}

	/**
	 * The pair getIsActive/setIsActive names the bean property isActive, and queries use it under
	 * that name. Being a primitive boolean, it defaults to false and is always written on insert.
	 */
	@Column(name = "IsActive")
	public boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Param1 to Param5 are free strings, and this class gives them no meaning.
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
}
