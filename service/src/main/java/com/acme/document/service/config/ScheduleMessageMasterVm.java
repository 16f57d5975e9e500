/*
 * Copies a stored schedule message master into a plain getter/setter view object. The constructor
 * reads the three key codes from the entity's composite id and the remaining schedule fields from
 * the entity itself. smsUrl and allRecipientList are not touched by the constructor, so they stay
 * null until their setters are called. getVmList applies the constructor to every entity of a
 * list, one view per entity.
 */
package com.acme.document.service.config;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

public class ScheduleMessageMasterVm {
	private int masterCode;
	private int tenantCode;
	private int compCode;
	private String description;
	private String shortName;

	/**
	 * Receiver and schedule fields use Integer so that a null from the entity survives the copy,
	 * unlike the int fields above, which always hold a number.
	 */
	private Integer receiverType;
	private Integer internalReceiverCode;
	private Integer externalReceiverCode;
	private int smsType;
	/**
	 * The capitalised field name is what getSmsUrlMstCode and setSmsUrlMstCode read and write;
	 * renaming it means changing both.
	 */
	private int SmsUrlMstCode;
	private String smsUrl;
	private String smsTemplate;
	private String mailTemplate;
	/**
	 * Holds a full LocalDateTime exactly as the entity supplies it, with no truncation to a time
	 * of day.
	 */
	private LocalDateTime timeOfDay;
	private Integer weekDay;
	private Integer offDay;
	private Integer dayOfMonth;
	private Integer timeInterval;
	private Integer locationCode;
	/**
	 * Filled only through setAllRecipientList; a view built by the constructor returns null here
	 * until a caller sets it.
	 */
	private List<MessageRecipientVm> allRecipientList;

	/**
	 * The entity and its id must be non-null, because both are dereferenced with no check; getId()
	 * is called three times, once per key code.
	 */
	public ScheduleMessageMasterVm(ScheduleMessageMaster entity) {
		this.masterCode = entity.getId().getMasterCode();
		this.tenantCode = entity.getId().getTenantCode();
		this.compCode = entity.getId().getCompCode();
		this.description = entity.getDescription();
		this.shortName = entity.getShortName();
		this.receiverType = entity.getReceiverType();
		this.internalReceiverCode = entity.getInternalReceiverCode();
		this.externalReceiverCode = entity.getExternalReceiverCode();
		this.smsType = entity.getSmsType();
		this.smsTemplate = entity.getSmsTemplate();
		this.mailTemplate = entity.getMailTemplate();
		this.timeOfDay = entity.getTimeOfDay();
		this.weekDay = entity.getWeekDay();
		this.offDay = entity.getOffDay();
		this.dayOfMonth = entity.getDayOfMonth();
		this.timeInterval = entity.getTimeInterval();
		this.locationCode = entity.getLocationCode();
		this.SmsUrlMstCode = entity.getSmsUrlMstCode();
	}

	/**
	 * Keeps the input order, so an empty list gives an empty list and a list of three entities
	 * gives three views in the same order; a null list throws NullPointerException when stream()
	 * is called on it.
	 */
	public static List<ScheduleMessageMasterVm> getVmList(List<ScheduleMessageMaster> entityList) {
		return entityList.stream().map(e -> new ScheduleMessageMasterVm(e)).collect(Collectors.toList());
	}

	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Integer getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(Integer receiverType) {
		this.receiverType = receiverType;
	}

	public Integer getInternalReceiverCode() {
		return internalReceiverCode;
	}

	public void setInternalReceiverCode(Integer internalReceiverCode) {
		this.internalReceiverCode = internalReceiverCode;
	}

	public Integer getExternalReceiverCode() {
		return externalReceiverCode;
	}

	public void setExternalReceiverCode(Integer externalReceiverCode) {
		this.externalReceiverCode = externalReceiverCode;
	}

	public List<MessageRecipientVm> getAllRecipientList() {
		return allRecipientList;
	}

	public void setAllRecipientList(List<MessageRecipientVm> allRecipientList) {
		this.allRecipientList = allRecipientList;
	}

	public int getSmsUrlMstCode() {
		return SmsUrlMstCode;
	}

	/**
	 * No "this." is needed because the capitalised field name differs from the lower-case
	 * parameter.
	 */
	public void setSmsUrlMstCode(int smsUrlMstCode) {
		SmsUrlMstCode = smsUrlMstCode;
	}

	public String getSmsUrl() {
		return smsUrl;
	}

	/**
	 * This is the only way smsUrl gets a value, since the constructor never copies it.
	 */
	public void setSmsUrl(String smsUrl) {
		this.smsUrl = smsUrl;
	}

	public int getSmsType() {
		return smsType;
	}

	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}

	public String getSmsTemplate() {
		return smsTemplate;
	}

	public void setSmsTemplate(String smsTemplate) {
		this.smsTemplate = smsTemplate;
	}

	public String getMailTemplate() {
		return mailTemplate;
	}

	public void setMailTemplate(String mailTemplate) {
		this.mailTemplate = mailTemplate;
	}

	public LocalDateTime getTimeOfDay() {
		return timeOfDay;
	}

	public void setTimeOfDay(LocalDateTime timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public Integer getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(Integer weekDay) {
		this.weekDay = weekDay;
	}

	public Integer getOffDay() {
		return offDay;
	}

	public void setOffDay(Integer offDay) {
		this.offDay = offDay;
	}

	public Integer getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public Integer getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(Integer timeInterval) {
		this.timeInterval = timeInterval;
	}

	public Integer getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(Integer locationCode) {
		this.locationCode = locationCode;
	}

}
