/*
 * Maps one row of report_preferences, keyed by the five-part ReportPreferencesId, holding a string
 * value with two dates and two integer codes. All mapping annotations sit on getters, so the
 * persistence provider reads and writes state through these accessors rather than the fields
 * directly. With @SelectBeforeUpdate, Hibernate selects the current row before updating a detached
 * instance and skips the update when nothing changed. @DynamicUpdate limits each UPDATE to the
 * columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "report_preferences")
@SelectBeforeUpdate
@DynamicUpdate
public class ReportPreferences implements Serializable, BaseEntityForDocument {

	private ReportPreferencesId id;
	private Date lastDate;
	private Date lastDateTime;
	private Integer expireOn;
	private Integer loginSessionCode;
	private String value;

	public ReportPreferences() {
	}

	/**
	 * Only the key is set here; every other property stays null, which each of them allows since
	 * none is mapped as non-null.
	 */
	public ReportPreferences(ReportPreferencesId id) {
		this.id = id;
	}

	/**
	 * Each override maps one key part to its column. None of the five may be null, and key is
	 * limited to 50 characters.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "compCode", nullable = false)),
			@AttributeOverride(name = "userCode", column = @Column(name = "userCode", nullable = false)),
			@AttributeOverride(name = "moduleCode", column = @Column(name = "moduleCode", nullable = false)),
			@AttributeOverride(name = "key", column = @Column(name = "key", nullable = false, length = 50)) })
	public ReportPreferencesId getId() {
		return this.id;
	}

	public void setId(ReportPreferencesId id) {
		this.id = id;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day set here is lost after a
	 * round trip; lastDateTime is the property that keeps it.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "lastDate", length = 10)
	public Date getLastDate() {
		return this.lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "lastDateTime", length = 19)
	public Date getLastDateTime() {
		return this.lastDateTime;
	}

	public void setLastDateTime(Date lastDateTime) {
		this.lastDateTime = lastDateTime;
	}

	@Column(name = "expireOn")
	public Integer getExpireOn() {
		return this.expireOn;
	}

	public void setExpireOn(Integer expireOn) {
		this.expireOn = expireOn;
	}

	@Column(name = "loginSessionCode")
	public Integer getLoginSessionCode() {
		return this.loginSessionCode;
	}

	public void setLoginSessionCode(Integer loginSessionCode) {
		this.loginSessionCode = loginSessionCode;
	}

	/**
	 * Holds at most 500 characters; this class does not check the length, so longer text only
	 * fails when written to the column.
	 */
	@Column(name = "value", length = 500)
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
