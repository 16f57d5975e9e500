/*
 * Records one SMS send as a row of sms_message_data: tenant, company, settings code, number, text,
 * send time, status and response text, plus the entity and sub-entity codes it was sent for. The
 * key comes from an identity column, so callers build the row with either constructor and leave
 * masterCode null until the insert. The smsUrl, jobCode and finYrId values are optional and may
 * stay null.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "sms_message_data")
public class SmsMessageData implements Serializable, BaseEntityForDocument {

	private Integer masterCode;
	private int tenantCode;
	private int compCode;
	private int smsSettingsCode;
	private String mobileNo;
	private String message;
	private LocalDateTime sentDateTime;
	private int status;
	private String responseTxt;
	private int entityCode;
	private int subEntityCode;
	private String smsUrl;
	private Integer jobCode;
	private Integer finYrId;

	public SmsMessageData() {
	}

	/**
	 * Leaves smsUrl, jobCode and finYrId null, which the dynamic insert then omits.
	 */
	public SmsMessageData(int tenantCode, int compCode, int smsSettingsCode, String mobileNo, String message,
			LocalDateTime sentDateTime, int status, String responseTxt, int entityCode, int subEntityCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.smsSettingsCode = smsSettingsCode;
		this.mobileNo = mobileNo;
		this.message = message;
		this.sentDateTime = sentDateTime;
		this.status = status;
		this.responseTxt = responseTxt;
		this.entityCode = entityCode;
		this.subEntityCode = subEntityCode;
	}

	/**
	 * Same as the shorter constructor but also sets smsUrl, jobCode and finYrId; neither
	 * constructor sets masterCode.
	 */
	public SmsMessageData(int tenantCode, int compCode, int smsSettingsCode, String mobileNo, String message,
			LocalDateTime sentDateTime, int status, String responseTxt, int entityCode, int subEntityCode,
			String smsUrl, Integer jobCode, Integer finYrId) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.smsSettingsCode = smsSettingsCode;
		this.mobileNo = mobileNo;
		this.message = message;
		this.sentDateTime = sentDateTime;
		this.status = status;
		this.responseTxt = responseTxt;
		this.entityCode = entityCode;
		this.subEntityCode = subEntityCode;
		this.smsUrl = smsUrl;
		this.jobCode = jobCode;
		this.finYrId = finYrId;
	}

	/**
	 * Generated by the database on insert, so it is null on a new instance until the row is
	 * flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "MasterCode", unique = true, nullable = false)
	public Integer getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(Integer masterCode) {
		this.masterCode = masterCode;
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

	@Column(name = "SmsSettingsCode", nullable = false)
	public int getSmsSettingsCode() {
		return smsSettingsCode;
	}

	public void setSmsSettingsCode(int smsSettingsCode) {
		this.smsSettingsCode = smsSettingsCode;
	}

	/**
	 * Declared NOT NULL with room for 15 characters, so every row needs a mobile number.
	 */
	@Column(name = "MobileNo", nullable = false, length = 15)
	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@Column(name = "Message", nullable = false, length = 1000)
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "SentDateTime", nullable = false, length = 19)
	public LocalDateTime getSentDateTime() {
		return sentDateTime;
	}

	public void setSentDateTime(LocalDateTime sentDateTime) {
		this.sentDateTime = sentDateTime;
	}

	@Column(name = "Status", nullable = false)
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The response text is also declared NOT NULL, so it has to be set before the row is inserted.
	 */
	@Column(name = "ResponseTxt", nullable = false, length = 1000)
	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	@Column(name = "EntityCode", nullable = false)
	public int getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	@Column(name = "SubEntityCode", nullable = false)
	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	public String getSmsUrl() {
		return smsUrl;
	}

	public void setSmsUrl(String smsUrl) {
		this.smsUrl = smsUrl;
	}

	@Column(name = "JobCode")
	public Integer getJobCode() {
		return jobCode;
	}

	public void setJobCode(Integer jobCode) {
		this.jobCode = jobCode;
	}

	@Column(name = "FinYrId")
	public Integer getFinYrId() {
		return finYrId;
	}

	public void setFinYrId(Integer finYrId) {
		this.finYrId = finYrId;
	}

}
